/*
 * Drives the rate flows through real screens. showRateDialog goes from MainActivity's settings
 * button to SettingsActivity, clicks item 21 of its tl_other list and finds the dialog by tag.
 * clickTag lays the tag list out by hand so a row can be clicked. Sent feedback is read back from
 * device.ai.feedbacks, and started activities from the host's shadow. The third test shows
 * FeedbackDialog on a bare PCBaseActivity instead.
 */
package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import testsupport.Device;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.MainActivity;
import welmero.photoeditor.photoai.main.ui.activity.SettingsActivity;

/**
 * The rate dialog from Main's settings button and the settings' rate row: a low rating goes to
 * feedback, sent to the local AI server's feedback endpoint; a liking user goes to the store page.
 * The ask-if-liked dialog, which a save result brings up, on an app screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogFragmentTest {
    @Rule
    public final Device device = new Device();
    /**
     * The activity the current dialog lives on; started-activity intents are read from it.
     */
    private PCBaseActivity host;

    private static void idle() {
        // Runs the main looper's queued work so clicks and posted updates land before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RateAppDialogFragment showRateDialog() {
        MainActivity main = Device.main();
        Device.click(main.findViewById(R.id.iv_setting));
        host = Device.open(main, SettingsActivity.class);
        // Item 21 of tl_other is the rate row.
        Device.click(Device.item(host, R.id.tl_other, 21));
        return (RateAppDialogFragment) host.getSupportFragmentManager().findFragmentByTag("SettingsRateStarsDialogFragment");
    }

    private static void clickTag(RateAppDialogFragment fragment, int position) {
        RecyclerView options = fragment.binding.rvOptions;
        // Measuring at 1000 wide, up to 2000 tall, and laying out makes the option rows exist as
        // children before one is clicked.
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1000, 2000);
        Device.click(options.getChildAt(position).findViewById(R.id.tv_name));
        idle();
    }

    @Test
    public void lowRatingWithOthersSendsTheWrittenFeedback() throws Exception {
        RateAppDialogFragment fragment = showRateDialog();
        // One star selects only the first and keeps the text box hidden.
        Device.click(fragment.binding.ivStar1);
        idle();
        assertTrue(fragment.binding.ivStar1.isSelected());
        assertFalse(fragment.binding.ivStar2.isSelected());
        assertEquals(View.GONE, fragment.binding.contentEditText.getVisibility());

        // Tag 3 is Others, which reveals the text box.
        clickTag(fragment, 3);
        assertEquals(View.VISIBLE, fragment.binding.contentEditText.getVisibility());
        fragment.binding.contentEditText.setText("Faces come out blurred");
        Device.click(fragment.binding.btnSubmit);
        // Waits for the dialog to be dismissed before reading what the server received.
        Device.waitFor(() -> fragment.getDialog() == null);

        assertEquals(1, device.ai.feedbacks.size());
        JSONObject feedback = device.ai.feedbacks.get(0);
        assertEquals("Faces come out blurred", feedback.getString("content"));
        // No email was entered, so it is sent as an empty string.
        assertEquals("", feedback.getString("email"));
        assertEquals(device.app.getString(R.string.others), feedback.getJSONArray("types").getString(0));
        assertEquals(device.app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsATagBelowFourStarsAndFiveStarsOpenTheStore() {
        RateAppDialogFragment fragment = showRateDialog();
        // With no star, and then with three stars but no tag, submit stays disabled.
        assertFalse(fragment.binding.btnSubmit.isEnabled());
        Device.click(fragment.binding.ivStar3);
        idle();
        assertFalse(fragment.binding.btnSubmit.isEnabled());
        clickTag(fragment, 0);
        assertTrue(fragment.binding.btnSubmit.isEnabled());
        // a tag but no text: thanked, nothing sent
        Device.click(fragment.binding.btnSubmit);
        idle();
        assertEquals(device.app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.getDialog());

        // A new dialog, since the last one closed.
        fragment = showRateDialog();
        Device.click(fragment.binding.ivStar4);
        idle();
        // Four stars enable submit without a tag.
        assertTrue(fragment.binding.btnSubmit.isEnabled());
        // Five stars make submit open the Play Store page instead of sending feedback.
        Device.click(fragment.binding.ivStar5);
        idle();
        Device.click(fragment.binding.btnSubmit);
        idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=" + device.app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Neither run reached the feedback endpoint.
        assertTrue(device.ai.feedbacks.isEmpty());
    }

    @Test
    public void askDialogSendsLikingUsersToTheStoreAndOthersToFeedback() {
        // A plain PCBaseActivity is enough to host the ask dialog.
        host = Robolectric.buildActivity(PCBaseActivity.class).setup().get();
        FeedbackDialog ask = new FeedbackDialog();
        ask.showSafely(host, "AskUserIsLikeConfirmDialog");
        idle();
        // not really opens FeedbackActivity with source SetFeedback.
        Device.click(ask.requireView().findViewById(R.id.btn_ask_user_not_really));
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("SetFeedback", feedback.getStringExtra(FeedbackActivity.EXTRA_SOURCE));

        // A new FeedbackDialog is shown for the second choice.
        ask = new FeedbackDialog();
        ask.showSafely(host, "AskUserIsLikeConfirmDialog");
        idle();
        Device.click(ask.requireView().findViewById(R.id.btn_ask_user_yes));
        // yes opens the store page and toasts a request to rate.
        assertEquals("market://details?id=" + device.app.getPackageName(), shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals(device.app.getString(R.string.text_ask_user_to_rate_on_play), ShadowToast.getTextOfLatestToast());
    }
}
