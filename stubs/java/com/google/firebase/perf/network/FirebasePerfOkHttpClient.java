package com.google.firebase.perf.network;

import k.e_2;
import k.f_2;

/**
 * Stand-in for Firebase Performance's okhttp wrapper: measures nothing, hands the call on.
 */
public final class FirebasePerfOkHttpClient {

    public static void enqueue(e_2 call, f_2 callback) {
        call.enqueue(callback);
    }
}
