package d.j.d.n;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Crashlytics (no crash-report service can be reached here): recorded
 * exceptions are kept in memory ({@link #recorded}) and written to the log.
 */
public final class i_2 {
    private static final i_2 INSTANCE = new i_2();

    public final List<Throwable> recorded = new CopyOnWriteArrayList<>();

    private i_2() {
    }

    public static i_2 a() {
        return INSTANCE;
    }

    /** Records a non-fatal exception. */
    public void b(Throwable throwable) {
        Log.w("Crashlytics", "recordException", throwable);
        recorded.add(throwable);
    }
}
