/*
 * Handles taps on the developer Pro settings list. Item 5 opens the promotion screen, item 4 opens
 * the upgrade screen with source "test", item 7 starts loading store product details when no
 * license is held, item 2 clears the stored license info, and other ids do nothing. For item 7 the
 * product list comes from remote config and goes to the billing client. A parse failure or an
 * empty list is reported through the same IabSkuLoadListener.
 */
package app.developer.listener;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvelix.common.ui.thinklist.ThinkListItemView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.billing.IabSkuDetailsListener;
import app.billing.IabSkuLoadListener;
import app.billing.LicenseController;
import app.storage.prefs.RemoteConfigs;

import license.BillingHelper;
import license.LicenseManager2;
import license.model.TrialConfig;
import license.model.ProductEntry;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;
import welmero.photoeditor.photoai.main.ui.developer.DeveloperProSettingActivity;

public final class ProSettingItemClickListener implements ThinkListItemView.OnItemClickListener {

    public final DeveloperProSettingActivity activity;

    @Override
    public final void onItemClick(View view, int position, int itemId) {
        DeveloperProSettingActivity activity = this.activity;

        switch (itemId) {
            case 5:
                activity.startActivity(new Intent(activity, ProPromotionActivity.class));
                break;
            case 4:
                ProLicenseUpgradeActivity.start2(activity, "test");
                break;
            case 7:
                // Double-checked creation of the shared controller, so concurrent first taps build
                // only one. It is given the application context, not the activity.
                if (LicenseController.instance == null) {
                    synchronized (LicenseController.class) {
                        if (LicenseController.instance == null) {
                            LicenseController.instance = new LicenseController(activity.getApplicationContext());
                        }
                    }
                }
                LicenseController controller = LicenseController.instance;
                // When a license is already held, item 7 does nothing.
                if (!LicenseManager2.getInstance(controller.appContext).isLicensed()) {
                    TrialConfig trialConfig = BillingHelper.parseIabItemInfos(RemoteConfigs.getProPromotionPlayIabProductItems());
                    IabSkuLoadListener loadListener = new IabSkuLoadListener(controller, null);
                    // A null parse result is reported to onSkuLoadFailed instead of querying the
                    // billing client.
                    if (trialConfig == null) {
                        loadListener.onSkuLoadFailed(new IllegalStateException("iabItemInfoListSummary should not be null"));
                    } else {
                        List<ProductEntry> items = trialConfig.items;
                        int selectedIndex = trialConfig.recommendedIndex;
                        if (items != null && !items.isEmpty()) {
                            // Products keyed by id, in list order
                            Map map = new LinkedHashMap<>();
                            // With a duplicate id, the later entry replaces the value but the key
                            // keeps its first position.
                            for (ProductEntry item : items) {
                                map.put(item.id, item);
                            }
                            // The full list is queried, while the map, recommendedIndex and load
                            // listener go to IabSkuDetailsListener to handle the reply.
                            controller.billingClient.queryProductDetails(items,
                                    new IabSkuDetailsListener(controller, loadListener, map, selectedIndex, null));
                        } else {
                            loadListener.onSkuLoadFailed(new IllegalStateException("iab product info list should not be empty"));
                        }
                    }
                }
                break;
            case 2:
                LicenseManager2 licenseManager = LicenseManager2.getInstance(activity.getApplicationContext());
                // Clears the stored license entry by writing null under "LicenseInfo" through the
                // manager's preference store.
                licenseManager.prefs.putString(licenseManager.appContext, "LicenseInfo", null);
                Toast.makeText(activity.getApplicationContext(), "Reset Pro Successfully!", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public ProSettingItemClickListener(DeveloperProSettingActivity activity) {
        this.activity = activity;
    }
}
