/*
 * Shows a non-cancelable popup while photos upload. It has a cancel button, a title counting
 * uploaded photos against the total passed in the arguments, and a progress bar. setProgress
 * stores the new count and posts a message to a handler whose UploadProgressCallback redraws the
 * views on the handler's thread. startTime is set when the dialog resumes, and
 * CancelUploadClickListener pairs it with endTime to log the upload duration.
 */
package result.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.util.ScreenUtils2;
import app.ui.dialog.BaseDialogFragment;
import welmero.photoeditor.photoai.main.ui.avatar.activity.AiAvatarActivity;
import welmero.photoeditor.photoai.main.ui.view.MyProgressBar;

public class UploadingDialog extends BaseDialogFragment<AiAvatarActivity> {
    public static final int DEFAULT_STATE = 0;
    public Handler handler;
    /**
     * Reset on every onResume, so time spent before the last resume is not counted.
     */
    public long startTime;
    public long endTime;
    public UploadingListener listener;
    public int uploadedCount = 0;
    public int totalCount = 0;

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        this.startTime = System.currentTimeMillis();
    }

    /**
     * The value -2 only switches the status text and leaves uploadedCount untouched. It is dropped
     * silently if the view does not exist yet. Any other value is stored and then posted, which
     * needs handler and so must come after onCreateView. For example, setProgress(3) with a total
     * of 10 shows 3 of 10.
     */
    public void setProgress(int uploadedCount2) {
        if (uploadedCount2 == -2) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.sendEmptyMessage(4354);
                return;
            }
            return;
        }
        this.uploadedCount = uploadedCount2;
        this.handler.sendEmptyMessage(4353);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_uploading, container, false);
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments totalCount stays 0, and the bar starts at 0 of 0.
            this.totalCount = bundle.getInt("upload_total_count");
        }
        TextView tvContext = (TextView) view.findViewById(R.id.tv_context);
        MyProgressBar pbProgress = (MyProgressBar) view.findViewById(R.id.my_pb);
        ((TextView) view.findViewById(R.id.tv_continue_again)).setOnClickListener(new CancelUploadClickListener(this));
        TextView tvTitle = (TextView) view.findViewById(com.luck.picture.lib.R.id.tv_title);
        tvTitle.setText(getResources().getString(R.string.uploading_count, Integer.valueOf(this.uploadedCount), Integer.valueOf(this.totalCount)));
        // The status text starts with a preparation tip, which the first progress message replaces
        // with the uploading text.
        tvContext.setText(R.string.getOssTip);
        pbProgress.setProgressAndMax(0, this.totalCount);
        // The handler binds to the thread running onCreateView, so setProgress may be called from
        // other threads while the views change only on that thread.
        this.handler = new Handler(new UploadProgressCallback(this, tvContext, tvTitle, pbProgress));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.AnimationPop);
                window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    public interface UploadingListener {
    }
}
