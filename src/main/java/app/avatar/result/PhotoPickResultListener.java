/*
 * Receives the picker's outcome for the photo screen. Picked media become real file paths that
 * replace the fragment's selectedPaths, and detection then starts the same way selectPhoto starts
 * it. Cancel and bitmap results are ignored, and the pro hook opens the license upgrade screen.
 */
package app.avatar.result;

import android.os.Handler;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class PhotoPickResultListener implements OnResultCallbackListener<LocalMedia>
{
    public final AvatarPhotoFragment fragment;

    public PhotoPickResultListener(AvatarPhotoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onResult(List<LocalMedia> result)
    {
        List<String> paths = new ArrayList<>();
        for (LocalMedia media : result)
        {
            paths.add(media.getRealPath());
        }

        this.fragment.selectedPaths.clear();
        this.fragment.selectedPaths.addAll(paths);
        fragment.btnContainer.setEnabled(false);
        fragment.selectable = false;
        fragment.new FaceDetectThread().start();

        // The scroll to the bottom runs one second later on the calling thread's looper, so that
        // thread must have one.
        new Handler().postDelayed(new Runnable()
        {
            @Override public void run()
            {
                fragment.scrollView.setFillViewport(true);
                fragment.scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }, 1000L);
    }

    @Override public void onCancel()
    {
    }

    @Override public void onBitmapResult(List<String> imagePaths)
    {
    }

    @Override public void onShowPro()
    {
        // Tagged select_photo so the upgrade screen knows where it was opened from.
        ProLicenseUpgradeActivity.start2(fragment.getActivity(), "select_photo");
    }
}
