/*
 * Retention dialog typed to the Pro license upgrade activity. Its cancel button only dismisses the
 * dialog, while its close button and the back key finish the activity reached through the exit
 * listener chain. onCreateView wires the two buttons, onKey handles back, and onStart sets the
 * window to 85% of screen width with a transparent background and a pop animation.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.editor.dialogs.ProRetainDialogFragment;
import app.editor.dialogs.PurchaseCallbackAdapter;
import app.edit.callback.ProUpgradeCallback;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class ProRetainDialog extends BaseDialogFragment<ProLicenseUpgradeActivity> implements DialogInterface.OnKeyListener {
    /**
     * The caller must set this to a PurchaseCallbackAdapter, because onKey and the close listener
     * both cast it to one.
     */
    public ExitListener exitListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_fragment_pro_retain, container, false);

        root.findViewById(R.id.tv_cancel).setOnClickListener(new ProRetainDismissClickListener(this));
        root.findViewById(R.id.tv_close).setOnClickListener(new ProRetainCloseClickListener(this));
        return root;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-up of back is handled, so one press acts once rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            //监听到返回按钮点击事件
            if (exitListener != null) {
                ProRetainDialogFragment.RetainListener listener = ((PurchaseCallbackAdapter) exitListener).host.listener;
                if (listener != null) {
                    ((ProUpgradeCallback) listener).activity.finish();
                }
            }
            // Returning true marks back as consumed, even when no listener is set.
            return true;
        }
        return false;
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
        // 设置动画
        window.setWindowAnimations(R.style.AnimationPop);
        // On a screen 1080 px wide, the dialog is (int)(1080 * 0.85) = 918 px wide.
        int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(R.color.transparent);
    }

    public interface ExitListener {
    }
}
