/*
 * Builds AI image-edit requests for face beauty, colorize, descratch, enhance and object removal,
 * posts them to the server, and logs analytics events for each stage. Each submit method turns the
 * request item into RequestParams, picks an endpoint path (async, imagedata sync or imageuri
 * sync), adds the common query parameters and a fresh UUID request_id, logs a Begin event, then
 * posts through the inherited postJson. On success, the inherited asyncMode flag decides how the
 * response is handled: it is either parsed directly into a NamedBitmap by ParseImageResponseTask
 * or handed to TaskStatusPoller, which calls back later. Failures arrive as AiApiError and are
 * logged, then passed to the optional callback. dispatch is the entry point for removal; it sends
 * data items straight to submitRemove and sends other items through OssManager first.
 */
package ai.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.HashMap;
import java.util.UUID;

import org.json.JSONObject;

import app.context.LocaleUtil;
import app.util.ArgBuilder;
import app.config.RemoteConfig;
import app.analytics.EasyTracker;
import common.base.network.http.error.AiApiError;
import network.listener.ResponseListener;
import d.p.d.a.request.RequestParams;
import app.storage.prefs.RemoteConfigs;
import app.storage.prefs.PrefStore;
import app.billing.LicenseChecker;
import app.upload.OssManager;
import app.util.AppUsageUtils;
import ai.app.lib.data.model.callback.AiResultCallback;
import ai.app.lib.data.model.item.media.BeautyRequest;
import ai.app.lib.data.model.item.picture.ModelEditRequest;
import photo.editor.ai.edit.main.item.common.RequestInfo;
import app.model.image.ImageItem;
import app.filter.model.NamedBitmap;
import app.save.task.ParseImageResponseTask;
import welmero.photoeditor.photoai.application.MainApplication;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * Sends the AI image requests (beauty, colorize, descratch, enhance, remove) and reports their events.
 */
public class AiImageEditor extends AiApiClient {
    /**
     * Shared singleton. It is volatile so that the double-checked locking in getInstance never
     * lets another thread see a reference to an object that is only partly built.
     */
    public static volatile AiImageEditor instance;
    /**
     * The outer null check avoids taking the lock once the instance exists. The inner check, made
     * under the class lock, stops two threads that both saw null from each building an editor, so
     * every caller receives the same object.
     */
    public static AiImageEditor getInstance() {
        if (instance == null) {
            synchronized (AiImageEditor.class) {
                if (instance == null) {
                    instance = new AiImageEditor();
                }
            }
        }
        return instance;
    }

