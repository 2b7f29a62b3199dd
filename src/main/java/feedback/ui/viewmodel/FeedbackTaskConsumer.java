/*
 * Builds a FeedbackTask from the captured submission once a Context is supplied, attaches the
 * files and a LiveData-backed callback, and starts it asynchronously.
 */
package feedback.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import lib.common.AsyncTaskRunner;

import feedback.model.stream.FeedbackTask;

import java.util.List;
import java.util.function.Consumer;

public final class FeedbackTaskConsumer implements Consumer<Context> {
    public final FeedbackViewModel viewModel;
    public final String email;
    public final String content;
    public final boolean isSuccess;
    public final List feedbackTypes;
    public final List fileList;
    public final MutableLiveData liveData;

    public FeedbackTaskConsumer(FeedbackViewModel viewModel, String email, String content, boolean isSuccess, List feedbackTypes, List fileList, MutableLiveData liveData) {
        this.viewModel = viewModel;
        this.email = email;
        this.content = content;
        this.isSuccess = isSuccess;
        this.feedbackTypes = feedbackTypes;
        this.fileList = fileList;
        this.liveData = liveData;
    }

    @Override
    public void accept(Context context) {
        FeedbackTask task = new FeedbackTask(context, email, content, isSuccess, feedbackTypes);
        // The task is stored on the view model so onCleared can cancel it and drop its callback.
        viewModel.task = task;
        task.subTitle = null;
        task.traceItems = fileList;
        // Results reach the observer only through this callback, which posts into the captured
        // LiveData.
        task.callback = new TaskResultCallback(viewModel, liveData);
        // The empty array is the varargs parameter list, because the task takes no execute
        // arguments.
        AsyncTaskRunner.execute(task, new Void[0]);
    }
}
