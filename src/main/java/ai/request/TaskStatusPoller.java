/*
 * Polls a server task until it yields a result, fails or runs out of time, for whichever async
 * request last called startQuery on the singleton. startQuery resets the timer, records the task
 * id and schedules the first PollTask 3 seconds later on a fresh single-thread scheduler. Each
 * PollTask sends a GET for the task status and hands the JSON reply to ParseQueryResponseTask. A
 * null bitmap schedules the next poll, while a bitmap or an error resets the poller and ends the
 * chain. The task id, times and scheduler are shared fields, so a later startQuery replaces the
 * running query.
 */
package ai.request;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.common.Logger;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.filter.model.NamedBitmap;
import app.save.task.ParseQueryResponseTask;
import common.base.network.http.HttpClient;
import d.p.d.a.callback.CommonCallback;
import common.base.network.http.error.AiApiError;
import network.listener.ResponseAdapter;
import network.listener.ResponseListener;
import d.p.d.a.request.GetRequestFactory;
import okhttp3.Request;
import org.json.JSONObject;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;
import app.util.ArgBuilder;

/**
 * 异步任务结果轮询：每隔 3 秒查询一次任务状态，从开始算起超过 180 秒则报错。
 */
public class TaskStatusPoller extends AiApiClient{

    /**
     * Time of the start or of the last empty poll result; run compares this value, not the current
     * time, against deadlineTime.
     */
    public long lastPollTime;
    /**
     * Set by reset to 180000 ms, that is 3 minutes, after lastPollTime.
     */
    public long deadlineTime;
    public ScheduledExecutorService scheduler;
    /**
     * Id of the current task; PollTask callbacks compare against it to drop replies for a task
     * that has been replaced, and reset sets it to null.
     */
    public String taskId;
    public EditBarType editBarType;

    public static volatile TaskStatusPoller instance;

    public static final Logger LOG = Logger.forClass(TaskStatusPoller.class);

    /**
     * Stops any running scheduler with shutdownNow, clears the task id and restarts the 3-minute
     * window; called when a query starts and whenever one ends.
     */
    public void reset() {
        if (scheduler != null && !scheduler.isShutdown()) {
            scheduler.shutdownNow();
        }
        taskId = null;
        lastPollTime = System.currentTimeMillis();
        deadlineTime = lastPollTime + 180000;

    }

    public static TaskStatusPoller getInstance() {
        if (instance == null) {
            synchronized (TaskStatusPoller.class) {
                if (instance == null) {
                    instance = new TaskStatusPoller();
                }
            }
        }
        return instance;
    }

    /**
     * Non-JSON data or a reply without data returns before reset, which leaves any running query
     * untouched and never calls the callback.
     */
    public void startQuery(Object data, EditBarType type, AiResultCallback callback) {
        if (data instanceof JSONObject) {
            this.editBarType = type;
            JSONObject jsonObject = ((JSONObject) data).optJSONObject("data");
            if (jsonObject == null) {
                return;
            }
            reset();
            this.taskId = jsonObject.optString("task_id");
            LOG.info(ArgBuilder.builder("start Query AsyncTask, Id: ").append(taskId).toString());
            // A new scheduler is needed for each query because reset has shut the previous one
            // down.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            scheduler.schedule(new PollTask(this.taskId, callback), 3, TimeUnit.SECONDS);
        }
    }

    public class PollTask implements Runnable {
        public final String taskId;
        public final AiResultCallback callback;

        public PollTask(String taskId, AiResultCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        /** True when startQuery has moved the poller on to another task. */
        private boolean isSuperseded() {
            // After reset the shared id is null, and a null id counts as not superseded.
            return TaskStatusPoller.this.taskId != null && !TaskStatusPoller.this.taskId.equals(taskId);
        }

        @Override
        public void run() {
            // Example: started at t, the deadline is t+180000; once an empty result arrives later
            // than that, the next run reports error 32 instead of querying again.
            if (lastPollTime > deadlineTime) {
                reset();
                if (callback != null) {
                    callback.onError(new AiApiError(32, "query task status error"));
                }
                return;
            }

            String queryUrl = PhotoUtils.buildTaskQueryUrl();
            // The id is joined with '&', so this expects buildTaskQueryUrl to return a url that
            // already carries a query string.
            String url = String.format("%s&task_id=%s", queryUrl, this.taskId);
            ResponseListener listener = new ResponseListener() {

                @Override
                public void onFailure(Object error) {
                    // Replies for a replaced task are dropped so they cannot reset or answer the
                    // newer query.
                    if (isSuperseded()) {
                        return;
                    }
                    reset();
                    if (callback != null) {
                        callback.onError((AiApiError) error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    AiResultCallback resultCallback = new AiResultCallback() {

                        @Override
                        public void onError(AiApiError aiApiError) {
                            if (isSuperseded()) {
                                return;
                            }
                            reset();
                            if (callback != null) {
                                callback.onError(new AiApiError(aiApiError.code, aiApiError.message));
                            }
                        }

                        @Override
                        public void onSuccess(NamedBitmap namedBitmap) {
                            if (isSuperseded()) {
                                return;
                            }
                            if (namedBitmap == null) {
                                // An empty parse result means the task is still running: the poll
                                // time moves forward and the next PollTask, with the same id and
                                // callback, is scheduled on the current scheduler.
                                lastPollTime = System.currentTimeMillis();
                                if (scheduler != null) {
                                    scheduler.schedule(new PollTask(taskId, callback), 3, TimeUnit.SECONDS);
                                }
                            } else {
                                // reset ends this query before the callback runs, so the callback
                                // can start a new one.
                                reset();
                                if (callback != null) {
                                    callback.onSuccess(namedBitmap);
                                }
                            }
                        }
                    };
                    // The cast assumes the status reply is a JSONObject.
                    ParseQueryResponseTask task = new ParseQueryResponseTask(taskId, editBarType, (JSONObject) result);
                    task.listener = new PollResultCallbackAdapter(resultCallback);
                    task.execute(new Void[0]);
                }
            };
            HttpClient holder = HttpClient.getInstance(false);
            Request request = GetRequestFactory.buildGetRequest(url, null);
            ResponseAdapter adapter = new ResponseAdapter(listener, null);
            // The call is stored on the shared HttpClient and enqueued through the Firebase
            // performance wrapper, so the reply reaches the listener asynchronously.
            FirebasePerfOkHttpClient.enqueue(holder.call = holder.client.newCall(request), new CommonCallback(adapter));
        }
    }

}
