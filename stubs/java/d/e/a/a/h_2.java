package d.e.a.a;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a utility library's thread helper (obfuscated name): a() runs the task on the main
 * thread.
 */
public final class h_2 {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(Runnable task) {
        MAIN.post(task);
    }
}
