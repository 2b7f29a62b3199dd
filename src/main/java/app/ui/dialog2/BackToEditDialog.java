/*
 * Inflates the back-to-edit layout and hands each button a listener that holds this dialog, so
 * what a tap does lives in those listener classes. In onStart it applies the pop animation and
 * sizes the window to 85% of the screen width.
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

import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

/**
 * Asks, over the save result, whether to go back to editing (positive) or home (negative).
 */
public class BackToEditDialog extends BaseDialogFragment<EditBaseActivity> {

    public interface Callback {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Public so that the host can set it before the dialog is shown.
     */
    public Callback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_back_to_edit, container, false);
        view.findViewById(R.id.tv_continue).setOnClickListener(new PositiveCallbackListener(this));
        view.findViewById(R.id.tv_exit).setOnClickListener(new DismissAndCallbackListener(this));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog (embedded use) or no window yet, there is nothing to style, so the method
        // stops early.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.AnimationPop);
        // Example: on a 720 px wide screen the width is (int) (720 * 0.85f) = 612 px, and the
        // height wraps the content.
        window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
