package core.common.app.config;

import java.util.TimerTask;

/** Timer task that refreshes the remote config. */
public class ConfigRefreshTask extends TimerTask {

    @Override
    public void run() {
        RemoteConfigManager.refresh();
    }
}
