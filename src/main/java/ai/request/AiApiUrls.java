/*
 * Picks the AI API base URL. A local preference forcing the staging or China host wins first.
 * Otherwise the device region decides between the Asia and global addresses, each read from remote
 * config with a built-in fallback.
 */
package ai.request;

import android.app.Application;

import app.storage.prefs.PrefStore;
import app.util.AppUsageUtils;
import app.config.RemoteConfig;
import app.context.LocaleUtil;

public class AiApiUrls {
    public static final String[] asiaCountryCodes = new String[]{
            "HK", "RU", "IN", "ID", "TH", "TW"
    };

    public static String baseUrl() {
        Application app = LocaleUtil.appContext;
        if (PrefStore.getUseStagingServer(app)) {
            return "https://aiapi-test.example";
        }
        if (PrefStore.getUseCnHost(app)) {
            return "https://aiapi-cn.example";
        }
        // Only reached when neither preference is set, so those switches always override the
        // region.
        boolean isAsiaRegion = isAsiaRegion(AppUsageUtils.getRegion(app));
        if (isAsiaRegion) {
            RemoteConfig config = RemoteConfig.getInstance();
            // If the remote key has no value, Asia regions fall back to the China host.
            return config.getString(config.resolveKey("app_AiApiAsiaBaseUrl"), "https://aiapi-cn.example");
        }
        RemoteConfig config = RemoteConfig.getInstance();
        return config.getString(config.resolveKey("app_AiApiGlobalBaseUrl"), "https://aiapi.example");
    }

    /**
     * Matches case-insensitively, so "in" counts as Asia; a null region matches no code and yields
     * false.
     */
    public static boolean isAsiaRegion(String region) {
        for (String countryCode : asiaCountryCodes) {
            if (countryCode.equalsIgnoreCase(region)) {
                return true;
            }
        }
        return false;
    }
}
