package core.common.app.config;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/**
 * Runs when the remote-config settings and defaults are stored: applies the config unless it was
 * applied already.
 */
public class ConfigFetchCompleteListener implements OnCompleteListener<List<Task<?>>> {
    public final long startTime;

    /**
     * @param startTime SystemClock.elapsedRealtime() when the set-up started
     */
    public ConfigFetchCompleteListener(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onComplete(Task<List<Task<?>>> task) {
        RemoteLogs.logger.debug("Remote config defaults ready in " + (SystemClock.elapsedRealtime() - startTime) + " ms");
        RemoteConfigManager.onConfigLoaded(false);
    }
}
