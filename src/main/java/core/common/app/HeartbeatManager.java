package core.common.app;

import java.util.Timer;

/**
 * Keeps the heartbeat timer that MainApplication starts once (first beat at once, then every 4
 * hours) and counts the beats sent since.
 */
public class HeartbeatManager {
    public static volatile HeartbeatManager instance;

    public Timer timer;
    public int runCount;
}
