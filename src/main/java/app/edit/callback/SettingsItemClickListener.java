/*
 * Routes clicks on settings list items by item id. Each id starts one action: sharing text,
 * opening a social page with a fallback, showing the rate dialog, sending feedback, or opening
 * another screen. Ids with no case do nothing. The three social cases follow one pattern: read a
 * link from RemoteConfig with a built-in fallback argument, try a VIEW intent pinned to one
 * package, and on any exception open a fixed page with an unpinned VIEW intent.
 */
package app.edit.callback;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import app.save.FeedbackUtils;
import app.ui.dialog2.RateAppDialogFragment;
import app.config.RemoteConfig;
import app.foregroundservice.ActivityNavigator;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.AboutActivity;
import welmero.photoeditor.photoai.main.ui.activity.ChooseLanguageActivity;
import welmero.photoeditor.photoai.main.ui.activity.PrivacyPolicyActivity;
import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperMainMenuActivity;

public final class SettingsItemClickListener implements ThinkListItemView.OnItemClickListener {
    public final SettingsActivity activity;

    public SettingsItemClickListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final void onItemClick(View view, int position, int id) {
        SettingsActivity activity = this.activity;
        // Only the third argument, the item id, picks the action; the view and position are not
        // used.
        switch (id) {
            case 11:
                Intent intent = new Intent();
                // ACTION_SEND with text/plain lets any app that accepts shared text receive it.
                intent.setAction("android.intent.action.SEND");
                intent.setType("text/plain");
                RemoteConfig firebaseRemoteConfig = RemoteConfig.getInstance();
                // The share text is the msg_app_share string with the configured link inserted as
                // its argument.
                intent.putExtra("android.intent.extra.TEXT", activity.getString(R.string.msg_app_share, new Object[]{firebaseRemoteConfig.getString(firebaseRemoteConfig.resolveKey("app_ShowShareUrl"), "https://play.google.com/store/apps/details?id=com.example.sampleapp")}));
                activity.startActivity(intent);
                return;
            case 12:
                RemoteConfig firebaseRemoteConfig2 = RemoteConfig.getInstance();
                String stringOrDefault = firebaseRemoteConfig2.getString(firebaseRemoteConfig2.resolveKey("app_ShowShareToInstagram"), "https://www.instagram.com/example_account/");
                Uri parse = Uri.parse(stringOrDefault);
                Intent intent2 = new Intent("android.intent.action.VIEW", parse);
                // Pinning the package makes startActivity throw when that app cannot take the
                // intent, which sends control to the catch.
                intent2.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intent2);
                    return;
                } catch (Exception e) {
                    // The fallback intent has no package set, so any handler for the link, such as
                    // a browser, can open it.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.instagram.com/example_gallery/")));
                    return;
                }
            // Same pattern as id 12, using the "app_ShowShareToFaceBook" key and its own fallback
            // page.
            case 13:
                RemoteConfig firebaseRemoteConfig3 = RemoteConfig.getInstance();
                String stringOrDefault2 = firebaseRemoteConfig3.getString(firebaseRemoteConfig3.resolveKey("app_ShowShareToFaceBook"), "https://www.facebook.com/example-page");
                Uri parse2 = Uri.parse(stringOrDefault2);
                Intent intent3 = new Intent("android.intent.action.VIEW", parse2);
                intent3.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intent3);
                    return;
                } catch (Exception e2) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.facebook.com/")));
                    return;
                }
            // Same pattern again, using the "app_ShowShareToTikTok" key and its own fallback page.
            case 14:
                RemoteConfig firebaseRemoteConfig4 = RemoteConfig.getInstance();
                String stringOrDefault3 = firebaseRemoteConfig4.getString(firebaseRemoteConfig4.resolveKey("app_ShowShareToTikTok"), "https://www.tiktok.com/");
                Uri parse3 = Uri.parse(stringOrDefault3);
                Intent intent4 = new Intent("android.intent.action.VIEW", parse3);
                intent4.setPackage("com.instagram.android");
                try {
                    activity.startActivity(intent4);
                    return;
                } catch (Exception e3) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.tiktok.com/")));
                    return;
                }
            case 21:
                // showSafely receives the activity and the tag "SettingsRateStarsDialogFragment".
                new RateAppDialogFragment().showSafely(activity, "SettingsRateStarsDialogFragment");
                return;
            case 22:
                // "SetFeedback" is passed to FeedbackUtils as the feedback source.
                FeedbackUtils.sendFeedback(activity, "SetFeedback");
                return;
            case 23:
                activity.startActivity(new Intent(activity.getApplicationContext(), PrivacyPolicyActivity.class));
                return;
            case 24:
                Intent intent5 = new Intent(activity, AboutActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added only for the About screen; the other screens
                // start without extra flags.
                intent5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent5);
                return;
            case 26:
                activity.startActivity(new Intent(activity, DeveloperMainMenuActivity.class));
                return;
            case 27:
                activity.startActivity(new Intent(activity, ChooseLanguageActivity.class));
                return;
            case 28:
                // Navigation for this id is left entirely to ActivityNavigator.
                ActivityNavigator.navigate(activity);
                return;
            // Ids without a case, such as 25, are ignored.
            default:
                return;
        }
    }
}
