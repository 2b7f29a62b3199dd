/*
 * Runs an avatar generation task in the background as a started service. onStartCommand takes the
 * task id from the intent, marks the task as running in PrefStore, posts a start notification and
 * schedules a StatusPollTask ten seconds later on a single-thread scheduler. Each StatusPollTask
 * requests the task status and, from its response listener, either schedules the next poll or
 * hands the outcome to the shared ResultCallback. The callback stores the final state, updates the
 * notification, posts EventBus events and stops the service. releaseTask shuts the scheduler down
 * and clears taskId, so responses that arrive later are ignored.
 */
package welmero.photoeditor.photoai.main.ui.avatar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import d.f.a.a.f_2;
import d.s.a.i_2;
import d.s.d.a.e.a;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONArray;
import org.json.JSONObject;

import photo.editor.ai.common.api.ApiUrls;
import app.storage.prefs.PrefStore;
import photo.editor.ai.feature.business.task.SaveAvatarHistoryRunnable;
import photo.editor.ai.feature.ui.avatar.event.AvatarNextNotifyEvent;
import photo.editor.ai.feature.ui.avatar.event.AvatarTaskResultEvent;
import photo.editor.ai.feature.ui.avatar.event.AvatarTaskStatusEvent;
import photo.editor.ai.feature.ui.model.AvatarHistoryInfo;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

public class AiAvatarService extends Service {

    public static final i_2 logger = i_2.d(AiAvatarService.class);
    /**
     * Set to the service itself in onCreate; showNotification reads resources through it, so
     * showNotification must not run before onCreate.
     */
    public android.content.Context context;
    /**
     * Id of the task being polled. It comes from the start intent, is compared with each poll
     * response and is cleared by releaseTask; a null intent keeps the previous value.
     */
    public String taskId;
    /**
     * Runs every poll. It is null after releaseTask, which StatusPollTask.isCurrent treats as the
     * task being over.
     */
    public ScheduledExecutorService scheduler;
    /**
     * URLs of the finished avatars, copied into the notification intent so that tapping the
     * completion notification hands them to MainActivity.
     */
    public final List<String> imageUrls = new ArrayList<>();
    /**
     * Shared by every StatusPollTask of this service; both paths end with stopSelf once the
     * outcome is reported.
     */
    public final ResultCallback callback = new ResultCallback() {
        @Override
        public void onFailure(a error) {
            // Clears the stored task id and records the failed state before the notification and
            // events go out.
            PrefStore.setCurrentTaskId(getApplicationContext(), null);
            PrefStore.setAvatarIsRunning(getApplicationContext(), "failed");
            logger.a("failed to" + error.c);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showNotification(false, true);
            }
            // The result event carries a null URL list and error.b as text, while the success path
            // sends the list with a null second argument.
            EventBus.getDefault().post(new AvatarTaskResultEvent(null, String.valueOf(error.b)));
            // Posted only when the pro-status setting is on, like the per-poll status events in
            // StatusPollTask.
            if (PrefStore.getEnableAvatarProStatus(getApplicationContext())) {
                EventBus.getDefault().post(new AvatarTaskStatusEvent(taskId, "failed", String.valueOf(error.b), 0));
            }
            stopSelf();
        }

