/*
 * Turns UploadingDialog's handler messages into view updates. Message 4353 sets the uploading
 * text, the uploaded-of-total count and the progress bar from the dialog's counters. Message 4354
 * only switches the text to uploading. Both are ignored once the dialog has no context.
 */
package result.dialog;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.view.MyProgressBar;

public final class UploadProgressCallback implements Handler.Callback {
    public final TextView contentView;
    public final MyProgressBar progressBar;
    public final TextView titleView;
    public final UploadingDialog dialog;

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        UploadingDialog dialog = this.dialog;
        TextView contentView = this.contentView;
        TextView titleView = this.titleView;
        MyProgressBar progressBar = this.progressBar;
        // Counts are read from the dialog when the message is handled, so the latest uploadedCount
        // is shown even if several messages are queued.
        if (message.what == 4353 && dialog.getContext() != null) {
            contentView.setText(R.string.uploading);
            titleView.setText(dialog.getContext().getResources()
                    .getString(R.string.uploading_count, Integer.valueOf(dialog.uploadedCount), Integer.valueOf(dialog.totalCount)));
            progressBar.setProgressAndMax(dialog.uploadedCount, dialog.totalCount);
        }
        if (message.what == 4354 && dialog.getContext() != null) {
            contentView.setText(R.string.uploading);
        }
        // Returning false lets Handler also run its own handleMessage.
        return false;
    }

    public UploadProgressCallback(UploadingDialog uploadingDialog, TextView contentView, TextView titleView, MyProgressBar myProgressBar) {
        this.dialog = uploadingDialog;
        this.contentView = contentView;
        this.titleView = titleView;
        this.progressBar = myProgressBar;
    }
}
