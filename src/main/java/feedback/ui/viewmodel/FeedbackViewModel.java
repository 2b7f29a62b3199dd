/*
 * Holds a weakly referenced Context and the running FeedbackTask, and when the view model is
 * cleared it cancels that task so no result is delivered afterwards.
 */
package feedback.ui.viewmodel;

import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import feedback.model.stream.FeedbackTask;

import java.lang.ref.WeakReference;

public class FeedbackViewModel extends ViewModel {
    /**
     * Weak, so the view model, which can outlive its screen, does not keep that Context alive.
     */
    public WeakReference<Context> contextRef;
    public FeedbackTask task;

    public FeedbackViewModel(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Cancel a running task and drop its callback so no result is delivered afterwards.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            FeedbackTask task = this.task;
            task.callback = null;
            task.cancel(true);
        }
        // Cleared in every case, so a finished or pending task is also released.
        task = null;
    }

    /**
     * Supplies the Context to the view model's constructor, which the default no-argument factory
     * cannot do.
     */
    public static class FeedbackViewModelFactory extends ViewModelProvider.NewInstanceFactory {
        @NonNull
        public final Context context;

        public FeedbackViewModelFactory(@NonNull Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            // The requested class is ignored, so this factory always yields a FeedbackViewModel.
            return (T) new FeedbackViewModel(context);
        }
    }
}
