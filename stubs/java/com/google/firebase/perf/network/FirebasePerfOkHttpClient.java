package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

/**
 * Stand-in for Firebase Performance's okhttp wrapper: measures nothing, hands the call on.
 */
public final class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
