package app.util;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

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

    /**
     * Puts view in place of the view with the given id inside root (same position and layout
     * params). Nothing happens for id 0, a missing view or an id that root lacks.
     */
    public static void bindView(View root, int id, View view) {
        View target = id == 0 || view == null ? null : root.findViewById(id);
        if (target == null || !(target.getParent() instanceof ViewGroup)) {
            return;
        }
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        parent.removeViewAt(index);
        parent.addView(view, index, target.getLayoutParams());
    }
}
