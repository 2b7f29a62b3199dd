/*
 * Parses a polling response for one AI task on AsyncTask's background thread and hands the result
 * to the AiResultCallback behind the listener. Work only proceeds when data.task_id matches taskId
 * ignoring case and data.status is success; then result.result_url is read. For edit types other
 * than Animate, the bitmap is fetched with Glide first and the URL stream as a fallback. When the
 * remote flag app_IsParseResultBitmapUsingGlide is off, the stream is used alone.
 */
package app.save.task;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import d.j.d.n.i_2;
import app.common.Logger;
import app.config.RemoteConfig;

import org.json.JSONObject;

import ai.request.PollResultCallbackAdapter;
import app.util.BitmapUtils;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.filter.model.NamedBitmap;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * 解析查询任务接口返回的json，获取resultUrl和bitmap。
 */
public class ParseQueryResponseTask extends AsyncTask<Void, Void, NamedBitmap> {

    public static final Logger LOG = new Logger("ParseQueryResponseTask");

    public final String taskId;
    public final EditBarType editBarType;
    public final JSONObject json;

    public QueryResponseCallback listener;

    public ParseQueryResponseTask(String taskId, EditBarType editBarType, JSONObject json) {
        this.taskId = taskId;
        this.editBarType = editBarType;
        this.json = json;
    }

    @Override
    public NamedBitmap doInBackground(Void... voids) {
        Bitmap bitmap = null;
        String resultUrl = null;
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                String jsonTaskId = data.optString("task_id");
                String status = data.optString("status");
                // equalsIgnoreCase returns false for a null taskId, and optString yields an empty
                // string for a missing key. So a response for another task, or with a status other
                // than success, falls through to a null result.
                if (jsonTaskId.equalsIgnoreCase(taskId) && status.equalsIgnoreCase("success")) {
                    JSONObject result = data.optJSONObject("result");
                    if (result != null) {
                        resultUrl= result.optString("result_url");
                        if (editBarType == EditBarType.Animate) { // 针对Animate不需要获取图片
                            bitmap = null;
                            return new NamedBitmap(resultUrl, bitmap);
                        }
                        if (RemoteConfig.getInstance().getBoolean(
                                RemoteConfig.getInstance().resolveKey("app_IsParseResultBitmapUsingGlide"), true)) {
                            if (!TextUtils.isEmpty(resultUrl)) {
                                bitmap = BitmapUtils.loadBitmapWithGlide(resultUrl);
                            }
                            if (bitmap == null) {
                                LOG.error("parse bitmap using Glide load error", null);
                                // The stream fallback runs whenever Glide returned nothing,
                                // including when resultUrl was empty and Glide was never tried;
                                // this path reports no exception.
                                bitmap = BitmapUtils.loadBitmapFromUrl(resultUrl);
                            }
                        } else {
                            if (!TextUtils.isEmpty(resultUrl)) {
                                bitmap = BitmapUtils.loadBitmapFromUrl(resultUrl);
                            }

                            if (bitmap == null) {
                                LOG.error("parse bitmap using url stream error", null);
                                // Only the stream-only path passes an IllegalStateException naming
                                // the URL to i_2.a().b.
                                i_2.a().b(
                                        new IllegalStateException("parse bitmap error resultUrl using stream:" + resultUrl));
                            }
                        }
                    }
                }
            }
        }
        // Apart from the Animate case, a missing bitmap gives null and the URL is dropped, unlike
        // ParseImageResponseTask, which keeps the URL.
        return bitmap != null ?  new NamedBitmap(resultUrl, bitmap) : null;
    }

    @Override
    public void onPostExecute(NamedBitmap result) {
        // listener must be a PollResultCallbackAdapter. Any other QueryResponseCallback fails
        // the cast.
        if (listener != null) {
            // The callback is a PollResultCallbackAdapter that forwards to its result callback
            AiResultCallback resultCallback = ((PollResultCallbackAdapter) listener).callback;
            if (resultCallback != null) {
                // onSuccess is called even when the result is null, so the receiving callback sees
                // a failed parse as a null success.
                resultCallback.onSuccess(result);
            }
        }
    }

    @Override
    public void onPreExecute() {
    }

    public interface QueryResponseCallback {
    }
}
