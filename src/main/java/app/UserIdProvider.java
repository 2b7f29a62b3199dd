package app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user id (DCID) that TrackIdManager generates once and keeps in the main preferences.
 */
public class UserIdProvider {

    /** The stored id, or null before TrackIdManager has made one. */
    public static String getUserId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", 0);
        return prefs == null ? null : prefs.getString("user_track_id", null);
    }
}
