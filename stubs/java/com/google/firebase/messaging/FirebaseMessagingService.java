package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import d.j.d.x.p0;

/**
 * Stand-in for Firebase Cloud Messaging's messaging service (no messaging service can be reached
 * here). A message reaches the app as an intent to the service with action {@link #ACTION_MESSAGE}
 * and the message data as string extras; a new token as action {@link #ACTION_NEW_TOKEN} with the
 * extra "token". They are handed to {@link #e(p0)} (on message received) and {@link #g(String)}
 * (on new token), which the app's service overrides.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGE = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                g(intent.getStringExtra("token"));
            } else if (ACTION_MESSAGE.equals(intent.getAction())) {
                e(new p0(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    /** Called for each message received. */
    public void e(p0 message) {
    }

    /** Called when the registration token changes. */
    public void g(String token) {
    }
}
