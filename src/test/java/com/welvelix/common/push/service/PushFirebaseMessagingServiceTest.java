/*
 * Checks that push messages are deduplicated by push_id before they reach the broadcast receiver.
 * Messages with ids p1, p1 and p2 each go to a newly built service. The receiver's log line is
 * then counted to show that exactly two got through, so the duplicate is dropped across separate
 * service instances.
 */
package com.welvelix.common.push.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.XLog;
import com.google.firebase.messaging.FirebaseMessagingService;

import app.common.Logger;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class PushFirebaseMessagingServiceTest {
    @Rule
    public final Device device = new Device();

    @After
    public void tearDown() {
        // The test turns logging on. Turning it off here keeps later tests in the same process
        // from printing through the xLog printer installed below.
        Logger.enabled = false;
    }

    private static void deliver(String pushId) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGE);
        intent.putExtra("push_id", pushId);
        intent.putExtra("time", "1700000000");
        intent.putExtra("data", "{\"k\":1}");
        intent.putExtra("channel", "news");
        Robolectric.buildService(PushFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        // Runs the work the service posted to the main looper, so the receiver has logged before
        // the next delivery or the count.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushReachesReceiverOncePerId() {
        // As the app's start does: logging on, printed through xLog.
        List<String> printed = new ArrayList<>();
        XLog.init(LogLevel.ALL, (level, tag, msg) -> printed.add(tag + ":" + msg));
        Logger.enabled = true;

        deliver("p1");
        deliver("p1");
        deliver("p2");

        long received = printed.stream().filter(line -> line.startsWith("ThPushBroadcastReceiver:PushManager is not initialized and skip this onPushReceive")).count();
        assertEquals(2, received);
    }
}
