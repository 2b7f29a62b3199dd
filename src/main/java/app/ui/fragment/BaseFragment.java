package app.ui.fragment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that keeps the tasks asked for while it was not started and runs them once it resumes.
 */
public class BaseFragment extends Fragment {
    public final List<Runnable> pendingTasks = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
