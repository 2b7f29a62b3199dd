/*
 * Shows one image file full screen in a zoomable view, loaded with Glide from the path in the
 * "file_path" extra. Back and the close icon both leave the screen.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;

import java.io.File;

import app.edit.callback.ImagePreviewBackListener;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.view.zoom.ZoomImageView;

public class ImagePreviewActivity extends PCBaseActivity {
    public File imageFile;

    @Override
    public void onBackPressed() {
        // supportFinishAfterTransition plays the reverse shared-element transition, where one is
        // set, before finishing.
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is FLAG_FULLSCREEN, which hides the status bar for the preview.
        getWindow().addFlags(1024);
        setContentView(R.layout.activity_image_preview);
        this.imageFile = new File(getIntent().getStringExtra("file_path"));
        ZoomImageView zoomImageView = (ZoomImageView) findViewById(R.id.ziv_big_image);
        File file = this.imageFile;
        if (file != null) {
            // Loads the file as a Bitmap through the request manager tied to this activity, so
            // Glide cancels the load when the activity is destroyed.
            Glide.get(this).getRequestManagerRetriever().get(this).asBitmap().load(file).into(zoomImageView);
        }
        findViewById(R.id.iv_close).setOnClickListener(new ImagePreviewBackListener(this));
    }
}
