// Stand-in for the Google Mobile Ads SDK (no ad service can be reached here): InitializationStatus.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

/**
 * The adapters by class name: none, as no ad network can be reached.
 */
public class InitializationStatus {
    public Map<String, AdapterStatus> getAdapterStatusMap() {
        return Collections.emptyMap();
    }
}
