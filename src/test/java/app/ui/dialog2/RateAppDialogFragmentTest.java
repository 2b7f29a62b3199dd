package app.ui.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.feedback.ui.activity.FeedbackActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.context.LocaleUtil;
import core.common.app.config.RemoteConfigManager;
import d.j.b.f.e.k.y;
import d.j.d.a0.k_2;
import d.j.d.a0.r;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;
import standin.aiserver.AiServer;
import testsupport.PaidStore;
import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

/**
 * The rate dialog and the ask-if-liked dialog on an app screen: a low rating goes to feedback,
 * sent to the local AI server's feedback endpoint; a liking user goes to the store page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RateAppDialogFragmentTest {
    private Application app;
    private AiServer server;
    private PCBaseActivity host;

    /** Sets up what the app's start would: the contexts, remote config and the AI base URL. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocaleUtil.appContext = app;
        y.d_4 = app;
        RemoteConfigManager.firebaseRemoteConfig = new r(app).b("firebase");
        server = AiServer.start(0);
        app.getSharedPreferences(k_2.LOCAL_SETTING, 0).edit().putString("app_AiApiGlobalBaseUrl", server.getBaseUrl()).commit();
        host = Robolectric.buildActivity(PCBaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
        RemoteConfigManager.firebaseRemoteConfig = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RateAppDialogFragment showRateDialog() {
        RateAppDialogFragment fragment = new RateAppDialogFragment();
        fragment.showSafely(host, "SettingsRateStarsDialogFragment");
        idle();
        return fragment;
    }

    private static void clickTag(RateAppDialogFragment fragment, int position) {
        RecyclerView options = fragment.binding.rvOptions;
        options.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        options.layout(0, 0, 1000, 2000);
        options.getChildAt(position).findViewById(R.id.tv_name).performClick();
        idle();
    }

    @Test
    public void lowRatingWithOthersSendsTheWrittenFeedback() throws Exception {
        RateAppDialogFragment fragment = showRateDialog();
        fragment.binding.ivStar1.performClick();
        idle();
        assertTrue(fragment.binding.ivStar1.isSelected());
        assertFalse(fragment.binding.ivStar2.isSelected());
        assertEquals(View.GONE, fragment.binding.contentEditText.getVisibility());

        clickTag(fragment, 3);
        assertEquals(View.VISIBLE, fragment.binding.contentEditText.getVisibility());
        fragment.binding.contentEditText.setText("Faces come out blurred");
        fragment.binding.btnSubmit.performClick();
        PaidStore.idleUntil(() -> fragment.getDialog() == null);

        assertEquals(1, server.feedbacks.size());
        JSONObject feedback = server.feedbacks.get(0);
        assertTrue(feedback.toString().contains("Faces come out blurred"));
        assertEquals(app.getString(R.string.others), feedback.getJSONArray("types").getString(0));
        assertEquals(app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitNeedsATagBelowFourStarsAndFiveStarsOpenTheStore() {
        RateAppDialogFragment fragment = showRateDialog();
        assertFalse(fragment.binding.btnSubmit.isEnabled());
        fragment.binding.ivStar3.performClick();
        idle();
        assertFalse(fragment.binding.btnSubmit.isEnabled());
        clickTag(fragment, 0);
        assertTrue(fragment.binding.btnSubmit.isEnabled());
        // a tag but no text: thanked, nothing sent
        fragment.binding.btnSubmit.performClick();
        idle();
        assertEquals(app.getString(R.string.toast_success_to_feedback), ShadowToast.getTextOfLatestToast());
        assertNull(fragment.getDialog());

        fragment = showRateDialog();
        fragment.binding.ivStar4.performClick();
        idle();
        assertTrue(fragment.binding.btnSubmit.isEnabled());
        fragment.binding.ivStar5.performClick();
        idle();
        fragment.binding.btnSubmit.performClick();
        idle();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(server.feedbacks.isEmpty());
    }

    @Test
    public void askDialogSendsLikingUsersToTheStoreAndOthersToFeedback() {
        FeedbackDialog ask = new FeedbackDialog();
        ask.showSafely(host, "AskUserIsLikeConfirmDialog");
        idle();
        ask.requireView().findViewById(R.id.btn_ask_user_not_really).performClick();
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("SetFeedback", feedback.getStringExtra(FeedbackActivity.EXTRA_SOURCE));

        ask = new FeedbackDialog();
        ask.showSafely(host, "AskUserIsLikeConfirmDialog");
        idle();
        ask.requireView().findViewById(R.id.btn_ask_user_yes).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(host).getNextStartedActivity().getDataString());
        assertEquals(app.getString(R.string.text_ask_user_to_rate_on_play), ShadowToast.getTextOfLatestToast());
    }
}
