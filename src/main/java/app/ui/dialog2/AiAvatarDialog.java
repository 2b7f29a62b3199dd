/*
 * Inflates the notification request layout and gives each button its own click handling. In
 * onStart it sizes the window to 85% of the screen width with a content-wrapping height, over a
 * transparent background.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import app.util.ScreenUtils2;
import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;

/**
 * Asks the user to turn on notifications, so the finished avatars can be announced. The enable
 * button hands over to the listener; both buttons close the dialog.
 */
public class AiAvatarDialog extends BaseDialogFragment<AiAvatarActivity> {
    /**
     * The host sets this before showing the dialog; when it is null, enable only closes the
     * dialog.
     */
    public NotificationListener listener;
    public Callback callback;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_request_notification, container, false);
        view.findViewById(R.id.iv_close).setOnClickListener(new AiAvatarDismissListener(this));
        view.findViewById(R.id.tv_enable).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEnable();
                }
                // The listener runs first, while the dialog is still attached.
                // dismissAllowingStateLoss also closes the dialog after the host saved its state,
                // where dismiss() would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is used as an embedded view instead of a dialog,
        // and then there is no window to size.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Example: on a 1080 px wide screen, (int) (1080 * 0.85f) gives 918 px; -2 is
                // ViewGroup.LayoutParams.WRAP_CONTENT.
                window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
                // A transparent window background means only the layout's own background shows,
                // without the default dialog frame.
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    public interface NotificationListener {
        /**
         * Called from the enable button before the dialog closes.
         */
        void onEnable();
    }

    public interface Callback {
    }
}
