/*
 * Drives the feedback screen as a user reaches it: Main's settings button, then the settings row
 * with item id 22. It then checks what the AI server started by the Device rule receives. One test
 * sends a complete form and checks the stored JSON fields and the success toast. The other goes
 * through the refusals for short content and no type, then the prompt for a missing contact, and
 * finally sends with an empty email.
 */
package com.welvelix.feedback.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.welvelix.feedback.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Device;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;

/**
 * The feedback form, opened from Main's settings button and the feedback row, sending to the feedback endpoint of the local AI
 * server that the app reaches through its remote-config base URL.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public final Device device = new Device();
    private FeedbackActivity activity;

    /** Main's settings button, then the settings' feedback row. */
    @Before
    public void setUp() {
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.iv_setting));
        SettingsActivity settings = Device.open(main, SettingsActivity.class);
        Device.click(Device.item(settings, R.id.tl_other, 22));
        activity = Device.open(settings, FeedbackActivity.class);
    }

    private void checkFirstType() {
        // Device.click refuses views without a size, so the type list is measured and laid out
        // first to give its first row a size.
        activity.viewHolder.typeList.measure(0, 0);
        activity.viewHolder.typeList.layout(0, 0, 1000, 1000);
        Device.click(activity.viewHolder.typeList.getChildAt(0));
    }

    @Test
    public void feedbackWithTypeAndContactIsTakenByServer() throws Exception {
        checkFirstType();
        activity.viewHolder.contentEditText.setText("The enhanced photo is too dark");
        activity.viewHolder.contactEditText.setText("me@example.com");
        Device.click(activity.viewHolder.submitButton);
        // The request reaches the server on another thread, so the test waits until the screen
        // finishes before reading what the server took.
        Device.waitFor(() -> activity.isFinishing());

        assertEquals(1, device.ai.feedbacks.size());
        JSONObject feedback = device.ai.feedbacks.get(0);
        assertEquals("The enhanced photo is too dark", feedback.getString("content"));
        assertEquals("me@example.com", feedback.getString("email"));
        assertEquals("SetFeedback", feedback.getString("sub_title"));
        // The first row of the type list is sent as BadResultQuality.
        assertEquals("BadResultQuality", feedback.getJSONArray("types").getString(0));
        assertEquals(device.app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shortContentOrNoTypeIsRefusedAndMissingContactIsAskedFor() throws Exception {
        assertFalse(activity.viewHolder.submitButton.isEnabled());
        // The text is seven characters with its spaces but three without, and the toast is
        // formatted with 6, so the length is checked without the surrounding spaces.
        activity.viewHolder.contentEditText.setText("  bad  ");
        Device.click(activity.viewHolder.submitButton);
        assertEquals(device.app.getString(R.string.toast_too_less_feedback_content, 6), ShadowToast.getTextOfLatestToast());

        activity.viewHolder.contentEditText.setText("Colours look wrong");
        Device.click(activity.viewHolder.submitButton);
        assertEquals(device.app.getString(R.string.toast_no_feedback_type_selected), ShadowToast.getTextOfLatestToast());

        checkFirstType();
        Device.click(activity.viewHolder.submitButton);
        // With a type and content but an empty contact field, a dialog appears instead of the form
        // being sent.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Device.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        // The contact field's focus is settled only once posted work on the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.viewHolder.contactEditText.hasFocus());
        assertTrue(device.ai.feedbacks.isEmpty());

        Device.click(activity.viewHolder.submitButton);
        // Declining the prompt sends the form anyway, with the email left empty.
        Device.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        Device.waitFor(() -> activity.isFinishing());
        assertEquals("", device.ai.feedbacks.get(0).getString("email"));
    }
}
