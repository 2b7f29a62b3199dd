package com.facebook.appevents;

import android.content.Context;

/**
 * Stand-in for the Facebook SDK's app-events logger; {@link #a_4} does the logging.
 */
public final class k_2 {
    public final l_2 a_4 = new l_2();

    private k_2() {
    }

    /** A new logger for the context. */
    public static k_2 b(Context context) {
        return new k_2();
    }
}
