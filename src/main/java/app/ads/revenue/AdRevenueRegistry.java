/*
 * Lazily created, process-wide object that holds a list of AdRevenueListener entries, each taking
 * a context and an ILRDInfo.
 */
package app.ads.revenue;

import android.content.Context;

import app.ads.core.ILRDInfo;
import app.common.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The listeners that each ad revenue record (ILRD) is reported to.
 */
public class AdRevenueRegistry {
    public static final Logger log = new Logger("AdRevenueRegistry");

    public static volatile AdRevenueRegistry instance;

    public interface AdRevenueListener {
        void reportAdRevenue(Context context, ILRDInfo ilrdInfo);
    }

    public final List<AdRevenueListener> listeners = new ArrayList<>();

    public static AdRevenueRegistry getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two racing threads from each building one.
        if (instance == null) {
            synchronized (AdRevenueRegistry.class) {
                if (instance == null) {
                    instance = new AdRevenueRegistry();
                }
            }
        }
        return instance;
    }
}
