/*
 * Checks, under Robolectric with the Device rule, two behaviours of PCBaseActivity through a
 * minimal subclass bound to a recording presenter. The first test shows that the presenter is
 * created and attached at setup, then detached and destroyed in that order during teardown. The
 * second test shows that a task queued while the activity is paused runs once on resume, leaving
 * the queue empty.
 */
package welmero.photoeditor.photoai.commons.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvelix.common.activity.ThinkActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.activity.ActivityTaskCallback;
import common.mvp.base.BaseView;
import lib.common.core.ui.mvp.annotation.PresenterBinding;
import lib.common.core.ui.mvp.presenter.BasePresenter;
import testsupport.Device;

@RunWith(RobolectricTestRunner.class)
public class PCBaseActivityTest {
    @Rule
    public final Device device = new Device();

    /**
     * Records the name of each lifecycle callback in arrival order, so a test can compare the
     * whole sequence at once.
     */
    public static class RecordingPresenter extends BasePresenter<BoundActivity> {
        public final List<String> calls = new ArrayList<>();

        @Override
        public void attachView(BoundActivity view) {
            calls.add("attach");
        }

        @Override
        public void onViewDetached() {
            calls.add("detach");
        }

        @Override
        public void onDestroyed() {
            calls.add("destroy");
        }
    }

    /**
     * The annotation names the presenter class the base activity is expected to create; the
     * subclass adds nothing of its own.
     */
    @PresenterBinding(RecordingPresenter.class)
    public static class BoundActivity extends PCBaseActivity<RecordingPresenter> implements BaseView {
    }

    @Test
    public void boundScreenCreatesAndAttachesItsPresenterAndDetachesItOnDestroy() {
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        BoundActivity activity = controller.get();
        RecordingPresenter presenter = activity.getPresenter();
        assertSame(activity, presenter.view);

        // Runs the teardown in the real order pause, stop, destroy; afterwards the view must be
        // cleared and the recorded calls must be exactly attach, detach, destroy.
        controller.pause().stop().destroy();
        assertNull(presenter.view);
        assertEquals(Arrays.asList("attach", "detach", "destroy"), presenter.calls);
    }

    @Test
    public void workQueuedWhilePausedRunsOnResume() {
        ActivityController<BoundActivity> controller = Robolectric.buildActivity(BoundActivity.class).setup();
        BoundActivity activity = controller.get();
        // The task goes into the queue by hand while the paused flag is set, so only the later
        // resume can run it.
        controller.pause();
        assertTrue(activity.paused);
        // A one-element array lets the lambda increment a counter that it captures as effectively
        // final.
        final int[] runs = {0};
        ThinkActivity.ActivityPendingTask task = new ThinkActivity.ActivityPendingTask();
        task.callback = new ActivityTaskCallback(() -> runs[0]++);
        activity.pendingTasks.add(task);

        controller.resume();
        assertEquals(1, runs[0]);
        assertTrue(activity.pendingTasks.isEmpty());
    }
}
