/*
 * Updates ResultSaveDialog from handler messages. On message 0 it redraws the saved-of-total text
 * and the progress bar from the dialog's counters. When the two counters match, it resets the
 * counter, clears the fragment's saved results, shows a success toast and closes the dialog.
 */
package result.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import app.avatar.result.AvatarResultFragment;
import app.avatar.result.SaveDialogListener;
import ai.request.PhotoUtils;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.view.MyProgressBar;

public final class ResultSaveProgressCallback implements Handler.Callback {
    public final TextView textView;
    public final MyProgressBar progressBar;
    public final ResultSaveDialog dialog;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        ResultSaveDialog dialog = this.dialog;
        TextView textView = this.textView;
        MyProgressBar progressBar = this.progressBar;
        // Messages that arrive after the dialog has lost its context are ignored.
        if (message.what == 0 && dialog.getContext() != null) {
            textView.setText(dialog.getContext().getResources()
                    .getString(R.string.uploading_count, Integer.valueOf(dialog.savedCount), Integer.valueOf(dialog.totalCount)));
            progressBar.setProgressAndMax(dialog.savedCount, dialog.totalCount);
            // For a total of 4, the messages after saves 1 to 3 only redraw, and the one after
            // save 4 finishes the dialog.
            if (dialog.totalCount == dialog.savedCount) {
                ResultSaveDialog.ResultSaveListener listener = dialog.listener;
                if (listener != null) {
                    // Reset so the next save run starts from zero. Completion only happens when a
                    // listener is set.
                    dialog.savedCount = 0;
                    AvatarResultFragment fragment = ((SaveDialogListener) listener).fragment;
                    fragment.savedResults.clear();
                    PhotoUtils.showToast(fragment.getContext(), fragment.getResources().getString(R.string.all_saved_successfully));
                    dialog.dismiss();
                }
            }
        }
        // Returning false lets Handler still call its own handleMessage afterward.
        return false;
    }

    public ResultSaveProgressCallback(ResultSaveDialog resultSaveDialog, TextView textView, MyProgressBar myProgressBar) {
        this.dialog = resultSaveDialog;
        this.textView = textView;
        this.progressBar = myProgressBar;
    }
}
