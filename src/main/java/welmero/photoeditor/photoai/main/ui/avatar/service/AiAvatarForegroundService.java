/*
 * Runs a foreground service that polls a remote avatar-generation task until it succeeds, fails or
 * runs out of time, and keeps one notification in step with the task's state. onStartCommand
 * stores the task id from the intent and schedules a TaskPollRunnable on a single-thread
 * scheduler. Each run sends one HTTP GET to the task query URL, and its response either schedules
 * a fresh runnable 10 seconds later or ends polling. Results go out as EventBus posts, PrefStore
 * status flags, analytics events and notification updates. The scheduler and taskId fields are
 * shared by start commands, cancelTask and the poll responses, which compare against them so stale
 * work is dropped.
 */
package welmero.photoeditor.photoai.main.ui.avatar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import d.e.a.a.f_2;
import app.common.Logger;
import app.foregroundservice.ForegroundService;
import app.analytics.EasyTracker;
import common.base.network.http.HttpClient;
import d.p.d.a.callback.CommonCallback;
import common.base.network.http.error.AiApiError;
import network.listener.ResponseAdapter;
import network.listener.ResponseListener;
import d.p.d.a.request.GetRequestFactory;

import ai.request.PhotoUtils;
import app.storage.prefs.PrefStore;
import app.util.AppUsageUtils;
import app.avatar.model.EmptyHolder;
import app.avatar.model.LongToken;
import app.avatar.model.PathGroup;
import app.avatar.model.ShareItem;
import app.model.TimedEntry;
import app.task2.AvatarDraftSaver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.MainActivity;

/**
 * Registers with EventBus for its whole lifetime, from onCreate to onDestroy, so it receives
 * EmptyHolder events while alive.
 */
public class AiAvatarForegroundService extends ForegroundService {
    
    public static final Logger logger = Logger.forClass(AiAvatarForegroundService.class);
    
    /**
     * Set to the service itself in onCreate; showNotification and createRemoteViews read it, so
     * neither may run before onCreate.
     */
    public Context context;
    
    /**
     * Holds the notification most recently built by showNotification; startForeground reads it
     * right after showNotification, so that call order must be kept.
     */
    public Notification notification;
    
    /**
     * Set only in onCreate and never cleared; the stop command checks it before calling
     * stopForeground.
     */
    public boolean foreground = false;

    /**
     * Id of the task being polled; null after cancelTask, and compared by
     * TaskPollRunnable.isCurrent.
     */
    public String taskId;
    /**
     * A new executor is made for each start command; null means no polling is active.
     */
    public ScheduledExecutorService scheduler;
    /**
     * Filled only when a task succeeds; showNotification copies it into the activity intent.
     */
    public final List<String> imageUrls = new ArrayList<>();

    /**
     * Shuts down the poll scheduler and clears the service's task id. A TaskPollRunnable keeps its
     * own copy of the id, so a response that is already in flight no longer matches and is
     * dropped.
     */
    public static void cancelTask(AiAvatarForegroundService avatarService) {
        if (avatarService.scheduler != null && !avatarService.scheduler.isShutdown()) {
            avatarService.scheduler.shutdownNow();
            avatarService.scheduler = null;
        }
        avatarService.taskId = null;
    }

