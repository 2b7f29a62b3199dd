/*
 * Turns FeedbackTask callbacks into Pair values posted to a LiveData, so observers receive
 * progress messages and the final outcome.
 */
package feedback.ui.viewmodel;

import androidx.core.util.Pair;
import androidx.lifecycle.MutableLiveData;

import feedback.model.stream.FeedbackTask;

public class TaskResultCallback implements FeedbackTask.ResultCallback {
    public final MutableLiveData liveData;

    public TaskResultCallback(FeedbackViewModel viewModel, MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onMessage(String message) {
        // A message travels as the first element with a null second, so observers tell it from a
        // result by which side is null.
        liveData.postValue(new Pair<>(message, null));
    }

    @Override
    public void onResult(boolean success) {
        // postValue delivers the value on the main thread, where only the latest pending value is
        // kept.
        liveData.postValue(new Pair<>(null, success));
    }
}
