/*
 * Keeps the Activity given at construction in a public final field for later use.
 */
package app.avatar.list;

import android.app.Activity;

public class ActivityStringHolder extends d.s.a.d_2<String> {
    public final Activity activity;

    public ActivityStringHolder(Activity activity) {
        super();
        this.activity = activity;
    }

}
