/*
 * Forwards tracked events to the Facebook app events SDK. initialize sets the app id, starts the
 * SDK and, when a user id was given, passes it to the SDK. trackEvent copies supported parameter
 * types into a Bundle and logs the event. Both methods catch Exception and only log it, so SDK
 * failures do not reach the caller.
 */
package app.analytics.handler;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.appevents.n_2;
import com.facebook.appevents.u;

import app.common.Logger;
import fbsdk.SdkSetup;

import java.util.HashMap;
import java.util.Map;

public class FacebookTrackHandler extends BasePageTracker {
    public static final Logger logger = new Logger("FacebookTrackHandler");
    public final String facebookAppId;
    public final String userId;
    public final Context context;

    /**
     * Only stores the values; nothing touches the SDK until initialize runs.
     */
    public FacebookTrackHandler(Context context, String facebookAppId, String userId) {
        new HashMap<>();
        this.context = context;
        this.facebookAppId = facebookAppId;
        this.userId = userId;
    }

    @Override
    public void initialize(Application application) {
        try {
            // The id is assigned first, then setup runs with the stored context rather than the
            // application argument.
            SdkSetup.applicationId = facebookAppId;
            SdkSetup.initialize(context);
            n_2.a(application, null);

            // A null or empty userId skips the whole user-id step.
            if (!TextUtils.isEmpty(userId)) {
                String id = userId;
                // When this flag is not set, the warning is logged and d_2.a() is called first, so
                // the c_2 task holding the id is executed only after it.
                if (!com.facebook.appevents.d_2.d_4) {
                    Log.w(com.facebook.appevents.d_2.a, "initStore should have been called before calling setUserID");
                    com.facebook.appevents.d_2.a();
                }
                u.a().execute(new com.facebook.appevents.c_2(id));
            }
        } catch (Exception e) {
            logger.error("Facebook Init error:", e);
        }
    }

    @Override
    public void trackEvent(String eventId, Map<String, Object> parameters) {
        try {
            // This local logger holds the SDK object; the catch block is outside its scope, so it
            // uses the class Logger.
            com.facebook.appevents.k_2 logger = com.facebook.appevents.k_2.b(context);
            Bundle bundle = null;
            // Null parameters send a null Bundle. Only Integer, Boolean, Float, Double, Long and
            // String values are copied and any other type is dropped, so {n=3, tags=[a]} arrives
            // as a Bundle holding only n.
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
            logger.a_4.e(eventId, bundle);
        } catch (Exception e) {
            logger.error("Facebook EventLog error:", e);
        }
    }
}
