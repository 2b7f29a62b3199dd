package app.thread;

import d.j.b.f.e.k.y;

/**
 * Runs work on the main thread.
 */
public class MainThreadPoster {

    public static void post(Runnable runnable) {
        y.e.post(runnable);
    }
}
