package app.editor.dialogs;

import android.content.Intent;
import android.view.View;

import java.io.File;

import app.foregroundservice.ActivityNavigator;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public final class SharePictureClickListener implements View.OnClickListener {
    public final HistoryFragment fragment;

    public SharePictureClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.selectedItems.size() > 0) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            // Only the first selection is sent, even when several are selected. label holds the
            // image file path, filled from the draft's result bitmap URL.
            String imagePath = fragment.selectedItems.get(0).label;
            intent.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(fragment.context, new File(imagePath)));
            fragment.startActivity(Intent.createChooser(intent, fragment.getString(R.string.share_picture_to)));
        }
    }
}
