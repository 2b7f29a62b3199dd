package com.welvelix.common.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.ActivityRegistry;
import app.activity.CallbackCleanupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's activities. It knows whether it is paused or finished, keeps work that has to
 * wait until it is resumed (a dialog shown while paused) and is listed in ActivityRegistry from
 * onCreate to onDestroy.
 */
public class ThinkActivity extends AppCompatActivity {
    public boolean paused;
    public boolean finished;
    /**
     * Set on a paused activity that must be recreated (a language change); it is recreated on its
     * next resume.
     */
    public boolean needRecreate;
    public final List<ActivityPendingTask> pendingTasks = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRegistry.getInstance().activities.add(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if (needRecreate) {
            needRecreate = false;
            recreate();
            return;
        }
        // Each task removes itself from pendingTasks when it runs, so a copy is walked.
        for (ActivityPendingTask task : new ArrayList<>(pendingTasks)) {
            new CallbackCleanupTask(this, task).run();
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        finished = true;
        ActivityRegistry.getInstance().activities.remove(this);
        super.onDestroy();
    }

    /**
     * What a pending task does when the activity is resumed.
     */
    public interface ActivityCallback {
    }

    /**
     * Work queued while the activity is paused. requestCode and resultCode are -1 when the task
     * does not come from an activity result.
     */
    public static class ActivityPendingTask {
        public int requestCode;
        public int resultCode;
        public ActivityCallback callback;
    }
}
