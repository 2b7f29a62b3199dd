/*
 * Reads app feature settings from the RemoteConfig singleton, and each getter supplies a default
 * for when the config has no value. Most keys pass through resolveKey before lookup, while the
 * photo limit uses its raw key. The product items getter returns the remote JSON as a string, or a
 * built-in JSON text when none is set.
 */
package app.storage.prefs;

import app.config.ConfigObject;
import app.config.RemoteConfig;

public class RemoteConfigs {

    public static long getMaxPhotoCount() {
        RemoteConfig config = RemoteConfig.getInstance();
        // Looked up by the literal key without resolveKey; defaults to 6 photos.
        return config.getLong("app_MaxPhotoCount", 6);
    }

    public static boolean isUpgradeProDialogSupportPurchase() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_IsUpgradeProDialogSupportPurchase"), false);
    }

    public static boolean isRequestUsingAsyncMode() {
        RemoteConfig config = RemoteConfig.getInstance();
        // Defaults to true, as does isShowProPromotionPageEnabled; the other flags here default to
        // false.
        return config.getBoolean(config.resolveKey("app_IsRequestUsingAsyncMode"), true);
    }

    public static boolean isDirectJumpUpgradeProForUnlockSave() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_IsDirectJumpUpgradeProForUnlockSave"), false);
    }

    public static boolean isFreeSaveDialogModel() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_IsFreeSaveDialogModel"), false);
    }

    public static boolean isShowProPromotionPageEnabled() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_ShowProPromotionPageEnabled"), true);
    }

    public static boolean isJumpToProPromotionActivity() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_JumpToProPromotionActivity"), false);
    }

    // 是否需要添加水印
    public static boolean isNeedAddWatermark() {
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getBoolean(config.resolveKey("app_IsNeedAddWatermark"), false);
    }


    public static String getProPromotionPlayIabProductItems() {
        RemoteConfig config = RemoteConfig.getInstance();
        ConfigObject configValue = config.getJson(
                config.resolveKey("app_ProPromotion_PlayIabProductItems"), null);
        // With no remote value, returns a fallback that lists two yearly subscription items. The
        // first has a three-day free trial, both carry discount_percent 0.6, and the second is
        // marked as recommended.
        if (configValue == null) {
            return "{\n" +
                    "  \"iab_product_items\": [\n" +
                    "    {\n" +
                    "      \"iab_item_type\": \"subs\",\n" +
                    "      \"product_item_id\": \"photoai.subscription_1y_01\",\n" +
                    "      \"subscription_period\": \"1y\",\n" +
                    "      \"support_free_trial\": true,\n" +
                    "      \"free_trial_days\": 3,\n" +
                    "      \"discount_percent\": 0.6\n" +
                    "    },\n" +
                    "    {\n" +
                    "      \"iab_item_type\": \"subs\",\n" +
                    "      \"product_item_id\": \"photoai.subscription_1y_02\",\n" +
                    "      \"subscription_period\": \"1y\",\n" +
                    "      \"support_free_trial\": false,\n" +
                    "      \"discount_percent\": 0.6\n" +
                    "    }\n" +
                    "  ],\n" +
                    "  \"recommended_iab_item_id\": \"photoai.subscription_1y_02\"\n" +
                    "}";
        } else {
            // The remote value goes through ConfigObject.toString, so callers receive a string on
            // either path.
            return configValue.toString();
        }
    }
}
