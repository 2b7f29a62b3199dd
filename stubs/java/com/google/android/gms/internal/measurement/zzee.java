package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Firebase Analytics measurement client: it keeps the events logged and the
 * user id set in memory ({@link #events}, {@link #userId}) and writes each to the log.
 */
public final class zzee {
    /** Runs the client's tasks, such as setting the user id. */
    public final Executor d_4 = Runnable::run;
    /** Each logged event: its name and parameters (null when it had none). */
    public final List<Pair<String, Bundle>> events = new CopyOnWriteArrayList<>();
    public volatile String userId;

    /** Logs an event. */
    public void b(String origin, String name, Bundle params, boolean fromApp, boolean checkRules, Long timestamp) {
        Log.d("FirebaseAnalytics", "logEvent " + name + " " + params);
        events.add(Pair.create(name, params));
    }
}
