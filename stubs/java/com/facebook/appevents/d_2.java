package com.facebook.appevents;

/**
 * Stand-in for the app-events user-id store of the Facebook SDK: it holds the user id in memory.
 */
public final class d_2 {
    public static final String a = "AppEventsUserIdStore";
    /** Whether the store was set up. */
    public static volatile boolean d_4;
    static volatile String userId;

    private d_2() {
    }

    /** Sets up the store. */
    public static void a() {
        d_4 = true;
    }
}
