/*
 * Handles this app's push "DELETE" (dismiss) and "RECEIVE" broadcasts, one branch per action. Each
 * branch logs the push id or checks for payload data, then ends by logging that PushManager is not
 * initialized and skipping the event. Other actions, or a missing action, are ignored.
 */
package com.welvelix.common.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.common.Logger;
import appkit.common.core.push.PushManager;

public class ThPushBroadcastReceiver extends BroadcastReceiver {
    public static final Logger logger = new Logger("ThPushBroadcastReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        if (action.equals("com.welvelix.push.intent.DELETE")) {
            logger.debug("==> onPushDismiss");

            // The id comes from the "push_id" extra that the messaging service puts into the
            // receive broadcast.
            String pushId = intent.getStringExtra("push_id");
            logger.debug("push message id: " + pushId);
            if (TextUtils.isEmpty(pushId)) {
            }

            Logger pushManagerLogger = PushManager.logger;
            logger.error("PushManager is not initialized and skip this onPushDismiss, please check the PushManger.init() config", null);
        } else if (action.equals("com.welvelix.push.intent.RECEIVE")) {
            logger.debug("==> onPushReceive");

            // The payload is read with the same extra key the messaging service writes, "{}" when
            // the message had no data.
            String pushData = intent.getStringExtra("com.welvelix.push.Data");
            String pushId = intent.getStringExtra("push_id");
            // A missing payload stops processing before the initialization error is logged.
            if (pushData == null) {
                logger.error("Can not get push data from intent.", null);
                return;
            }

            Logger pushManagerLogger = PushManager.logger;
            logger.error("PushManager is not initialized and skip this onPushReceive, please check the PushManger.init() config", null);
        }
    }
}