    /**
     * Only failures go through this hook; the success path is handled inline in the poll response.
     */
    public interface TaskCallback {
        void onFailure(AiApiError error);
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        logger.debug("==> onCreate");
        // Needed for onUpdateNotificationEvent to receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        
        // Creates a silent channel with default importance, but showNotification sets the builder
        // to a different channel id, so the built notification does not use this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                NotificationChannel mChannel = new NotificationChannel("toolbar", getString(R.string.tv_main_fun_ai_avatar_title), NotificationManager.IMPORTANCE_DEFAULT);
                mChannel.setSound(null, null);
                mChannel.enableVibration(false);
                nm.createNotificationChannel(mChannel);
            }
        }

        showNotification(createRemoteViews(), "running");
        // Uses the same id, 3201110, that showNotification passes to notify, so later updates
        // replace this foreground notification in place.
        startForeground(3201110, notification);
        foreground = true;
    }
    
    @Override
    public void onDestroy() {
        // Stops pending polls first so no response runs its callback after the service is gone.
        cancelTask(this);
        stopForeground(true);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        logger.debug("onStartCommand");
        // A stop request tears the service down without touching the task or the prefs; onDestroy
        // then cancels polling.
        if (intent != null && "stop_service".equals(intent.getAction())) {
            logger.debug("stop service command");
            if (foreground) stopForeground(true);
            stopSelf();
            return START_STICKY;
        } else {
            // Every other command, even one with a null intent, resets the notification to the
            // running text and re-enters the foreground.
            showNotification(createRemoteViews(), "running");
            startForeground(3201110, notification);
        }
        
        // A sticky restart by the system delivers a null intent, so no poll starts then, although
        // the running flag below is still written.
        if (intent != null) {
            // Cancelling first means responses still in flight for the previous task fail
            // isCurrent and are ignored.
            cancelTask(this);
            this.taskId = intent.getStringExtra("task_id");
            logger.debug("startTask");
            EasyTracker.getInstance().trackEvent("NET_AvatarBegin", null);
         
            scheduler = Executors.newSingleThreadScheduledExecutor();
            TaskPollRunnable tpr = new TaskPollRunnable(taskId, taskCallback);
            // Only the first poll is scheduled here; each later one is scheduled from the previous
            // response, so at most one request per task is outstanding.
            scheduler.schedule(tpr, 10, TimeUnit.SECONDS);
        }
        PrefStore.setAvatarIsRunning(getApplicationContext(),"running");
        return START_STICKY;
    }

    /**
     * Clears the saved task id, marks the run as failed and reports the error code as a string;
     * for example, the timeout passes -1 and a failed status passes 123.
     */
    public final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onFailure(AiApiError error) {
            PrefStore.setCurrentTaskId(getApplicationContext(), null);
            PrefStore.setAvatarIsRunning(getApplicationContext(),"failed");
            logger.info("failed to" +error.message);
            showNotification(createRemoteViews(), "failed");
            // A null url list with an error code marks failure; the success path posts urls with a
            // null code instead.
            EventBus.getDefault().post(new PathGroup( null, String.valueOf(error.code)));
            // The ShareItem with progress 0 is only posted when the pro status pref is on,
            // matching the progress updates in the poll response.
            if (PrefStore.getEnableAvatarProStatus(getApplicationContext())) {
                EventBus.getDefault().post(new ShareItem(taskId, "failed", String.valueOf(error.code),0));
            }
            HashMap<String,Object> paramMap = new HashMap<>();
            paramMap.put("failure_reason",error.message.toString());
            EasyTracker.getInstance().trackEvent("NET_AvatarFail",paramMap);
        }
    };

    /**
     * Captures the task id at creation, so a runnable keeps its own id even after the service
     * field changes. Each run makes a single request, and a response that keeps polling builds a
     * new runnable with the same id and callback.
     */
    public class TaskPollRunnable implements Runnable {
        public final String taskId;
        public final TaskCallback callback;
        public TaskPollRunnable(String taskId, TaskCallback callback) {
            this.taskId = taskId;
            this.callback = callback;
        }

        /**
         * False once cancelTask ran or a later start command took over, so a response still in
         * flight neither reports nor polls again.
         */
        private boolean isCurrent() {
            return scheduler != null && TextUtils.equals(taskId, AiAvatarForegroundService.this.taskId);
        }
        
        @Override
        public void run() {
            
            // Every 20 minutes: give up after one hour since the task started, otherwise post the next check time
            if (System.currentTimeMillis() > PrefStore.getKeyTaskRunningTime(getApplicationContext()) + 1200000) {
                // Example: with the start and running times both at T, a run at T+21 minutes
                // passes the 20-minute gate and sets the running time to now; since 21 minutes is
                // under 3,600,000 ms the else branch runs. The hour limit is only tested on runs
                // that pass this gate.
                PrefStore.setKeyTaskRunningTime(getApplicationContext(),System.currentTimeMillis());
                if (System.currentTimeMillis() > PrefStore.getKeyTaskStartTime(getApplicationContext()) + 3600000) {
                    if (callback != null) {
                        AiApiError error = new AiApiError(-1, "Big wait time exceeded");
                        callback.onFailure(error);
                        logger.debug("The task is not finished, but the maximum waiting time has been exceeded.");
                    }
                    cancelTask(AiAvatarForegroundService.this);
                    // Returning here sends no request and schedules nothing, so polling stops, and
                    // the scheduler is shut down.
                    return;
                } else {
                    // The token carries a time 300,000 ms, five minutes, after now.
                    LongToken longToken = new LongToken(System.currentTimeMillis() + 300000);
                    EventBus.getDefault().post(longToken);
                }
            }
            
            // The task id is appended as the last query parameter of the URL that PhotoUtils
            // builds.
            String url = PhotoUtils.buildTaskQueryUrl() + "&task_id=" +  taskId;
            // Callbacks come from the HTTP layer's thread, not the scheduler's, so each checks
            // isCurrent before touching the scheduler field, which cancelTask may have nulled.
            ResponseListener listener = new ResponseListener() {
                
                @Override
                public void onFailure(Object data) {
                    if (!isCurrent()) {
                        return;
                    }
                    // Network failures retry every 10 seconds with no count limit; only the time
                    // gate at the top of run ends them.
                    scheduler.schedule(new TaskPollRunnable(taskId, callback), 10, TimeUnit.SECONDS);
                }
                
                @Override
                public void onSuccess(Object data) {
                    if (!isCurrent()) {
                        return;
                    }
                    // A null body schedules nothing, which ends polling. A missing "data" object
                    // or a mismatched task_id polls again after 10 seconds.
                    if (data == null) {
                        return;
                    }

                    // Assumes the adapter hands over the parsed body as a JSONObject.
                    JSONObject jo = ((JSONObject) data).optJSONObject("data");
                    ArrayList<String> urls = new ArrayList<>();
                    // optString gives an empty string when task_id is absent, which never matches,
                    // so that case falls through to a repoll.
                    if (jo != null && jo.optString("task_id").equalsIgnoreCase(taskId)) {
                        // A missing status comes back as an empty string and falls to the final
                        // else branch, which polls again.
                        String status = jo.optString("status");
                        int progress = jo.optInt("progress");
                        logger.debug("status: " + status+" progress: "+progress);
                        if (PrefStore.getEnableAvatarProStatus( getApplicationContext())) {
                            EventBus.getDefault().post(new ShareItem(taskId, status, null,progress ));
                        }
                        if (status.equalsIgnoreCase("failed")) {
                            // The failure callback runs before the scheduler is shut down, so it
                            // still sees the task id, and nothing else gets queued for this task.
                            if (callback != null) {
                                AiApiError error = new AiApiError(123, "Task returns failed");
                                callback.onFailure(error);
                            }
                            cancelTask(AiAvatarForegroundService.this);
                        } else if (status.equalsIgnoreCase("success")) {
                            // A missing result or images array leaves urls empty, and the task is
                            // still handled as a success.
                            JSONObject result = jo.optJSONObject("result");
                            if (result != null) {
                                JSONArray imagesJa = result.optJSONArray("images");
                                if (imagesJa != null) {
                                    for (int i = 0; i < imagesJa.length(); i++) {
                                        String imgUrl = imagesJa.optString(i);
                                        urls.add(imgUrl);
                                    }
                                }
                            }
                            
                            if (callback != null) {
                                final TimedEntry record = new TimedEntry();
                                // The draft title comes from the saved current task id in
                                // PrefStore, not from this runnable's taskId.
                                record.title = PrefStore.getCurrentTaskId(getApplicationContext());
                                record.tags = urls;
                                // Each success gets a one-off executor; shutdown lets the queued
                                // save finish and then lets the thread end.
                                ExecutorService executor = Executors.newSingleThreadExecutor();
                                executor.execute(new AvatarDraftSaver(record));
                                executor.shutdown();
                                PrefStore.setAvatarIsRunning(getApplicationContext(),"success");
                                // imageUrls must be replaced before showNotification, which copies
                                // it into the activity intent of the success notification.
                                imageUrls.clear();
                                imageUrls.addAll(urls);
                                showNotification(createRemoteViews(), "success");
                                EventBus.getDefault().post(new PathGroup(urls,null));
                                HashMap<String,Object> paramMap = new HashMap<>();
                                // Elapsed milliseconds since the saved start time are divided down
                                // to whole seconds; for example 125,000 ms becomes 125.
                                paramMap.put("processing_time",AppUsageUtils.formatDuration((System.currentTimeMillis() - PrefStore.getKeyTaskStartTime(context))/1000));
                                EasyTracker.getInstance().trackEvent("NET_AvatarSuccess",paramMap);
                            }
                            // Runs even when callback is null, so a success always stops polling.
                            cancelTask(AiAvatarForegroundService.this);
                        } else {

                            // Any other status, including an empty one, keeps polling every 10
                            // seconds.
                            scheduler.schedule(new TaskPollRunnable(taskId, callback), 10, TimeUnit.SECONDS);
                        }
                    } else {
                        scheduler.schedule(new TaskPollRunnable(taskId, callback), 10, TimeUnit.SECONDS);
                    }
                }
            };
            HttpClient httpManager = HttpClient.getInstance(false);
            Request request = GetRequestFactory.buildGetRequest(url, null);
            ResponseAdapter dispatcher = new ResponseAdapter(listener, null);
            // Sends the request asynchronously and stores the call on the shared client's call
            // field, overwriting whatever call was stored there before.
            FirebasePerfOkHttpClient.enqueue(httpManager.call = httpManager.client.newCall(request), new CommonCallback(dispatcher));
        }
    }

    /**
     * Builds the notification for one of three status strings and both shows it and stores it in
     * the notification field; it is also called from poll responses and from EventBus events.
     */
    public void showNotification(RemoteViews remoteViews, String taskStatus) {
        String notificationTitle = context.getResources().getString(R.string.tv_main_fun_ai_avatar_title);
        // Any other status string leaves the start text that createRemoteViews already set.
        switch (taskStatus) {
            case "running":
                remoteViews.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.notification_content_start));
                break;
            
            case "success":
                remoteViews.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.notification_content_finished));
                break;
            
            case "failed":
                remoteViews.setTextViewText(R.id.tv_content, context.getResources().getString(R.string.msg_data_error_failed));
                break;
        }

        Intent intent = new Intent(this, MainActivity.class);
        // The url list is attached only once a success has filled it.
        if (imageUrls.size() > 0) {
            intent.putStringArrayListExtra("url_list_service_to_activity", (ArrayList<String>) imageUrls);
        }
        intent.putExtra("task_status",taskStatus);
        intent.putExtra("task_need_jump",true);
        // With the fixed request code 1101, FLAG_UPDATE_CURRENT makes each call replace the extras
        // of the one pending intent, so a tap opens MainActivity with the latest status and urls;
        // Android 12 and later also require an explicit mutability flag.
        int intentFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intentFlag |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1101, intent, intentFlag);
        
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setCustomContentView(remoteViews)
                .setCustomBigContentView(remoteViews)
                .setSmallIcon(R.drawable.img_avatar_notification_icon)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.img_avatar_notification_icon))
                .setOngoing(true)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent);
        
         // Finished and failed notifications can be dismissed and close when tapped, while the
         // running one stays ongoing.
         if (taskStatus.equals("success")||taskStatus.equals("failed")) {
                 builder.setOngoing(false);
                 builder.setAutoCancel(true);
        }
        
        // The channel is created again on every call; creating a channel that already exists does
        // not change its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("ai_avatar_channel_id", notificationTitle, NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("ai_avatar_channel_des");
            manager.createNotificationChannel(mChannel);
            builder.setChannelId("ai_avatar_channel_id");
        }
        
        notification = builder.build();
        
        // Posts under the foreground id, replacing whatever notification is shown.
        manager.notify(3201110, notification);
    }

    /**
     * On Android 12 and later, picks the layout with the icon only when the detected name equals
     * f_2.c[0], and otherwise uses the other layout with no icon. Below Android 12 it always uses
     * the icon layout. Both layouts start with the running text.
     */
    public final RemoteViews createRemoteViews() {
        RemoteViews remoteViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            String expectedRomName = f_2.c[0];
            // f_2.u is a static cache, so detection runs only when it is null and later calls
            // reuse the stored result.
            f_2.a romInfo = f_2.u;
            // Detect the ROM once from brand and manufacturer and cache it
            if (romInfo == null) {
                f_2.u = new f_2.a();
                String brand;
                // An empty or unreadable brand, like the manufacturer below, falls back to the
                // string unknown.
                try {
                    String buildBrand = Build.BRAND;
                    if (!TextUtils.isEmpty(buildBrand)) {
                        brand = buildBrand.toLowerCase();
                    } else {
                        brand = "unknown";
                    }
                } catch (Throwable t) {
                    brand = "unknown";
                }
                String manufacturer = "unknown";
                try {
                    String buildManufacturer = Build.MANUFACTURER;
                    if (!TextUtils.isEmpty(buildManufacturer)) {
                        manufacturer = buildManufacturer.toLowerCase();
                    }
                } catch (Throwable t) {
                }
                // The arrays are tried in a fixed order with the lowercase brand and manufacturer,
                // and the first match wins; a_4 takes that array's first element and b comes from
                // f_2.a with that branch's property key.
                if (f_2.b(brand, manufacturer, f_2.a_4)) {
                    f_2.u.a_4 = f_2.a_4[0];
                    String version = f_2.a("ro.build.version.emui");
                    // Keeps only the part after the first underscore; for example a value of X_1.2
                    // gives 1.2, and a value with no underscore is kept whole.
                    String[] parts = version.split("_");
                    if (parts.length > 1) {
                        f_2.u.b = parts[1];
                    } else {
                        f_2.u.b = version;
                    }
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
                    // These later arrays only set a_4; all of them share the f_2.a("") call below
                    // for b.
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
                        // With no array matched, the lowercase manufacturer itself becomes the
                        // name.
                        f_2.u.a_4 = manufacturer;
                    }
                    f_2.u.b = f_2.a("");
                }
                romInfo = f_2.u;
            }
            if (expectedRomName.equals(romInfo.a_4)) {
                remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification_about_avatar);
                remoteViews.setImageViewResource(R.id.icon_container, R.drawable.img_avatar_notification_icon);
                remoteViews.setTextViewText(R.id.tv_content,context.getResources().getString(R.string.notification_content_start));
            }else {
                remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification_about_avatar_simale);
                remoteViews.setTextViewText(R.id.tv_content,context.getResources().getString(R.string.notification_content_start));
            }
        }else {
            remoteViews = new RemoteViews(getPackageName(), R.layout.view_notification_about_avatar);
            remoteViews.setImageViewResource(R.id.icon_container, R.drawable.img_avatar_notification_icon);
            remoteViews.setTextViewText(R.id.tv_content,context.getResources().getString(R.string.notification_content_start));
        }
        return remoteViews;
    }
    
    /**
     * Each EmptyHolder event redraws the notification with the running status on the main thread,
     * even after a task has finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateNotificationEvent(EmptyHolder holder) {
        showNotification(createRemoteViews(), "running");
    }
    
    /**
     * Lets bound clients reach this service instance through the ForegroundService binder type.
     */
    public class LocalBinder extends ForegroundService.ForegroundBinder {
        @Override
        public ForegroundService getService() {
            return AiAvatarForegroundService.this;
        }
    }
}
