/*
 * For the tapped row, reads the ShareTarget from the fragment's shapeList and shares the file at
 * filePath through a content URI from ActivityNavigator.getUriForFile. Three rows target a single
 * app and show a toast when that app has no launch intent. The fourth opens the system chooser.
 * Every click, whatever the outcome, then logs the target name.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.analytics.EasyTracker;
import app.foregroundservice.ActivityNavigator;
import app.util.ArgBuilder;
import app.ui.adapter.ShareAppAdapter;
import app.ui.editbar.ShareTarget;

/**
 * Click handler for the share-target list in the save-result dialog. Each row picks a direct share
 * to one app, or the system chooser, by ShareTarget ordinal.
 */
public final class ShareClickListener implements ShareAppAdapter.OnShareAppClickListener {
    /**
     * Supplies shapeList, filePath, the host activity and string resources.
     */
    public final SaveResultDialogFragment fragment;

    public ShareClickListener(SaveResultDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        SaveResultDialogFragment this_ = this.fragment;
        Intent it;
        // Branches on the enum ordinal, so reordering ShareTarget constants changes which target a
        // row opens. Ordinals outside 0–3 share nothing but are still tracked below.
        switch (this_.shapeList.get(position).ordinal()) {
            case 0:
                FragmentActivity context = this_.getActivity();
                // A non-null launch intent means the app is installed with a launcher entry;
                // otherwise only a toast is shown.
                if (context.getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {
                    it = ArgBuilder.createIntent("android.intent.action.SEND", "image/*");
                    it.putExtra("android.intent.extra.STREAM", ActivityNavigator.getUriForFile(context, new File(this_.filePath)));
                    // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read
                    // the content URI.
                    it.addFlags(1);
                    // Restricting the package sends the intent only to this app.
                    it.setPackage("com.instagram.android");
                    this_.startActivity(it);
                    break;
                }
                ArgBuilder.showToast(context, R.string.toast_instagram_not_install, context.getApplicationContext(), 0);
                break;
            case 1:
                FragmentActivity context2 = this_.getActivity();
                if (context2.getPackageManager().getLaunchIntentForPackage("com.whatsapp") != null) {
                    it = ArgBuilder.createIntent("android.intent.action.SEND", "image/*");
                    it.putExtra("android.intent.extra.STREAM", ActivityNavigator.getUriForFile(context2, new File(this_.filePath)));
                    // Same read grant as the first row, so the receiving app can open the URI.
                    it.addFlags(1);
                    it.setPackage("com.whatsapp");
                    this_.startActivity(it);
                    break;
                }
                ArgBuilder.showToast(context2, R.string.toast_whatsapp_not_install, context2.getApplicationContext(), 0);
                break;
            case 2:
                FragmentActivity context3 = this_.getActivity();
                if (context3.getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {
                    it = ArgBuilder.createIntent("android.intent.action.SEND", "image/*");
                    it.putExtra("android.intent.extra.STREAM", ActivityNavigator.getUriForFile(context3, new File(this_.filePath)));
                    it.addFlags(1);
                    it.setPackage("com.facebook.katana");
                    if (it.resolveActivity(context3.getPackageManager()) == null) {
                        it = ArgBuilder.createIntent("android.intent.action.SEND", "image/*");
                        it.putExtra("android.intent.extra.STREAM", ActivityNavigator.getUriForFile(context3, new File(this_.filePath)));
                        it.addFlags(1);
                    }
                    this_.startActivity(it);
                    break;
                }
                ArgBuilder.showToast(context3, R.string.toast_facebook_not_install, context3.getApplicationContext(), 0);
                break;
            case 3:
                Activity context4 = this_.getActivity();
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.putExtra("android.intent.extra.STREAM", ActivityNavigator.getUriForFile(context4, new File(this_.filePath)));
                context4.startActivity(Intent.createChooser(shareIntent, this_.getString(R.string.share_picture_to)));
                break;
        }
        // Logged for every click, including the cases where the target app was missing and only a
        // toast was shown.
        EasyTracker.getInstance().trackEvent("CLK_ShareToSNS", EasyTracker.CommonParams.wrap(this_.shapeList.get(position).name()));
    }
}
