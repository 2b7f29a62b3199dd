package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Replacement for the object-storage SDK's running request: finished once its callback has
 * returned.
 */
public class OSSAsyncTask<T> {
    private final Future<?> future;

    public OSSAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void waitUntilFinished() {
        try {
            future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (ExecutionException ignored) {
            // the callback threw; the caller has nothing more to wait for
        }
    }
}
