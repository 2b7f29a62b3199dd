/*
 * Sends tracked events to Firebase Analytics. initialize sets analytics, which trackEvent reads,
 * so it must run first; it also reads the user id from UserIdProvider and submits a SetUserIdTask
 * carrying it. trackEvent builds a Bundle from supported parameter types, rewrites the event name
 * and passes both to the measurement object.
 */
package app.analytics.handler;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzee;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.UserIdProvider;
import vendor.measurement.SetUserIdTask;

import java.util.Map;

public class FirebaseTrackHandler extends BasePageTracker {
    public final Context context;
    public FirebaseAnalytics analytics;

    public FirebaseTrackHandler(Context context) {
        this.context = context;
    }

    @Override
    public void initialize(Application application) {
        FirebaseAnalytics firebaseAnalytics = analytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        // The user id is looked up from the application argument, while the Firebase instance
        // comes from the stored context.
        String userId = UserIdProvider.getUserId(application);
        zzee measurement = firebaseAnalytics.b;
        SetUserIdTask task = new SetUserIdTask(measurement, userId);
        measurement.d_4.execute(task);
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> parameters) {
        Bundle bundle = null;
        // Only Integer, Boolean, Float, Double, Long and String values are copied, others are
        // dropped, and null parameters stay a null Bundle.
        if (parameters != null) {
            bundle = new Bundle();
            for (Map.Entry<String, Object> entry : parameters.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof Integer) {
                    bundle.putInt(entry.getKey(), ((Integer) value));
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(entry.getKey(), (Boolean) value);
                } else if (value instanceof Float) {
                    bundle.putFloat(entry.getKey(), (Float) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(entry.getKey(), (Double) value);
                } else if (value instanceof Long) {
                    bundle.putLong(entry.getKey(), (Long) value);
                } else if (value instanceof String) {
                    bundle.putString(entry.getKey(), (String) value);
                }
            }
        }
        // Hyphens become underscores, so "photo-edit-done" is sent as "photo_edit_done". This runs
        // before the length check and keeps the length, so a 45-character name is still cut to its
        // first 40; a null eventId passes both steps unchanged.
        if (eventId != null && eventId.contains("-")) {
            eventId = eventId.replace("-", "_");
        }
        // Event names are cut to 40 characters.
        if (eventId != null) {
            if (eventId.length() > 40) {
                eventId = eventId.substring(0, 40);
            }
        }
        analytics.b.b(null, eventId, bundle, false, true, null);
    }
}
