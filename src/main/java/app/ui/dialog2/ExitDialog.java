/*
 * Exit confirmation dialog for the editor. onCreate reads show_save_photo and key_content from the
 * arguments before onCreateView builds the views that use them. The dialog closes only through its
 * buttons: the close icon dismisses through CancelExitListener, and the continue button calls
 * onSave on exitListener through ExitSaveListener. The exit button calls onExit through
 * ConfirmExitListener. Cancel, outside touches and the back key are blocked, and onStart sizes the
 * window.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.ui.dialog.BaseDialogFragment;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class ExitDialog extends BaseDialogFragment<EditBaseActivity> {
    /**
     * False when the argument is missing. It only picks the continue label; the click calls onSave
     * either way.
     */
    public boolean showSaveOption;
    public EditBarType content;
    /**
     * Set by the caller. When it is null, the save and exit buttons still dismiss and log, but
     * make no callback.
     */
    public ExitEditCallback exitListener;
    public static final int DEFAULT_FLAG = 0;

    /**
     * onExit comes from the exit button, and onSave from the continue button whatever label it
     * shows.
     */
    public interface ExitEditCallback {
        void onExit();

        void onSave();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_exit_edit, container, false);

        // The setup is skipped when there is no dialog, as when the fragment is shown as a plain
        // view.
        if (null != getDialog()) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // DismissOnBackKeyListener returns true for key code 4 (KEYCODE_BACK), which consumes
            // back presses.
            getDialog().setOnKeyListener(DismissOnBackKeyListener.INSTANCE);
        }

        ((ImageView) inflate.findViewById(R.id.iv_close)).setOnClickListener(new CancelExitListener(this));
        TextView titleView = inflate.findViewById(com.luck.picture.lib.R.id.tv_title);
        if (null != content) {
            titleView.setText(String.format(Locale.getDefault(), getString(R.string.tv_exit_edit_process), getResources().getString(content.getTextRes())));
        }
        TextView tvContinue = inflate.findViewById(R.id.tv_continue);
        // e.g. show_save_photo=true shows the save label, while false or a missing argument shows
        // the continue label.
        tvContinue.setText(getString(showSaveOption
                ? R.string.btn_save_edit_on_exit_edit
                : R.string.btn_continue_on_exit_edit
        ));
        tvContinue.setOnClickListener(new ExitSaveListener(this));
        ((TextView) inflate.findViewById(R.id.tv_exit)).setOnClickListener(new ConfirmExitListener(this));
        return inflate;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.AnimationPop);
        // The width is 85% of the screen width; -2 is WRAP_CONTENT for the height.
        window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the arguments here, before onCreateView, means both fields are filled whenever
        // the views are built.
        if (getArguments() != null) {
            showSaveOption = getArguments().getBoolean("show_save_photo", false);
            content = (EditBarType) getArguments().getSerializable("key_content");
        }
    }
}