    /**
     * Beauty always posts to a facebeauty sync endpoint and always parses the response directly;
     * it never uses the async path or TaskStatusPoller. The four slider values are sent as their
     * String.valueOf forms, for example a whitening of 30 becomes "30".
     */
    @Override
    public void submitBeauty(BeautyRequest item, final AiResultCallback callback) {
        final long startTime = System.currentTimeMillis();
        final RequestInfo requestInfo;
        if (item == null) {
            requestInfo = null;
        } else {
            RequestParams params = new RequestParams();
            params.put("whitening", String.valueOf(item.whitening));
            params.put("smoothing", String.valueOf(item.smoothing));
            params.put("face_lifting", String.valueOf(item.faceLifting));
            params.put("eye_enlarging", String.valueOf(item.eyeEnlarging));
            // When type is 1, item.url is sent under the imagedata key and the imagedata endpoint
            // is chosen below. Any other type sends it under imageuri and uses the imageuri
            // endpoint, so the parameter key and the URL path always agree.
            if (item.type == 1) {
                params.put("imagedata", item.url);
            } else {
                params.put("imageuri", item.url);
            }
            // Each call gets a new random UUID. It goes into the request_id query parameter and
            // into every analytics event for this call, so the Begin, Success and Fail records of
            // one request can be matched.
            String newRequestId = UUID.randomUUID().toString();
            Uri.Builder builder;
            if (item.type == 1) {
                builder = ArgBuilder.buildApiUri("api/facebeauty/imagedata/sync");
            } else {
                builder = ArgBuilder.buildApiUri("api/facebeauty/imageuri/sync");
            }
            // The common parameters are appended before request_id, so request_id comes after them
            // in the built query string.
            PhotoUtils.appendCommonParams(builder);
            builder.appendQueryParameter("request_id", newRequestId);
            String url = builder.build().toString();
            requestInfo = new RequestInfo(newRequestId, url, params);
        }
        // Held in a final local so the anonymous listener and the HashMap initializers inside it
        // can capture the id.
        final String requestId = requestInfo.requestId;
        // The request is counted with the current asyncMode value, even though the beauty URL
        // above is always a sync endpoint.
        AiApiTracker.reportRequest("beauty", "default", asyncMode);
        HashMap beginMap = ArgBuilder.createMap("model", "default");
        beginMap.put("is_async", asyncMode);
        beginMap.put("request_id", requestId);
        EasyTracker.getInstance().trackEvent("NET_BeautyBegin", beginMap);
        // postJson sends requestInfo.params to requestInfo.url. The listener receives the decoded
        // body in onSuccess or an AiApiError in onFailure.
        postJson(requestInfo.url, requestInfo.params, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // Elapsed time runs from the start of submitBeauty, so it covers parameter
                // building as well as the network call. used_time is in whole seconds through long
                // division: 2750 ms gives 2750 / 1000 = 2 before formatDuration.
                final long diff = System.currentTimeMillis() - startTime;
                EasyTracker.getInstance().trackEvent("NET_BeautySuccess", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("model", "default");
                        put("is_async", asyncMode);
                        put("request_id", requestId);
                    }
                });
                // The tracker gets the raw millisecond value, not the rounded seconds used in the
                // event map.
                AiApiTracker.reportSuccess("beauty", "default", diff, asyncMode);
                // The body is cast to JSONObject. The task decodes it into a NamedBitmap and
                // delivers it through onResult after execute starts it. onStart is left empty.
                ParseImageResponseTask task = new ParseImageResponseTask((JSONObject) response);
                task.responseCallback = new ParseImageResponseTask.ImageResponseCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onResult(NamedBitmap namedBitmap) {
                        // The callback is optional. When it is null, the decoded bitmap is dropped
                        // once analytics have been sent.
                        if (callback != null) {
                            callback.onSuccess(namedBitmap);
                        }
                    }
                };
                task.execute();
            }

            @Override
            public void onFailure(Object response) {
                final long diff = System.currentTimeMillis() - startTime;
                // onFailure always casts its argument to AiApiError. The code field becomes the
                // error_code in the Fail event, and the same error object is forwarded to the
                // caller.
                final AiApiError error = (AiApiError) response;
                final int errCode = error.code;
                EasyTracker.getInstance().trackEvent("NET_BeautyFail", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("error_code", errCode);
                        put("model", "default");
                        put("is_async", asyncMode);
                        put("request_id", requestId);
                    }
                });

                AiApiTracker.reportFailure("beauty", "default", diff, asyncMode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, null);
    }

    /**
     * Colorize takes the model name from item.model and uses it in every event and tracker call.
     * buildImageParams supplies the model, image and type parameters that beauty builds by hand.
     */
    @Override
    public void submitColorize(ModelEditRequest item, final AiResultCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String serverModelType = item.model;
        RequestParams params = PhotoUtils.buildImageParams(serverModelType, item.url, item.type);
        final String requestId = UUID.randomUUID().toString();
        Uri.Builder builder;
        // The async endpoint is used when either the remote config or the local preference turns
        // async requests on. Only when both are off does item.type choose between the two sync
        // paths. Example: remote off, preference on, type 1 gives api/colorize/async.
        if (RemoteConfigs.isRequestUsingAsyncMode() || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext)) {
            builder = ArgBuilder.buildApiUri("api/colorize/async");
        } else if (item.type == 1) {
            builder = ArgBuilder.buildApiUri("api/colorize/imagedata/sync");
        } else {
            builder = ArgBuilder.buildApiUri("api/colorize/imageuri/sync");
        }
        PhotoUtils.appendCommonParams(builder);
        builder.appendQueryParameter("request_id", requestId);
        String url = builder.build().toString();
        AiApiTracker.reportRequest("colorize", serverModelType, asyncMode);
        HashMap beginMap = ArgBuilder.createMap("model", serverModelType);
        beginMap.put("is_async", asyncMode);
        beginMap.put("request_id", requestId);
        EasyTracker.getInstance().trackEvent("NET_ColorizeBegin", beginMap);
        // The optimize flag starts true and stays true whenever the remote key
        // app_IsColorizeUseOptimizeVersion is true. Otherwise it needs
        // enable_colorize_advanced_model set in the "main" preferences. Example: remote false and
        // preference true keeps it true; both false clears it. A null preferences object also
        // clears it.
        boolean useOptimizeVersion = true;
        Context context = LocaleUtil.appContext;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // The key name passes through resolveKey before the boolean is read, with false as the
        // default.
        if (!remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsColorizeUseOptimizeVersion"), false)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences == null || !sharedPreferences.getBoolean("enable_colorize_advanced_model", false)) {
                useOptimizeVersion = false;
            }
        }
        // The flag is added only when it is true; a false result leaves the key out of the request
        // rather than sending "false".
        if (useOptimizeVersion) {
            params.put("is_optimize_version ", "true");
        }
        // The license state is sent as the string "true" or "false". It is put in after the
        // optimize flag, and both are in params before postJson reads them.
        params.put("is_pro", String.valueOf(LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed()));
        postJson(url, params, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // asyncMode decides how the response is read. When false, it is a JSON image
                // result that is parsed at once. When true, it is passed to TaskStatusPoller,
                // which reports back later through the AiResultCallback.
                if (!asyncMode) {
                    // On the direct-parse path the events record is_async as a literal FALSE,
                    // matching the branch just taken.
                    final long diff = System.currentTimeMillis() - startTime;
                    EasyTracker.getInstance().trackEvent("NET_ColorizeSuccess", new HashMap<String, Object>() {
                        {
                            put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                            put("model", serverModelType);
                            put("is_async", Boolean.FALSE);
                            put("request_id", requestId);
                        }
                    });
                    // Reported as not async, so this branch's success counts stay separate from
                    // the poller branch below.
                    AiApiTracker.reportSuccess("colorize", serverModelType, diff, false);
                    ParseImageResponseTask task = new ParseImageResponseTask((JSONObject) response);
                    task.responseCallback = new ParseImageResponseTask.ImageResponseCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(NamedBitmap namedBitmap) {
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }
                    };
                    task.execute();
                } else {
                    // The raw response and EditBarType.Colorize go to TaskStatusPoller. Its
                    // callbacks measure time from startTime, so used_time here includes all the
                    // polling time, not just the first post.
                    TaskStatusPoller.getInstance().startQuery(response, EditBarType.Colorize, new AiResultCallback() {
                        @Override
                        public void onSuccess(NamedBitmap namedBitmap) {
                            // Success arrives from the poller already as a NamedBitmap, so this
                            // branch does no ParseImageResponseTask step of its own.
                            final long diff = System.currentTimeMillis() - startTime;
                            EasyTracker.getInstance().trackEvent("NET_ColorizeSuccess", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("model", serverModelType);
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });
                            AiApiTracker.reportSuccess("colorize", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }

                        @Override
                        public void onError(AiApiError e) {
                            // Poller errors are logged with is_async TRUE and the poller's
                            // AiApiError code, then handed to the caller unchanged.
                            final long diff = System.currentTimeMillis() - startTime;
                            final int errCode = e.code;
                            EasyTracker.getInstance().trackEvent("NET_ColorizeFail", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("error_code", errCode);
                                    put("model", serverModelType);
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });

                            AiApiTracker.reportFailure("colorize", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object response) {
                // A failure of the initial post ends the request here. No parse task or poller is
                // started, and is_async records whatever asyncMode holds at the time.
                final long diff = System.currentTimeMillis() - startTime;
                final AiApiError error = (AiApiError) response;
                final int errCode = error.code;
                EasyTracker.getInstance().trackEvent("NET_ColorizeFail", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("error_code", errCode);
                        put("model", serverModelType);
                        put("is_async", asyncMode);
                        put("request_id", requestId);
                    }
                });

                AiApiTracker.reportFailure("colorize", serverModelType, diff, asyncMode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, null);
    }

    /**
     * Descratch follows the same flow as colorize, with descratch endpoints, EditBarType.Descratch
     * and its own optimize keys. Here the request is counted with AiApiTracker before the
     * parameters and URL are built.
     */
    @Override
    public void submitDescratch(ModelEditRequest item, final AiResultCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String serverModelType = item.model;
        AiApiTracker.reportRequest("descratch", serverModelType, asyncMode);
        RequestParams params = PhotoUtils.buildImageParams(item.model, item.url, item.type);
        final String requestId = UUID.randomUUID().toString();
        Uri.Builder builder;
        // Same endpoint rule as colorize: either async switch picks api/descratch/async, otherwise
        // type 1 picks imagedata sync and any other type picks imageuri sync.
        if (RemoteConfigs.isRequestUsingAsyncMode() || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext)) {
            builder = ArgBuilder.buildApiUri("api/descratch/async");
        } else if (item.type == 1) {
            builder = ArgBuilder.buildApiUri("api/descratch/imagedata/sync");
        } else {
            builder = ArgBuilder.buildApiUri("api/descratch/imageuri/sync");
        }
        PhotoUtils.appendCommonParams(builder);
        builder.appendQueryParameter("request_id", requestId);
        String url = builder.build().toString();
        // The Begin event map is built with an anonymous HashMap initializer. It holds the same
        // three keys as colorize's Begin event.
        EasyTracker.getInstance().trackEvent("NET_DescratchBegin", new HashMap<String, Object>() {
            {
                put("model", serverModelType);
                put("request_id", requestId);
                put("is_async", asyncMode);
            }
        });
        // True if app_IsDescratchUseOptimizeVersion is true remotely, or else if
        // enable_descratch_advanced_model is true in the "main" preferences. A missing preference
        // or a null preferences object leaves it false.
        boolean useOptimizeVersion = true;
        Context context = LocaleUtil.appContext;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        if (!remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsDescratchUseOptimizeVersion"), false)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("main",
                    Context.MODE_PRIVATE);
            if (sharedPreferences == null || !sharedPreferences.getBoolean("enable_descratch_advanced_model", false)) {
                useOptimizeVersion = false;
            }
        }
        if (useOptimizeVersion) {
            params.put("is_optimize_version ", "true");
        }
        // Appended last, so the posted body always carries the current license state.
        params.put("is_pro", String.valueOf(LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed()));
        postJson(url, params, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // As in colorize, asyncMode alone decides here between parsing the body at once
                // and polling with TaskStatusPoller.
                if (!asyncMode) {
                    final long diff = System.currentTimeMillis() - startTime;
                    EasyTracker.getInstance().trackEvent("NET_DescratchSuccess", new HashMap<String, Object>() {
                        {
                            put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                            put("model", serverModelType);
                            put("is_async", Boolean.FALSE);
                            put("request_id", requestId);
                        }
                    });
                    AiApiTracker.reportSuccess("descratch", serverModelType, diff, false);
                    ParseImageResponseTask task = new ParseImageResponseTask((JSONObject) response);
                    task.responseCallback = new ParseImageResponseTask.ImageResponseCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(NamedBitmap namedBitmap) {
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }
                    };
                    task.execute();
                } else {
                    // EditBarType.Descratch tells the poller which edit the task belongs to. Its
                    // callbacks below log with is_async TRUE.
                    TaskStatusPoller.getInstance().startQuery(response, EditBarType.Descratch, new AiResultCallback() {
                        @Override
                        public void onSuccess(NamedBitmap namedBitmap) {
                            final long diff = System.currentTimeMillis() - startTime;
                            EasyTracker.getInstance().trackEvent("NET_DescratchSuccess", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("model", serverModelType);
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });
                            AiApiTracker.reportSuccess("descratch", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }

                        @Override
                        public void onError(AiApiError e) {
                            final long diff = System.currentTimeMillis() - startTime;
                            final int errCode = e.code;
                            EasyTracker.getInstance().trackEvent("NET_DescratchFail", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("error_code", errCode);
                                    put("model", serverModelType);
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });

                            AiApiTracker.reportFailure("descratch", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object response) {
                // Errors from the first post are logged and forwarded; the poller is never started
                // for them.
                final long diff = System.currentTimeMillis() - startTime;
                final AiApiError error = (AiApiError) response;
                final int errCode = error.code;
                EasyTracker.getInstance().trackEvent("NET_DescratchFail", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("error_code", errCode);
                        put("model", serverModelType);
                        put("is_async", asyncMode);
                        put("request_id", requestId);
                    }
                });

                AiApiTracker.reportFailure("descratch", serverModelType, diff, asyncMode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, null);
    }

    /**
     * Enhance adds two things the other edits lack: an optional upscale flag, and an optimize flag
     * capped by a stored count of successful enhancements, which is raised after each success.
     */
    @Override
    public void submitEnhance(ModelEditRequest item, final AiResultCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String serverModelType = item.model;
        // The names advanced_v1 and advanced_v2 are matched ignoring case, so "Advanced_V1" also
        // logs this event. The event records the model and a boolean is_pro before the request is
        // built.
        if ("advanced_v1".equalsIgnoreCase(serverModelType) || "advanced_v2".equalsIgnoreCase(serverModelType)) {
            HashMap advancedMap = ArgBuilder.createMap("model", serverModelType);
            advancedMap.put("is_pro", LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed());
            EasyTracker.getInstance().trackEvent("RPT_EnhanceUseAdvancedModel", advancedMap);
        }
        RequestParams params = PhotoUtils.buildImageParams(item.model, item.url, item.type);
        final String requestId = UUID.randomUUID().toString();
        Uri.Builder builder;
        // Same endpoint rule as the other edits, using the enhance paths.
        if (RemoteConfigs.isRequestUsingAsyncMode() || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext)) {
            builder = ArgBuilder.buildApiUri("api/enhance/async");
        } else if (item.type == 1) {
            builder = ArgBuilder.buildApiUri("api/enhance/imagedata/sync");
        } else {
            builder = ArgBuilder.buildApiUri("api/enhance/imageuri/sync");
        }
        PhotoUtils.appendCommonParams(builder);
        builder.appendQueryParameter("request_id", requestId);
        String url = builder.build().toString();
        AiApiTracker.reportRequest("enhance", serverModelType, asyncMode);
        EasyTracker.getInstance().trackEvent("NET_EnhanceBegin", new HashMap<String, Object>() {
            {
                put("model", serverModelType);
                put("request_id", requestId);
                put("is_async", asyncMode);
            }
        });
        // When app_SupportScaleImage is true, the is_upscale key is added as the string "true".
        // When false or missing, the key is not sent.
        RemoteConfig scaleConfig = RemoteConfig.getInstance();
        if (scaleConfig.getBoolean(scaleConfig.resolveKey("app_SupportScaleImage"), false)) {
            params.put("is_upscale ", "true");
        }
        // Unlike colorize and descratch, the flag starts false. If the remote key is false, it
        // needs the enable_enhance_advanced_model preference and a use count under the cap. If the
        // remote key is true, it needs only the count under the cap. Example with the default cap
        // of 2: count 1 gives true, count 2 gives false.
        boolean useOptimizeVersion = false;
        Context context = LocaleUtil.appContext;
        RemoteConfig optimizeConfig = RemoteConfig.getInstance();
        if (!optimizeConfig.getBoolean(optimizeConfig.resolveKey("app_IsEnhanceUseOptimizeVersion"), false)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (sharedPreferences != null) {
                useOptimizeVersion = sharedPreferences.getBoolean("enable_enhance_advanced_model", false);
                if (useOptimizeVersion) {
                    // The cap is read from app_EnhanceAdvancedModelMaxUseCount without resolveKey,
                    // defaulting to 2. useCount equal to the cap already disables the optimize
                    // flag.
                    long useCount = PrefStore.getPhotoEnhanceProcessCount(context);
                    long maxUseCount = RemoteConfig.getInstance().getLong("app_EnhanceAdvancedModelMaxUseCount", 2L);
                    if (useCount >= maxUseCount) {
                        useOptimizeVersion = false;
                    }
                }
            }
        } else {
            // On the remote-enabled branch the preference is not read at all; only the stored
            // count and the cap decide.
            long useCount = PrefStore.getPhotoEnhanceProcessCount(context);
            long maxUseCount = RemoteConfig.getInstance().getLong("app_EnhanceAdvancedModelMaxUseCount", 2L);
            if (useCount < maxUseCount) {
                useOptimizeVersion = true;
            }
        }
        // When chosen, the flag is added to params and a separate RPT event records that the
        // optimize version was used, together with the license state.
        if (useOptimizeVersion) {
            params.put("is_optimize_version ", "true");
            HashMap optimizeMap = ArgBuilder.createMap("model", "optimize_version");
            optimizeMap.put("is_pro", LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed());
            EasyTracker.getInstance().trackEvent("RPT_EnhanceUseOptimizeVersion", optimizeMap);
        }

        params.put("is_pro", String.valueOf(LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed()));
        postJson(url, params, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                if (!asyncMode) {
                    final long diff = System.currentTimeMillis() - startTime;
                    final MainApplication app = MainApplication.instance;
                    // The stored enhance count is read, raised by one and written back on each
                    // successful enhance, so the cap check in later calls sees it. Example: stored
                    // 1 becomes 2, and processed_count then reads back 2.
                    PrefStore.setPhotoEnhanceProcessCount(app, PrefStore.getPhotoEnhanceProcessCount(app) + 1);
                    EasyTracker.getInstance().trackEvent("NET_EnhanceSuccess", new HashMap<String, Object>() {
                        {
                            put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                            put("model", serverModelType);
                            // processed_count is read again from storage after the increment, so
                            // the event shows the new total.
                            put("processed_count", PrefStore.getPhotoEnhanceProcessCount(app));
                            put("request_id", requestId);
                            put("is_async", Boolean.FALSE);
                        }
                    });
                    AiApiTracker.reportSuccess("enhance", serverModelType, diff, false);
                    ParseImageResponseTask task = new ParseImageResponseTask((JSONObject) response);
                    task.responseCallback = new ParseImageResponseTask.ImageResponseCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(NamedBitmap namedBitmap) {
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }
                    };
                    task.execute();
                } else {
                    TaskStatusPoller.getInstance().startQuery(response, EditBarType.Enhance, new AiResultCallback() {
                        @Override
                        public void onSuccess(NamedBitmap namedBitmap) {
                            final long diff = System.currentTimeMillis() - startTime;
                            final MainApplication app = MainApplication.instance;
                            // The async success path raises the same count, so sync and polled
                            // enhancements both count toward the cap. Errors and failures leave
                            // the count unchanged.
                            PrefStore.setPhotoEnhanceProcessCount(app, PrefStore.getPhotoEnhanceProcessCount(app) + 1);
                            EasyTracker.getInstance().trackEvent("NET_EnhanceSuccess", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("model", serverModelType);
                                    put("processed_count", PrefStore.getPhotoEnhanceProcessCount(app));
                                    put("request_id", requestId);
                                    put("is_async", Boolean.TRUE);
                                }
                            });
                            AiApiTracker.reportSuccess("enhance", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }

                        @Override
                        public void onError(AiApiError e) {
                            // Poller errors do not touch the process count; only the Fail event
                            // and tracker are updated before the caller is told.
                            final long diff = System.currentTimeMillis() - startTime;
                            final int errCode = e.code;
                            EasyTracker.getInstance().trackEvent("NET_EnhanceFail", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("error_code", errCode);
                                    put("model", serverModelType);
                                    put("request_id", requestId);
                                    put("is_async", Boolean.TRUE);
                                }
                            });

                            AiApiTracker.reportFailure("enhance", serverModelType, diff, true);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object response) {
                // A failed initial post logs a Fail event with the current asyncMode and forwards
                // the AiApiError; the process count stays as it was.
                final long diff = System.currentTimeMillis() - startTime;
                final AiApiError error = (AiApiError) response;
                final int errCode = error.code;
                EasyTracker.getInstance().trackEvent("NET_EnhanceFail", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("error_code", errCode);
                        put("model", serverModelType);
                        put("request_id", requestId);
                        put("is_async", asyncMode);
                    }
                });

                AiApiTracker.reportFailure("enhance", serverModelType, diff, asyncMode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, null);
    }

    /**
     * Removal sends the image, a mask and fixed model and strategy values. It is counted under the
     * capitalized name "Remove" before the start time is taken, so that call is left out of the
     * measured time.
     */
    @Override
    public void submitRemove(ImageItem item, final AiResultCallback callback) {
        AiApiTracker.reportRequest("Remove", "default", asyncMode);
        final long startTime = System.currentTimeMillis();
        final RequestInfo requestInfo;
        if (item == null) {
            requestInfo = null;
        } else {
            RequestParams params = new RequestParams();
            // model is always "default" and strategy always "crop"; neither comes from the item.
            params.put("model", "default");
            params.put("strategy", "crop");
            if (item.type == 1) {
                params.put("imagedata", item.url);
            } else {
                params.put("imageuri", item.url);
            }
            // The mask is sent under maskdata for either image type; only the image key and
            // endpoint follow item.type.
            params.put("maskdata", item.mask);
            String newRequestId = UUID.randomUUID().toString();
            Uri.Builder builder;
            // Either async switch picks api/remove/async; otherwise type 1 picks imagedata sync
            // and any other type picks imageuri sync.
            if (RemoteConfigs.isRequestUsingAsyncMode() || PrefStore.getKeyIsRequestUsingAsyncMode(LocaleUtil.appContext)) {
                builder = ArgBuilder.buildApiUri("api/remove/async");
            } else if (item.type == 1) {
                builder = ArgBuilder.buildApiUri("api/remove/imagedata/sync");
            } else {
                builder = ArgBuilder.buildApiUri("api/remove/imageuri/sync");
            }
            PhotoUtils.appendCommonParams(builder);
            builder.appendQueryParameter("request_id", newRequestId);
            String url = builder.build().toString();
            requestInfo = new RequestInfo(newRequestId, url, params);
        }

        // The id built into the URL is reused for every event of this request.
        final String requestId = requestInfo.requestId;
        HashMap beginMap = ArgBuilder.createMap("model", "default");
        beginMap.put("is_async", asyncMode);
        beginMap.put("request_id", requestId);
        EasyTracker.getInstance().trackEvent("NET_RemoveBegin", beginMap);

        // True if app_IsRemoveUseOptimizeVersion is true remotely, or else if
        // enable_remove_advanced_model is true in the "main" preferences. Otherwise it is false.
        boolean useOptimizeVersion = true;
        Context context = LocaleUtil.appContext;
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        if (!remoteConfig.getBoolean(remoteConfig.resolveKey("app_IsRemoveUseOptimizeVersion"), false)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences("main",
                    Context.MODE_PRIVATE);
            if (sharedPreferences == null || !sharedPreferences.getBoolean("enable_remove_advanced_model", false)) {
                useOptimizeVersion = false;
            }
        }
        if (useOptimizeVersion) {
            // These flags are put into requestInfo.params, the same map that is passed to postJson
            // below.
            requestInfo.params.put("is_optimize_version ", "true");
        }
        requestInfo.params.put("is_pro", String.valueOf(LicenseChecker.getInstance(LocaleUtil.appContext).isLicensed()));

        postJson(requestInfo.url, requestInfo.params, new ResponseListener() {
            @Override
            public void onSuccess(Object response) {
                // A sync response is parsed at once into a NamedBitmap. An async one goes to
                // TaskStatusPoller with EditBarType.Remove.
                if (!asyncMode) {
                    final long diff = System.currentTimeMillis() - startTime;
                    EasyTracker.getInstance().trackEvent("NET_RemoveSuccess", new HashMap<String, Object>() {
                        {
                            put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                            put("model", "default");
                            put("is_async", Boolean.FALSE);
                            put("request_id", requestId);
                        }
                    });

                    // Sync success is reported under "Remove" with async false, matching the event
                    // above.
                    AiApiTracker.reportSuccess("Remove", "default", diff, false);

                    ParseImageResponseTask task = new ParseImageResponseTask((JSONObject) response);
                    task.responseCallback = new ParseImageResponseTask.ImageResponseCallback() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onResult(NamedBitmap namedBitmap) {
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }
                    };
                    task.execute();
                } else {
                    // The poller's callbacks measure time from startTime, so used_time includes
                    // the whole wait until the task finishes.
                    TaskStatusPoller.getInstance().startQuery(response, EditBarType.Remove, new AiResultCallback() {
                        @Override
                        public void onSuccess(NamedBitmap namedBitmap) {
                            final long diff = System.currentTimeMillis() - startTime;
                            EasyTracker.getInstance().trackEvent("NET_RemoveSuccess", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("model", "default");
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });
                            AiApiTracker.reportSuccess("Remove", "default", diff, true);
                            if (callback != null) {
                                callback.onSuccess(namedBitmap);
                            }
                        }

                        @Override
                        public void onError(AiApiError e) {
                            // A poller error is logged as a Fail event with is_async TRUE and its
                            // code, then given to the caller.
                            final long diff = System.currentTimeMillis() - startTime;
                            final int errCode = e.code;
                            EasyTracker.getInstance().trackEvent("NET_RemoveFail", new HashMap<String, Object>() {
                                {
                                    put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                                    put("error_code", errCode);
                                    put("model", "default");
                                    put("is_async", Boolean.TRUE);
                                    put("request_id", requestId);
                                }
                            });

                            AiApiTracker.reportFailure("Remove", "default", diff, true);
                            if (callback != null) {
                                callback.onError(e);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Object response) {
                // Failure of the initial post: the response is cast to AiApiError, logged with the
                // current asyncMode, and forwarded.
                final long diff = System.currentTimeMillis() - startTime;
                final AiApiError error = (AiApiError) response;
                final int errCode = error.code;
                EasyTracker.getInstance().trackEvent("NET_RemoveFail", new HashMap<String, Object>() {
                    {
                        put("used_time", AppUsageUtils.formatDuration(diff / 1000));
                        put("error_code", errCode);
                        put("model", "default");
                        put("is_async", asyncMode);
                        put("request_id", requestId);
                    }
                });

                AiApiTracker.reportFailure("Remove", "default", diff, asyncMode);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, null);
    }

    /**
     * Entry point for removal. A null item is reported at once as AiApiError code 48 with the
     * message "request parameters error", and no request is made. Type 1 items go straight to
     * submitRemove. Other items go through OssManager: if isConfigExpired is true, the OSS info is
     * fetched with a RemoveOssUploadTask; otherwise the file at item.url is uploaded with a
     * RemoveOssUploadCallback. Each of these receives this editor, the item and the callback.
     */
    public void dispatch(final ImageItem item, final AiResultCallback callback) {
        if (item == null) {
            if (callback != null) {
                callback.onError(new AiApiError(48, "request parameters error"));
            }

            return;
        }

        // Type 1 items already carry their data, so no upload step is taken before the request.
        if (item.type == 1) {
            submitRemove(item, callback);
        } else {
            // uri
            if (isConfigExpired()) {
                OssManager.getInstance().fetchOssInfo(new RemoveOssUploadTask(this, item, callback));
            } else {
                OssManager.getInstance().uploadFile(item.url, new RemoveOssUploadCallback(this, item, callback));
            }
        }
    }
}
