/*
 * Wraps AsyncTask so each task is stored in TaskRegistry under a random id from onPreExecute until
 * onPostExecute. Subclasses supply the work through runInBackground, onTaskResult and the optional
 * onPrepare hook.
 */
package app.task;

import android.os.AsyncTask;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 执行前注册到 {@link TaskRegistry}，执行结束后从中移除的 AsyncTask
 */
public abstract class RegisteredAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements TaskRunState {

    public String taskId = UUID.randomUUID().toString();

    public Handler handler;

    public void onPrepare() {
    }

    public abstract Result runInBackground(Params... args);

    public abstract void onTaskResult(Result result);

    @Override
    public boolean isRunning() {
        return getStatus() == Status.RUNNING;
    }

    @SafeVarargs
    @Override
    public final Result doInBackground(Params... args) {
        final Result result = runInBackground(args);
        // AsyncTask skips onPostExecute for a cancelled task, so the call is posted to the handler
        // made in onPreExecute; this still drops the registry entry and delivers the result.
        if (this.isCancelled()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onPostExecute(result);
                }
            });
        }
        return result;
    }

    @Override
    public final void onPostExecute(Result result) {
        TaskRegistry.getInstance().runningTasks.remove(taskId);
        onTaskResult(result);
    }

    @Override
    public final void onPreExecute() {
        TaskRegistry.getInstance().runningTasks.put(taskId, new WeakReference<>(this));
        // Binds to the looper of the thread calling execute, and must exist before doInBackground
        // reads it.
        handler = new Handler();
        onPrepare();
    }
}
