package core.common.license.api;

import android.content.Context;

/**
 * Where the store/licence server is: storeHost, a host name (reached over https) or a base URL with
 * its scheme. The application sets it at start.
 */
public class StoreConfig {
    public static volatile StoreConfig instance;
    public String storeHost;

    public static StoreConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (StoreConfig.class) {
                if (instance == null) {
                    instance = new StoreConfig();
                }
            }
        }
        return instance;
    }
}
