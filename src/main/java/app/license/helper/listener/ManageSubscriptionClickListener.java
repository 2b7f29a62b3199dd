/*
 * Dialog button handler that opens the Google Play subscription management page for one SKU and
 * then notifies the upgrade activity. It builds a VIEW intent whose URI carries the sku and the
 * app's package name as query parameters. It starts the intent from the activity and only then
 * calls onSubscriptionPageOpened.
 */
package app.license.helper.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvelix.license.ui.activity.LicenseUpgradeActivity;

import java.util.Objects;

public final class ManageSubscriptionClickListener implements DialogInterface.OnClickListener {
    public final LicenseUpgradeActivity activity;
    public final String sku;

    public ManageSubscriptionClickListener(LicenseUpgradeActivity activity, String str) {
        this.activity = activity;
        this.sku = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LicenseUpgradeActivity licenseUpgradeActivity = this.activity;
        String str = this.sku;
        // A null activity fails here with NullPointerException before any intent is built.
        Objects.requireNonNull(licenseUpgradeActivity);
        Intent intent = new Intent("android.intent.action.VIEW");
        StringBuilder sb = new StringBuilder();
        sb.append("https://play.google.com/store/account/subscriptions?sku=");
        // The sku is inserted into the query text unchanged.
        sb.append(str);
        sb.append("&package=");
        String packageName = licenseUpgradeActivity.getPackageName();
        sb.append(packageName);
        intent.setData(Uri.parse(sb.toString()));
        // If no app handles the URI, startActivity throws ActivityNotFoundException and
        // onSubscriptionPageOpened is not reached.
        licenseUpgradeActivity.startActivity(intent);
        licenseUpgradeActivity.onSubscriptionPageOpened();
    }
}
