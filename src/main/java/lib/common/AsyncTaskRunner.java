package lib.common;

import android.os.AsyncTask;

/**
 * Starts AsyncTasks on the shared thread pool, so they run in parallel rather than one by one.
 */
public class AsyncTaskRunner {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
