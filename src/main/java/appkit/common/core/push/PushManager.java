package appkit.common.core.push;

import app.common.Logger;

/**
 * The push library's manager. ThPushBroadcastReceiver reads its logger before it logs a push.
 */
public class PushManager {
    public static final Logger logger = new Logger("PushManager");
}
