package com.facebook.appevents;

/**
 * Stand-in for the Facebook SDK task that sets the app-events user id.
 */
public final class c_2 implements Runnable {
    private final String id;

    public c_2(String id) {
        this.id = id;
    }

    @Override
    public void run() {
        d_2.userId = id;
    }
}
