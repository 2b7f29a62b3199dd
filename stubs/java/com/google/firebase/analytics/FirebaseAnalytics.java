package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Analytics (no analytics service can be reached here). What the app sends
 * goes to {@link #b}, which keeps it in memory and logs it.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client the app calls directly. */
    public final zzee b = new zzee();
    private final String appInstanceId = UUID.randomUUID().toString();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The app instance id, made once per process. */
    public Task<String> a() {
        return Tasks.forResult(appInstanceId);
    }
}
