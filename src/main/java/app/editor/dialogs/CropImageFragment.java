/*
 * Full-screen dialog for cropping one image, read from the "image_url" and "image_is_demo"
 * arguments. onCreateView wires the back, apply and crop-complete listeners, then loads the bitmap
 * off the main thread through TryUseDemoBitmapLoader. Tapping the bottom bar starts an
 * asynchronous crop. saveListener shows the progress bar when a save starts. When the save
 * finishes with a non-empty path, it hides the progress bar and hands the path to resultListener,
 * and the dialog is dismissed either way. The dialog is not cancelable, so back is handled in
 * onKey.
 */
package app.editor.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.model.GuideViewModel;
import app.save.task.BitmapSaveTask;
import app.ui.dialog.BaseDialogFragment;

import com.welvelix.lib_ucrop.CropImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class CropImageFragment extends BaseDialogFragment<FragmentActivity> implements DialogInterface.OnKeyListener {

    public GuideViewModel viewModel;
    /**
     * Optional; when null, a saved crop path is dropped and the dialog just closes.
     */
    public CropResultListener resultListener;
    public CropImageView cropView;
    public ProgressBar progressBar;
    /**
     * Stays null, and isDemo stays false, when the fragment has no arguments.
     */
    public String imageUrl;
    public boolean isDemo;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_crop_fragment, container, false);

        Bundle args = getArguments();
        if (args != null) {
            imageUrl = args.getString("image_url");
            isDemo = args.getBoolean("image_is_demo", false);
        }
        progressBar = view.findViewById(R.id.pb_video);
        view.findViewById(R.id.iv_back).setOnClickListener(new CloseCropClickListener(this));
        cropView = view.findViewById(R.id.crop_image);
        cropView.setOnCropImageCompleteListener(new CropCompleteListener(this));


        // The loader gets this fragment, so it is started only after imageUrl, isDemo and cropView
        // are assigned. Submitting to the executor makes those writes visible to the background
        // thread.
        ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
        loadExecutor.execute(new TryUseDemoBitmapLoader(this));
        loadExecutor.shutdown();

        // The whole bottom bar layout is the tap target for applying the crop.
        LinearLayout buttonContainer = view.findViewById(R.id.ll_bottom_bars);
        buttonContainer.setOnClickListener(new ApplyCropClickListener(this));
        return view;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int key, KeyEvent keyEvent) {
        // Acting only on ACTION_UP dismisses once per press, not once for the down event and again
        // for the up event.
        if ((key == KeyEvent.KEYCODE_BACK) && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // With no window there is nothing to size or configure, so setup stops.
            if (window == null) {
                return;
            }
            // A non-cancelable dialog ignores outside touches and default back handling, so the
            // key listener is the only back path.
            dialog.setCancelable(false);
            dialog.setOnKeyListener(this);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);//设置大小
        }
    }

    public interface CropResultListener {
        void onCropped(String path);
    }

    public final BitmapSaveTask.BitmapSaveCallback saveListener = new BitmapSaveTask.BitmapSaveCallback() {
        @Override
        public void onComplete(String path) {
            // A null or empty path skips the callback and leaves the progress bar visible, but the
            // dismiss below still closes the dialog.
            if (!TextUtils.isEmpty(path)) {
                progressBar.setVisibility(View.GONE);

                if (resultListener != null) {
                    resultListener.onCropped(path);
                }
            }
            dismiss();
        }

        @Override
        public void onStart() {
            progressBar.setVisibility(View.VISIBLE);
        }
    };
}