        @Override
        public void onSuccess(ArrayList<String> urlList) {
            AvatarHistoryInfo historyInfo = new AvatarHistoryInfo();
            // Reads the stored current task id; unlike onFailure, this path does not clear it.
            historyInfo.taskInfo = PrefStore.getCurrentTaskId(getApplicationContext());
            historyInfo.imageUrls = urlList;
            // The history is saved on its own executor. shutdown only refuses new submissions, so
            // the queued save still runs.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SaveAvatarHistoryRunnable(historyInfo));
            executor.shutdown();
            PrefStore.setAvatarIsRunning(getApplicationContext(), "success");
            // Refilled before showNotification, which copies imageUrls into the notification
            // intent; the reverse order would send the previous list.
            imageUrls.clear();
            imageUrls.addAll(urlList);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showNotification(false, false);
            }
            EventBus.getDefault().post(new AvatarTaskResultEvent(urlList, null));
            stopSelf();
        }
    };

    /**
     * Called from onDestroy and from poll responses with a final status. shutdownNow drops queued
     * polls, and nulling scheduler and taskId makes isCurrent false for any response still in
     * flight. A second call finds scheduler null and only clears taskId again.
     */
    public static void releaseTask(AiAvatarService service) {
        if (service.scheduler != null && !service.scheduler.isShutdown()) {
            service.scheduler.shutdownNow();
            service.scheduler = null;
        }
        service.taskId = null;
    }

    /**
     * Posts or replaces the avatar notification for one of three states: fail takes precedence
     * over start, and with both false the notification reports success. Needs API 24 for
     * setCustomContentView, and returns without posting when notifications are disabled for the
     * app.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    public void showNotification(boolean start, boolean fail) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
        if (!notificationManagerCompat.areNotificationsEnabled()) {
            return;
        }

        String channelName = context.getResources().getString(R.string.tv_main_fun_AI_avatar_title);
        RemoteViews customContentView = null;
        // Chooses between the full layout with icon and the simple layout; below Android 12 it
        // always stays true.
        boolean supportAdditionalNewComing = true;

        // On Android 12+ the simple layout is used unless the ROM matches f_2.c
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Compared below with the cached romInfo.a_4.
            String xm = f_2.c[0];
            f_2.a romInfo = f_2.u;
            // f_2.u caches the detection result, so this lookup runs only while f_2.u is null and
            // later calls reuse it.
            if (romInfo == null) {
                f_2.u = new f_2.a();
                String brand;
                try {
                    // Brand and manufacturer are lower-cased and fall back to unknown when empty
                    // or when reading them throws.
                    brand = !TextUtils.isEmpty(Build.BRAND) ? Build.BRAND.toLowerCase() : "unknown";
                } catch (Throwable e) {
                    brand = "unknown";
                }
                String manufacturer = "unknown";
                try {
                    if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
                        manufacturer = Build.MANUFACTURER.toLowerCase();
                    }
                } catch (Throwable e) {
                }
                // The branches are tried in order and the first array that passes f_2.b wins: a_4
                // becomes that array's first element and b becomes what f_2.a returns for the
                // listed property name.
                if (f_2.b(brand, manufacturer, f_2.a_4)) {
                    f_2.u.a_4 = f_2.a_4[0];
                    String versionStr = f_2.a("ro.build.version.emui");
                    // Keeps the second underscore-separated part when there is one, so x_y yields
                    // y; a value without an underscore is kept whole.
                    String[] split = versionStr.split("_");
                    f_2.u.b = split.length > 1 ? split[1] : versionStr;
                } else if (f_2.b(brand, manufacturer, f_2.b)) {
                    f_2.u.a_4 = f_2.b[0];
                    f_2.u.b = f_2.a("ro.vivo.os.build.display.id");
                } else if (f_2.b(brand, manufacturer, f_2.c)) {
                    f_2.u.a_4 = f_2.c[0];
                    f_2.u.b = f_2.a("ro.build.version.incremental");
                } else if (f_2.b(brand, manufacturer, f_2.d_4)) {
                    f_2.u.a_4 = f_2.d_4[0];
                    f_2.u.b = f_2.a("ro.build.version.opporom");
                } else if (f_2.b(brand, manufacturer, f_2.e)) {
                    f_2.u.a_4 = f_2.e[0];
                    f_2.u.b = f_2.a("ro.letv.release.version");
                } else if (f_2.b(brand, manufacturer, f_2.f)) {
                    f_2.u.a_4 = f_2.f[0];
                    f_2.u.b = f_2.a("ro.build.uiversion");
                } else if (f_2.b(brand, manufacturer, f_2.g)) {
                    f_2.u.a_4 = f_2.g[0];
                    f_2.u.b = f_2.a("ro.build.MiFavor_version");
                } else if (f_2.b(brand, manufacturer, f_2.h)) {
                    f_2.u.a_4 = f_2.h[0];
                    f_2.u.b = f_2.a("ro.rom.version");
                } else if (f_2.b(brand, manufacturer, f_2.i)) {
                    f_2.u.a_4 = f_2.i[0];
                    f_2.u.b = f_2.a("ro.build.rom.id");
                } else {
                    // For these arrays only a_4 is set from the array. If none passes, the
                    // lower-cased manufacturer becomes a_4, and b comes from f_2.a with an empty
                    // name.
                    if (f_2.b(brand, manufacturer, f_2.j)) {
                        f_2.u.a_4 = f_2.j[0];
                    } else if (f_2.b(brand, manufacturer, f_2.k)) {
                        f_2.u.a_4 = f_2.k[0];
                    } else if (f_2.b(brand, manufacturer, f_2.l)) {
                        f_2.u.a_4 = f_2.l[0];
                    } else if (f_2.b(brand, manufacturer, f_2.m)) {
                        f_2.u.a_4 = f_2.m[0];
                    } else if (f_2.b(brand, manufacturer, f_2.n)) {
                        f_2.u.a_4 = f_2.n[0];
                    } else if (f_2.b(brand, manufacturer, f_2.o)) {
                        f_2.u.a_4 = f_2.o[0];
                    } else if (f_2.b(brand, manufacturer, f_2.p)) {
                        f_2.u.a_4 = f_2.p[0];
                    } else if (f_2.b(brand, manufacturer, f_2.q)) {
                        f_2.u.a_4 = f_2.q[0];
                    } else if (f_2.b(brand, manufacturer, f_2.r)) {
                        f_2.u.a_4 = f_2.r[0];
                    } else if (f_2.b(brand, manufacturer, f_2.s)) {
                        f_2.u.a_4 = f_2.s[0];
                    } else if (f_2.b(brand, manufacturer, f_2.t)) {
                        f_2.u.a_4 = f_2.t[0];
                    } else {
                        f_2.u.a_4 = manufacturer;
                    }
                    f_2.u.b = f_2.a("");
                }
                romInfo = f_2.u;
            }
            // Example: a device whose detected a_4 differs from xm gets the simple layout without
            // the icon and skips the next block.
            if (!xm.equals(romInfo.a_4)) {
                customContentView = new RemoteViews(getPackageName(), R.layout.view_notification_about_avatar_simale);
                supportAdditionalNewComing = false;
            }
        }
        // Reached below Android 12 and on Android 12+ when a_4 equals xm, so customContentView is
        // set in every case before the texts below are applied.
        if (supportAdditionalNewComing) {
            customContentView = new RemoteViews(getPackageName(), R.layout.view_notification_about_avatar);
            customContentView.setImageViewResource(R.id.icon_container, R.drawable.img_avatar_notification_icon);
        }

        String content = "";
        String status = "";
        // Each branch sets the custom view text, the same string as plain content text, and the
        // status extra that MainActivity receives.
        if (fail) {
            customContentView.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.msg_data_error_failed));
            content = context.getResources().getString(R.string.msg_data_error_failed);
            status = "failed";
        } else if (start) {
            customContentView.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.notification_content_start));
            content = context.getResources().getString(R.string.notification_content_start);
            status = "running";
        } else {
            customContentView.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.notification_content_finished));
            content = context.getResources().getString(R.string.notification_content_finished);
            status = "success";
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // The URL list extra is added only when results exist; the cast holds because the field is
        // created as an ArrayList.
        if (imageUrls.size() > 0) {
            notificationIntent.putStringArrayListExtra("url_list_service_to_activity", (ArrayList<String>) imageUrls);
        }
        notificationIntent.putExtra("task_status", status);
        notificationIntent.putExtra("task_need_jump", true);
        // Android 12+ requires a mutability flag, so FLAG_IMMUTABLE is added there.
        // FLAG_UPDATE_CURRENT with the fixed request code 1101 makes each call overwrite the
        // extras of the earlier pending intent.
        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent contentIntent = PendingIntent.getActivity(context, 1101, notificationIntent, flag);
        String channelId = "ai_avatar_channel_id";
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Starts as an ongoing notification without auto-cancel, which fits the running state.
        Notification.Builder builder = new Notification.Builder(this)
                .setCustomContentView(customContentView)
                .setCustomBigContentView(customContentView)
                .setSmallIcon(R.drawable.img_avatar_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.img_avatar_notification_icon))
                .setContentText(content)
                .setOngoing(true)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent);

        // Final states become dismissible and clear themselves when tapped.
        if (status.equals("success") || status.equals("failed")) {
            builder.setOngoing(false);
            builder.setAutoCancel(true);
        }
        // Channels exist from Android 8; creating an existing channel only updates its name and
        // description, so repeating this on each call keeps a single channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("ai_avatar_channel_des");
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId(channelId);
        }
        Notification notification = builder.build();
        // The fixed id and null tag make each call replace the previous avatar notification
        // instead of adding a second one.
        notificationManager.notify(null, 11212, notification);
    }

    /**
     * Has no members, so binding gives clients nothing to call; the service is driven only through
     * start intents.
     */
    public class LocalBinder extends Binder {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public void onDestroy() {
        // Ends polling so that no later response reports a result or schedules another poll.
        releaseTask(this);
        super.onDestroy();
    }

    /**
     * Each start restarts polling for the intent's task id: the earlier scheduler is shut down, a
     * new one is created and the first check runs after ten seconds. The return value is whatever
     * the base Service gives for these arguments.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            taskId = intent.getStringExtra("task_id");
        }
        // The callback later overwrites this with success or failed.
        PrefStore.setAvatarIsRunning(this.getApplicationContext(), "running");
        showNotification(true, false);
        // Drops the pending polls of an earlier start before the new scheduler replaces it.
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(new StatusPollTask(taskId, callback), 10, TimeUnit.SECONDS);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * End of a poll chain. onFailure receives an a built by StatusPollTask, and onSuccess receives
     * the image URLs, which may be empty.
     */
    public interface ResultCallback {
        void onFailure(a error);

        void onSuccess(ArrayList<String> urlList);
    }

    /**
     * One status request for a task. Every non-final response schedules a fresh instance on the
     * shared scheduler, forming a chain of polls ten seconds apart.
     */
    public class StatusPollTask implements Runnable {
        public final String taskId;
        public final ResultCallback callback;

        public StatusPollTask(String taskId, ResultCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        /**
         * False once releaseTask ran or a later start command took over, so a response still in
         * flight neither reports nor polls again.
         */
        private boolean isCurrent() {
            return scheduler != null && TextUtils.equals(taskId, AiAvatarService.this.taskId);
        }

        @Override
        public void run() {
            // Checked at most every 20 minutes; the task is given up after one hour
            long checkTime = PrefStore.getKeyTaskRunningTime(getApplicationContext()) + 20 * 60 * 1000L;
            if (System.currentTimeMillis() > checkTime) {
                PrefStore.setKeyTaskRunningTime(getApplicationContext(), System.currentTimeMillis());
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences sp = getApplicationContext().getSharedPreferences("main", 0);
                // A missing start time reads as 0, which makes the one-hour test below pass
                // whenever this block runs.
                long taskStartTime = sp != null ? sp.getLong("key_task_start_time", 0L) : 0L;
                // Example: for a task started at T, a check at T plus 41 minutes posts a
                // next-notify event five minutes ahead and polls on. A check at T plus 61 minutes
                // reports failure through the callback and returns without scheduling another
                // poll.
                if (currentTimeMillis > taskStartTime + 60 * 60 * 1000L) {
                    ResultCallback callback = this.callback;
                    if (callback != null) {
                        a error = new a(-1, "Big wait time exceeded");
                        callback.onFailure(error);
                        logger.a("The task is not finished, but the maximum waiting time has been exceeded.");
                    }
                    return;
                } else {
                    EventBus.getDefault().post(new AvatarNextNotifyEvent(System.currentTimeMillis() + 5 * 60 * 1000));
                }
            }
            // The task id is appended to the URL from ApiUrls as an extra query parameter.
            String url = ApiUrls.getTaskStatusUrl() + "&task_id=" + taskId;
            d.s.d.a.f.b_2 requestListener = new d.s.d.a.f.b_2() {
                @Override
                public void a(Object error) {
                    if (!isCurrent()) {
                        return;
                    }
                    scheduler.schedule(new StatusPollTask(taskId, callback), 10, TimeUnit.SECONDS);
                }

                @Override
                public void onSuccess(Object data) {
                    if (!isCurrent()) {
                        return;
                    }
                    // A response without a data object is treated like an unfinished task and
                    // polled again.
                    JSONObject dataJsonObject = ((JSONObject) data).optJSONObject("data");
                    ArrayList<String> urlList = new ArrayList<>();
                    if (dataJsonObject != null) {
                        String taskIdFromResult = dataJsonObject.optString("task_id");
                        // A result carrying a different task id is dropped and the poll repeats.
                        // Comparison ignores case.
                        if (taskIdFromResult.equalsIgnoreCase(taskId)) {
                            String status = dataJsonObject.optString("status");
                            // optInt yields 0 when progress is absent.
                            int progress = dataJsonObject.optInt("progress");
                            if (PrefStore.getEnableAvatarProStatus(getApplicationContext())) {
                                EventBus.getDefault().post(new AvatarTaskStatusEvent(taskId, status, null, progress));
                            }
                            // On failure the callback runs before the scheduler is shut down, so
                            // it still sees the task id. The callback then stops the service.
                            if (status.equalsIgnoreCase("failed")) {
                                if (callback != null) {
                                    a failure = new a(123, "Task returns failed");
                                    callback.onFailure(failure);
                                }
                                releaseTask(AiAvatarService.this);
                            } else if (status.equalsIgnoreCase("success")) {
                                // A success without result or images still reports success, with
                                // an empty list.
                                JSONObject uploadResultJsonObject = dataJsonObject.optJSONObject("result");
                                if (uploadResultJsonObject != null) {
                                    JSONArray jsonUrlList = uploadResultJsonObject.optJSONArray("images");
                                    if (jsonUrlList != null) {
                                        for (int cursor = 0; cursor < jsonUrlList.length(); cursor++) {
                                            String avatarUrl = jsonUrlList.optString(cursor);
                                            urlList.add(avatarUrl);
                                        }
                                    }
                                }
                                if (callback != null) {
                                    callback.onSuccess(urlList);
                                }
                                // Shutting the scheduler down here ends the chain; onSuccess has
                                // already run and requested stopSelf.
                                releaseTask(AiAvatarService.this);
                            } else {
                                // Any other status, such as a running one, schedules the next poll
                                // ten seconds later.
                                scheduler.schedule(new StatusPollTask(taskId, callback), 10, TimeUnit.SECONDS);
                            }
                        } else {
                            scheduler.schedule(new StatusPollTask(taskId, callback), 10, TimeUnit.SECONDS);
                        }
                    } else {
                        scheduler.schedule(new StatusPollTask(taskId, callback), 10, TimeUnit.SECONDS);
                    }
                }
            };
            // The call is enqueued asynchronously through the Firebase Performance wrapper for
            // OkHttp and is also stored in httpClient.c. run returns at once, and the listener
            // above continues the chain when the response arrives.
            d.s.d.a.c_2 httpClient = d.s.d.a.c_2.a();
            Request request = d.s.d.a.h.a.a(url, null);
            d.s.d.a.f.a responseHandler = new d.s.d.a.f.a(requestListener, null);
            FirebasePerfOkHttpClient.enqueue(httpClient.c = httpClient.b.a(request), new d.s.d.a.i.c_2(responseHandler));
        }
    }
}
