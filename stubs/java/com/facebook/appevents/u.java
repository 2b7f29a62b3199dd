package com.facebook.appevents;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the Facebook SDK's app-events executor holder.
 */
public final class u {
    private static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private u() {
    }

    public static Executor a() {
        return EXECUTOR;
    }
}
