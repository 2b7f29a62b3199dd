/*
 * Click handler for the pro-retain dialog that starts a purchase and logs an IAP_Begin event. It
 * does nothing when the dialog has no listener. Otherwise the listener, cast to
 * ProUpgradeCallback, supplies the activity whose presenter starts the purchase of the listener's
 * licenseInfo under the scene "pro_retain".
 */
package app.editor.dialogs;

import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.edit.callback.ProUpgradeCallback;
import app.storage.prefs.PrefStore;
import app.util.init.InstallDaysUtil;
import app.util.ArgBuilder;
import license.model.ProductInfo;

/**
 * Pro retain click handler
 */
public final class ProRetainClickListener implements View.OnClickListener
{
    public final ProRetainDialogFragment controller;

    public ProRetainClickListener(ProRetainDialogFragment controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onClick(View view)
    {
        ProRetainDialogFragment dialog = controller;
        if (dialog.listener != null) {
            // Any listener that is not a ProUpgradeCallback throws ClassCastException here.
            ProUpgradeCallback listener = (ProUpgradeCallback) dialog.listener;
            listener.activity.getPresenter().startPurchase(listener.licenseInfo, "pro_retain");
            
            EasyTracker tracker = EasyTracker.getInstance();
            
            HashMap<String, Object> params = ArgBuilder.createMap("purchase_scene", "pro_retain");
            // purchase_type comes from the activity's initialItem: "subs" for ProSubs, "inapp" for
            // any other type, and "UNKNOWN" when it is null.
            params.put("purchase_type", listener.activity.initialItem == null ? "UNKNOWN" :
                        (listener.activity.initialItem.type == ProductInfo.ProductType.ProSubs) ? "subs"
                                : "inapp");
            
            // Install days and launch times are read from the activity at click time, so each
            // event carries the values current at that click.
            params.put("install_days_count", InstallDaysUtil.getInstallDays(listener.activity));
            params.put("launch_times", PrefStore.getLaunchTimes(listener.activity));
            // Logged after startPurchase returns, so the event is sent only once the purchase call
            // has been made.
            tracker.trackEvent("IAP_Begin", params);
        }
    }
}
