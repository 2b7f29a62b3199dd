/*
 * Reads data.video_url from a JSON response on AsyncTask's background thread and wraps it in a
 * NamedBitmap with no bitmap. The result is then passed to the AiResultCallback behind the
 * listener on the main thread.
 */
package app.save.task;

import android.os.AsyncTask;

import org.json.JSONObject;

import ai.request.TaskCallbackAdapter;
import ai.app.lib.data.model.callback.AiResultCallback;
import app.filter.model.NamedBitmap;

public class ParseVideoResponseTask extends AsyncTask<Void, Void, NamedBitmap> {

    public final JSONObject json;

    public VideoUrlCallback listener;

    public ParseVideoResponseTask(JSONObject json) {
        this.json = json;
    }

    @Override
    public NamedBitmap doInBackground(Void... params) {
        NamedBitmap resultBitmap = null;
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // optString returns an empty string for a missing key, so a data object without
                // video_url still yields a result with an empty URL. Only a missing json or data
                // object gives null, which onSuccess also receives.
                String videoUrl = data.optString("video_url");
                resultBitmap = new NamedBitmap(videoUrl, null);
            }
        }
        return resultBitmap;
    }

    @Override
    public void onPostExecute(NamedBitmap result) {
        // listener must be a TaskCallbackAdapter. Any other VideoUrlCallback fails the cast.
        if (listener != null) {
            // The callback is a TaskCallbackAdapter that forwards to its result callback
            AiResultCallback resultCallback = ((TaskCallbackAdapter) listener).callback;
            if (resultCallback != null) {
                resultCallback.onSuccess(result);
            }
        }
    }

    public interface VideoUrlCallback {
    }
}
