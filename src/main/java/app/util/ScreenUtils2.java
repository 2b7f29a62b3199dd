package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

/**
 * Screen size and dp conversion from the system display metrics, and the window set-up of the
 * full-screen start screens.
 */
public class ScreenUtils2 {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Hides the navigation bar until the user swipes it in, keeping the flags already set. */
    public static void setupWindow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
