/*
 * Forwards each ad revenue record to Adjust. As a listener in AdRevenueRegistry, it copies
 * revenue, currency, network, ad unit and placement from the ILRDInfo into an AdjustAdRevenue
 * tagged with the applovin_max_sdk source, then sends it.
 */
package app.ads.init;

import android.content.Context;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import app.ads.core.ILRDInfo;
import app.ads.revenue.AdRevenueRegistry;
import app.common.Logger;

public final class AdRevenueTracker implements AdRevenueRegistry.AdRevenueListener {

    public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

    @Override
    public final void reportAdRevenue(Context context, ILRDInfo ilrdInfo) {
        Logger logger = AppInitializer.LOG;
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        // A null or empty currency falls back to USD, so the amount is never sent without a
        // currency code.
        adjustAdRevenue.setRevenue(ilrdInfo.revenue,
                TextUtils.isEmpty(ilrdInfo.currency) ? "USD" : ilrdInfo.currency);
        adjustAdRevenue.setAdRevenueNetwork(ilrdInfo.networkName);
        adjustAdRevenue.setAdRevenueUnit(ilrdInfo.adUnitId);
        adjustAdRevenue.setAdRevenuePlacement(ilrdInfo.thirdPartyAdPlacementId);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}
