package app.context;

import android.app.Application;

import java.util.Locale;

import d.j.b.f.e.k.y;

/**
 * Holds the application context and tells the locale the app shows its texts in.
 */
public class LocaleUtil {

    /** The application, set when it is created. */
    public static Application appContext;

    /** The locale the user chose in the app, else the system's. */
    public static Locale getLocale() {
        return y.f != null ? y.f : Locale.getDefault();
    }
}
