/*
 * Receives Firebase data messages and forwards new ones to the app as a package-scoped "RECEIVE"
 * broadcast. It also saves refreshed tokens. e() parses the optional JSON "data" field and creates
 * the shared PushController on first use, registering PushPlugins and giving the controller its
 * storage files. It then uses the controller's state store to decide whether this id and time pair
 * should be handled. g() writes the token into the push preferences.
 */
package com.welvelix.common.push.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;

import d.j.d.x.p0;
import app.common.Logger;
import appkit.common.core.push.PushConfig;
import appkit.common.core.push.PushController;
import appkit.common.core.push.PushPlugins;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushFirebaseMessagingService extends FirebaseMessagingService {
    public static final Logger logger = new Logger("PushFirebaseMessagingService");

    @Override
    public void e(@NonNull p0 remoteMessage) {
        logger.debug("PushFCM : onMessageReceived");

        Map<String, String> map = remoteMessage.k();
        String pushId = map.get("push_id");
        String sendTime = map.get("time");
        String dataStr = map.get("data");
        String channel = map.get("channel");

        JSONObject data = null;
        // When "data" is missing, data stays null and an empty "{}" object is forwarded instead.
        if (dataStr != null) {
            try {
                data = new JSONObject(dataStr);
            } catch (JSONException e) {
                logger.error("PushFCM : Ignoring push because of JSON exception while processing: " + dataStr, e);
                return;
            }
        }

        Logger controllerLogger = PushController.logger;
        PushController controller;
        // The check and the creation both happen under the class lock, so concurrent messages
        // create only one controller.
        synchronized (PushController.class) {
            if (PushController.instance == null) {
                PushPlugins plugins = new PushPlugins(this);
                Object lock = PushPlugins.LOCK;
                synchronized (lock) {
                    // PushPlugins may be registered only once. If it already exists while the
                    // controller does not, this call throws instead of replacing it.
                    if (PushPlugins.instance != null) {
                        throw new IllegalStateException("PushPlugins is already initialized");
                    }
                    PushPlugins.instance = plugins;
                }
                PushPlugins dataPlugins;
                synchronized (lock) {
                    dataPlugins = PushPlugins.instance;
                }
                // Controller files go under the plugins' directories: for a data dir D and a state
                // dir S, the controller gets D/push and the file S/pushState.
                File dataDir = dataPlugins.getDataDir();
                File pushDir = new File(dataDir, "push");
                PushPlugins statePlugins;
                synchronized (lock) {
                    statePlugins = PushPlugins.instance;
                }
                File stateDir = statePlugins.getStateDir();
                PushController.instance = PushController.create(this, pushDir, new File(stateDir, "pushState"));
            }
            controller = PushController.instance;
        }

        boolean result;
        // Locking the controller keeps the duplicate check and the broadcast together for each
        // message.
        synchronized (controller) {
            result = false;
            // A push is handled only when it has both an id and a time and recordIfNew returns
            // true. An empty id, for example, leaves result false and logs "handlePush failure".
            if (!TextUtils.isEmpty(pushId) && !TextUtils.isEmpty(sendTime)
                    && controller.stateStore.recordIfNew(pushId, sendTime)) {
                controller.onNewPush();
                Bundle bundle = new Bundle();
                bundle.putString("com.welvelix.push.Channel", channel);
                if (data == null) {
                    bundle.putString("com.welvelix.push.Data", "{}");
                } else {
                    bundle.putString("com.welvelix.push.Data", data.toString());
                }
                bundle.putString("push_id", pushId);
                Intent intent = new Intent("com.welvelix.push.intent.RECEIVE");
                intent.putExtras(bundle);
                // Setting the package limits the broadcast to this app, where the receiver's
                // "RECEIVE" branch reads these extras.
                intent.setPackage(controller.context.getPackageName());
                controller.context.sendBroadcast(intent);
                result = true;
            }
        }
        if (result) {
            logger.debug("handlePush success");
        } else {
            logger.debug("handlePush failure");
        }
    }

    @Override
    public void g(@NonNull String token) {
        logger.debug("onNewToken enter");
        // When no editor is available, the token is not stored, and nothing else reports the
        // failure.
        SharedPreferences.Editor editor = PushConfig.config.getEditor(this);
        if (editor != null) {
            editor.putString("firebase_token", token);
            editor.apply();
        }
    }
}
