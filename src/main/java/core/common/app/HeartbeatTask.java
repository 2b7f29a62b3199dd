package core.common.app;

import java.util.TimerTask;

import app.analytics.EasyTracker;
import app.util.ArgBuilder;

/** One heartbeat: counts it and sends the "heartbeat" event with the count. */
public class HeartbeatTask extends TimerTask {
    public final HeartbeatManager manager;

    public HeartbeatTask(HeartbeatManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.runCount++;
        EasyTracker.getInstance().trackEvent("heartbeat", ArgBuilder.createMap("count", manager.runCount));
    }
}
