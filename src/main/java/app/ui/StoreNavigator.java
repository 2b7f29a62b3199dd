package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * Opens an app's page in the app store, for rating it.
 */
public class StoreNavigator {

    /**
     * Opens the store page of packageName. The utm values that are given go into the referrer.
     * With storeApp the page opens in the store app when one is installed, else in the browser.
     */
    public static void openStorePage(Context context, String packageName, String utmSource, String utmMedium,
                                     String utmCampaign, boolean storeApp) {
        StringBuilder referrer = new StringBuilder();
        String[][] utm = {{"utm_source", utmSource}, {"utm_medium", utmMedium}, {"utm_campaign", utmCampaign}};
        for (String[] pair : utm) {
            if (!TextUtils.isEmpty(pair[1])) {
                referrer.append(referrer.length() == 0 ? "" : "&").append(pair[0]).append('=').append(pair[1]);
            }
        }
        String query = "details?id=" + packageName + (referrer.length() == 0 ? "" : "&referrer=" + Uri.encode(referrer.toString()));
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + query));
        if (!(context instanceof Activity)) {
            web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (storeApp) {
            Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + query));
            market.setPackage("com.android.vending");
            market.addFlags(web.getFlags());
            try {
                context.startActivity(market);
                return;
            } catch (ActivityNotFoundException e) {
                // no store app: the browser below
            }
        }
        context.startActivity(web);
    }
}
