package d.j.b.f.e.k;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Locale;

import d.j.f.b.b.c_2;
import d.j.f.b.b.d_2;

/**
 * The app's grab-bag of static helpers under a scrambled name: the application and a main-thread
 * handler, the chosen UI locale, dp conversion, theme colours, dialog dismissal and the face
 * detector client.
 */
public class y {

    /** The application, set when it is created. */
    public static Application d_4;

    public static final Handler e = new Handler(Looper.getMainLooper());

    /** The locale the user chose in the app; null follows the system. */
    public static Locale f;

    /** Applies the chosen locale {@link #f} to the context's resources. */
    public static void b(Context context) {
        if (f == null) {
            return;
        }
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(f);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /** Dismisses the activity's dialog fragment with this tag, if it is showing. */
    public static void q(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** dp to pixels with the context's display density, rounded. */
    public static int s(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** True from Android 8, where overlay windows have their own window type. */
    public static boolean W() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * The colour resource id a theme attribute points at, or defaultColorRes when the theme lacks
     * the attribute. 0 when the attribute holds a plain colour value.
     */
    public static int B(Context context, int attr, int defaultColorRes) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.resourceId;
        }
        return defaultColorRes;
    }

    /** A face detector client with these options. */
    public static c_2 y(d_2 options) {
        return new c_2(options);
    }
}
