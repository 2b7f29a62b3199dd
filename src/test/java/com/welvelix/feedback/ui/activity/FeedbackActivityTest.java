package com.welvelix.feedback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.feedback.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.context.LocaleUtil;
import app.save.FeedbackUtils;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import standin.aiserver.AiServer;
import testsupport.PaidStore;

/**
 * The feedback form, opened as the app opens it, sending to the feedback endpoint of the local AI
 * server that the app reaches through its remote-config base URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackActivityTest {
    private Application app;
    private AiServer server;
    private FeedbackActivity activity;

    /** Sets up what the app's start would, then opens the form from "SetFeedback". */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocaleUtil.appContext = app;
        y.d_4 = app;
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        server = AiServer.start(0);
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString("app_AiApiGlobalBaseUrl", server.getBaseUrl()).commit();
        FeedbackUtils.sendFeedback(app, "SetFeedback");
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    private void checkFirstType() {
        activity.viewHolder.typeList.measure(0, 0);
        activity.viewHolder.typeList.layout(0, 0, 1000, 1000);
        activity.viewHolder.typeList.getChildAt(0).performClick();
    }

    @Test
    public void feedbackWithTypeAndContactIsTakenByServer() throws Exception {
        checkFirstType();
        activity.viewHolder.contentEditText.setText("The enhanced photo is too dark");
        activity.viewHolder.contactEditText.setText("me@example.com");
        activity.viewHolder.submitButton.performClick();
        PaidStore.idleUntil(() -> activity.isFinishing());

        assertEquals(1, server.feedbacks.size());
        JSONObject feedback = server.feedbacks.get(0);
        assertEquals("The enhanced photo is too dark", feedback.getString("content"));
        assertEquals("me@example.com", feedback.getString("email"));
        assertEquals("SetFeedback", feedback.getString("sub_title"));
        assertEquals("BadResultQuality", feedback.getJSONArray("types").getString(0));
        assertEquals(app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortContentOrNoTypeIsRefusedAndMissingContactIsAskedFor() throws Exception {
        assertFalse(activity.viewHolder.submitButton.isEnabled());
        activity.viewHolder.contentEditText.setText("  bad  ");
        activity.viewHolder.submitButton.performClick();
        assertEquals(app.getString(R.string.toast_too_less_feedback_content, 6), ShadowToast.getTextOfLatestToast());

        activity.viewHolder.contentEditText.setText("Colours look wrong");
        activity.viewHolder.submitButton.performClick();
        assertEquals(app.getString(R.string.toast_no_feedback_type_selected), ShadowToast.getTextOfLatestToast());

        checkFirstType();
        activity.viewHolder.submitButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewHolder.contactEditText.hasFocus());
        assertTrue(server.feedbacks.isEmpty());

        activity.viewHolder.submitButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        PaidStore.idleUntil(() -> activity.isFinishing());
        assertEquals("", server.feedbacks.get(0).getString("email"));
    }
}
