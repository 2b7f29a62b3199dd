package com.google.firebase.messaging;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Cloud Messaging (no messaging service can be reached here): the
 * registration token is made on this device by {@link d.j.d.x.o_2} on the first fetch.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The instance-id token source of older set-ups; none here. */
    public d.j.d.t.a.a f;
    /** Runs the token fetch. */
    public final Executor l = Executors.newSingleThreadExecutor();
    /** This device's registration token, null until fetched. */
    public String token;

    public static synchronized FirebaseMessaging c() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }
}
