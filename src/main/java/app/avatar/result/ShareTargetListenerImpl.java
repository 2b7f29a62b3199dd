/*
 * Handles taps in ResultPreviewFragment's share grid. Sharing needs the current page's image saved
 * first, shown by a non-null savePaths entry; otherwise the tap only toasts first_save_photo. The
 * tapped position is mapped back through shareTargets. Each app target sends an ACTION_SEND image
 * intent, with a content URI from ActivityNavigator and a read grant, aimed at that app's package
 * when it is installed, and toasts otherwise. Other goes through the fragment's system chooser,
 * and every attempt past the saved check is logged as CLK_ShareAvatar.
 */
package app.avatar.result;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

import java.io.File;

import ai.request.PhotoUtils;
import app.ui.adapter.ShareAppAdapter;
import app.ui.editbar.ShareTarget;
import app.analytics.EasyTracker;
import app.foregroundservice.ActivityNavigator;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

/**
 * Impl listener for shareTarget list.
 */
public final class ShareTargetListenerImpl implements ShareAppAdapter.OnShareAppClickListener {
    public final ResultPreviewFragment fragment;

    public ShareTargetListenerImpl(ResultPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position) {
        if (fragment.savePaths.get(fragment.currentIndex) == null) {
            PhotoUtils.showToast(
                    fragment.getContext(),
                    fragment.getResources().getString(R.string.first_save_photo)
            );
        } else {
            // Positions match because the adapter shows this same shareTargets list; with the
            // order built in ResultPreviewFragment, position 3 is Other.
            ShareTarget shareTarget = fragment.shareTargets.get(position);
            // Shares the saved file from savePaths, not the page's URL, because getUriForFile
            // needs a File.
            String shareTargetImgPath = fragment.savePaths.get(fragment.currentIndex);

            // The switch covers the four targets built in ResultPreviewFragment; any other
            // constant would go straight to tracking.
            switch (shareTarget) {
                case Facebook:
                    Activity activity1 = fragment.getActivity();

                    // check whether Facebook is installed.
                    PackageManager packageManager3 = activity1.getPackageManager();
                    // getLaunchIntentForPackage returns null when the package is not installed or
                    // has no launchable activity, which leads to the not-installed toast.
                    Intent launchIntent3 = packageManager3.getLaunchIntentForPackage("com.facebook.katana");

                    if (launchIntent3 != null) {
                        Intent share2 = new Intent(Intent.ACTION_SEND);
                        share2.setType("image/*");
                        share2.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(
                                activity1,
                                new File(shareTargetImgPath)));
                        // Grants the receiving app read access to this content URI.
                        share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        share2.setPackage("com.facebook.katana");
                        // resolveActivity returns null when the installed package has no activity
                        // for an image ACTION_SEND.
                        if (share2.resolveActivity(activity1.getPackageManager()) == null) {
                            // fall back to a plain share, if the Facebook app cannot handle it.
                            share2 = new Intent(Intent.ACTION_SEND);
                            share2.setType("image/*");
                            share2.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(
                                    activity1,
                                    new File(shareTargetImgPath)));
                            share2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        // When the fallback was taken, the intent has no package, so the system
                        // resolves it to any app that accepts the image.
                        fragment.startActivity(share2);
                    } else {
                        // tip user to install Facebook
                        Toast.makeText(activity1.getApplicationContext(),
                                activity1.getString(R.string.toast_facebook_not_install), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case WhatsApp:

                    // check whether WhatsApp is installed.
                    Activity activity2 = fragment.getActivity();
                    PackageManager packageManager2 = activity2.getPackageManager();
                    // Same install check as the first case, but without the resolveActivity
                    // fallback.
                    Intent launchIntent2 = packageManager2.getLaunchIntentForPackage("com.whatsapp");
                    if (launchIntent2 != null) {
                        Intent share1 = new Intent(Intent.ACTION_SEND);
                        share1.setType("image/*");
                        share1.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(
                                activity2,
                                new File(shareTargetImgPath)));
                        share1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        // setPackage sends the intent to that one app only, skipping the chooser.
                        share1.setPackage("com.whatsapp");
                        fragment.startActivity(share1);
                    } else {
                        Toast.makeText(activity2.getApplicationContext(),
                                activity2.getString(R.string.toast_whatsapp_not_install), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case Instagram:

                    // check whether Instagram is installed.
                    Activity activity = fragment.getActivity();
                    PackageManager packageManager = activity.getPackageManager();
                    Intent launchIntent = packageManager.getLaunchIntentForPackage("com.instagram.android");
                    if (launchIntent != null) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_STREAM, ActivityNavigator.getUriForFile(
                                activity,
                                new File(shareTargetImgPath)));
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        share.setPackage("com.instagram.android");
                        fragment.startActivity(share);
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                activity.getString(R.string.toast_instagram_not_install), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case Other:

                    // share to other app.
                    fragment.shareImage(shareTargetImgPath);

                    break;
            }

            // Runs for every branch past the saved check, including when the target app is missing
            // and only a toast was shown; name() gives the enum constant's name.
            EasyTracker.getInstance().trackEvent("CLK_ShareAvatar", EasyTracker.CommonParams.wrap(fragment.shareTargets.get(position).name()));
        }
    }
}
