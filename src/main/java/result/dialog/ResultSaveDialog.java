/*
 * Shows a non-cancelable progress popup while avatar results are saved. The dialog holds
 * savedCount and totalCount. Its handler, built in onCreateView, routes messages to
 * ResultSaveProgressCallback, which redraws the count and progress bar and closes the dialog once
 * the saved count reaches the total.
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

public class ResultSaveDialog extends BaseDialogFragment<AiAvatarActivity> {
    /**
     * Null until onCreateView runs. It is created on the thread that inflates the view, so its
     * callback runs there.
     */
    public Handler handler;
    public ResultSaveListener listener;
    public int savedCount = 0;
    public int totalCount = 0;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_fragment_result_save, container, false);
        setCancelable(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments totalCount stays 0, so a message with what 0 while savedCount is
            // also 0 already counts as finished.
            this.totalCount = bundle.getInt("upload_total_count");
        }
        MyProgressBar pbProgress = (MyProgressBar) dialogView.findViewById(R.id.my_pb);
        TextView tvContext = (TextView) dialogView.findViewById(com.luck.picture.lib.R.id.tv_title);
        // Shows the starting counts, for example 0 of 8, before any progress message arrives.
        tvContext.setText(getResources().getString(R.string.uploading_count, Integer.valueOf(this.savedCount), Integer.valueOf(this.totalCount)));
        this.handler = new Handler(new ResultSaveProgressCallback(this, tvContext, pbProgress));
        return dialogView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.AnimationPop);
                // Sizes the window to 85% of the screen width, e.g. 918 px on a 1080 px screen.
                // Height -2 means wrap content.
                window.setLayout((int) (ScreenUtils2.getScreenWidth() * 0.85f), -2);
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * Marker type with no methods. ResultSaveProgressCallback casts it to SaveDialogListener to
     * reach the result fragment.
     */
    public interface ResultSaveListener {
    }
}
