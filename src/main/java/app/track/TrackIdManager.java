/*
 * Gives the app one lazily created TrackIdManager and, on init, makes sure a random tracking ID is
 * stored under the "user_track_id" key, creating one only when none is stored yet.
 */
package app.track;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.storage.prefs.PrefStore;
import app.common.Logger;

import java.util.UUID;

/**
 * Manages the user tracking ID.
 * <p>
 * A unique ID is generated and stored in SharedPreferences
 * if no existing ID is found.
 */
public class TrackIdManager {

    static {
        Logger.forClass(TrackIdManager.class);
    }

    public static volatile TrackIdManager sInstance;

    public Context context;


    /**
     * Double-checked locking on the class; the volatile field makes the fully built instance
     * visible to other threads.
     */
    public static TrackIdManager getInstance() {
        if (sInstance == null) {
            synchronized (TrackIdManager.class) {
                if (sInstance == null) {
                    sInstance = new TrackIdManager();
                }
            }
        }
        return sInstance;
    }

    public void init(Context context) {
        this.context = context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("main", 0);
        String trackingId = "";
        if (sharedPreferences != null) {
            trackingId = sharedPreferences.getString("user_track_id", "");
        }
        // A missing key and an empty stored value both count as absent, so a UUID is written once
        // and then reused on later launches; apply writes it asynchronously.
        if (TextUtils.isEmpty(trackingId)) {
            String uuid = UUID.randomUUID().toString();
            SharedPreferences.Editor edit = PrefStore.edit(context);
            if (edit != null) {
                edit.putString("user_track_id", uuid);
                edit.apply();
            }
        }
    }
}
