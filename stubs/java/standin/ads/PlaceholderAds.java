// Shared part of the ad SDK stand-ins (Google Mobile Ads, AppLovin MAX): no ad service can be
// reached, so every ad is a plain local placeholder.
package standin.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Loads at once on the main looper, and draws the placeholders: a grey "Ad" label for banners,
 * a full-screen dialog with "Ad" and a close button for full-screen ads.
 */
public final class PlaceholderAds {
    /** Message of the one load failure: a request without an ad unit id. */
    public static final String EMPTY_UNIT_ID = "Ad unit id is empty";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private PlaceholderAds() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    /**
     * Posts the result of a load: failed for an empty unit id, else loaded.
     */
    public static void load(String adUnitId, Runnable loaded, Runnable failed) {
        post(TextUtils.isEmpty(adUnitId) ? failed : loaded);
    }

    public static TextView label(Context context) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setBackgroundColor(Color.LTGRAY);
        return label;
    }

    /**
     * Shows a full-screen dialog; shown runs (posted) once it is up, closed when the close button
     * or back dismisses it.
     */
    public static void showFullScreen(Activity activity, Runnable shown, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.addView(label(activity));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close);
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
        post(shown);
    }
}
