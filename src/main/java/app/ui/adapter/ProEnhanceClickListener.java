/*
 * Handles a tap on an enhancement model option. The option becomes the activity's
 * selectedModelItem and CLK_ProEnhance is logged with its type. A custom option without a license
 * sends the user to an upgrade path instead of being applied. Any other option is applied through
 * selectModel.
 */
package app.ui.adapter;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.edit.callback.EditEnhanceListener;
import app.edit.callback.EnhanceCallbackAdapter;
import app.editor.dialogs.ProLicenseUpgradeDialog;
import app.filter.model.FilterOption;
import app.model.ToolGuide;
import app.config.RemoteConfig;
import app.storage.prefs.RemoteConfigs;

import welmero.photoeditor.photoai.main.pro.promotion.activity.ProPromotionActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;
import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public final class ProEnhanceClickListener implements View.OnClickListener {
    public final AdvancedTextAdapter.AdvancedTextViewHolder holder;

    public final void onClick(View it) {

        AdvancedTextAdapter.AdvancedTextViewHolder viewHolder = this.holder;
        int position = viewHolder.getBindingAdapterPosition();
        if (position >= 0) {

            AdvancedTextAdapter adapter = viewHolder.adapter;

            FilterOption option = adapter.items.get(position);
            // The listener must be an EnhanceCallbackAdapter; its activity receives the selection.
            EnhanceCallbackAdapter callback = (EnhanceCallbackAdapter)adapter.listener;
            EditEnhanceActivity activity = callback.activity;

            // This is set before the license check, so it names the option even when the upgrade
            // path is taken instead of selectModel.
            activity.selectedModelItem = option;
            EasyTracker tracker = EasyTracker.getInstance();
            HashMap<String, Object> params = new HashMap<>();
            params.put("source", option.type);
            tracker.trackEvent("CLK_ProEnhance", params);


            if (option.isCustom && !LicenseChecker.getInstance(activity.context).isLicensed()) {
                RemoteConfig remoteConfig = RemoteConfig.getInstance();
                // The remote flag, which defaults to false when absent, chooses a full-screen
                // upgrade activity. Otherwise an upgrade dialog opens, carrying the activity's
                // editType.
                if (remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsDirectJumpUpgradeProForChangeModel"), false)) {

                    // pendingModelSelect marks an option as waiting on the upgrade. A second
                    // remote setting then chooses between the promotion activity and the license
                    // upgrade activity, both with the source advanced_model.
                    activity.pendingModelSelect = true;

                    if (RemoteConfigs.isJumpToProPromotionActivity()) {
                        ProPromotionActivity.launch(activity,"advanced_model");
                    }else{
                        ProLicenseUpgradeActivity.start2(activity,"advanced_model");
                    }

                } else {

                    ToolGuide editType = activity.editType;

                    Bundle data = new Bundle();
                    data.putSerializable("edit_type", editType);

                    ProLicenseUpgradeDialog dialog = new ProLicenseUpgradeDialog();
                    dialog.setArguments(data);
                    dialog.showSafely(activity, "ProLicenseUpgradeFragment");
                    // The listener is attached after showSafely, with EditEnhanceListener wrapping
                    // the activity.
                    dialog.listener = new EditEnhanceListener(activity);

                }
                return;
            }

            activity.selectModel(option);
        }

    }

    public ProEnhanceClickListener(AdvancedTextAdapter.AdvancedTextViewHolder holder) {
        this.holder = holder;
    }
}
