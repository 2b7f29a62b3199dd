/*
 * Confirmation dialog for leaving a tool in the middle of an edit. onCreateView reads a ToolGuide
 * from the key_content argument and, when it is present, puts the tool's name into the title and
 * the continue label. The continue button goes to ContinueEditListener, which only dismisses. The
 * exit button goes to ExitProcessListener, which reports onCancel to callback and does not
 * dismiss. onStart sizes the window to 85% of the screen width.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

import app.ui.dialog.BaseDialogFragment;

import app.util.ScreenUtils2;

import app.model.ToolGuide;

import app.core.edit.EditCallback;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class ExitConfirmDialog extends BaseDialogFragment<EditBaseActivity> {
    /**
     * Set by the caller. When it is null, the exit button only logs the click and the dialog stays
     * open.
     */
    public EditCallback callback;
    /**
     * Null when no key_content argument was given; the layout's own title, label and body texts
     * then stay as inflated.
     */
    public ToolGuide content;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_fragment_exit_edit_process, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            content = (ToolGuide) getArguments().getSerializable("key_content");
        }

        if (content != null) {
            ((TextView) inflate.findViewById(com.luck.picture.lib.R.id.tv_title))
                    .setText(String.format(Locale.getDefault(), getString(R.string.tv_exit_edit_process), getResources().getString(content.type.getTextRes())));
        }
        TextView tvContinue = inflate.findViewById(R.id.tv_continue);
        TextView tvContext = inflate.findViewById(R.id.vv_context);
        // Both strings are loaded even without content, but they are applied only when content
        // exists.
        String continueText = getResources().getString(R.string.btn_exit_edit_progress_no);
        String contextText = getResources().getString(R.string.tv_exit_edit_edit_process_content);
        if (content != null) {
            // The label is a format string whose placeholder takes the same tool name used in the
            // title.
            tvContinue.setText(String.format(Locale.getDefault(), continueText, getResources().getString(content.type.getTextRes())));
            tvContext.setText(contextText);
        }
        tvContinue.setOnClickListener(new ContinueEditListener(this));
        ((TextView) inflate.findViewById(R.id.tv_exit)).setOnClickListener(new ExitProcessListener(this));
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
        // e.g. a 720 px wide screen gives a 612 px dialog; -2 (WRAP_CONTENT) lets the height
        // follow the content.
        window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
