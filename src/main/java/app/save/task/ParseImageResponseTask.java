/*
 * Turns a JSON response that carries a data object into a NamedBitmap on AsyncTask's background
 * thread. The result URL comes from data.result_url. The bitmap is loaded from that URL either
 * through Glide or through a URL stream, chosen by the remote flag
 * app_IsParseResultBitmapUsingGlide, which defaults to Glide. The callback gets onStart before the
 * work and onResult with the outcome on the main thread.
 */
package app.save.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Base64;

import d.j.d.n.i_2;
import app.common.Logger;
import app.config.RemoteConfig;

import org.json.JSONObject;

import app.util.BitmapEncoder;
import app.util.BitmapUtils;
import app.filter.model.NamedBitmap;

public class ParseImageResponseTask extends AsyncTask<Void, Void, NamedBitmap> {
    public static final Logger LOG = new Logger("ParseImageResponseTask");

    public final boolean useBase64;
    public final JSONObject json;
    /**
     * Set this before execute; onStart and onResult are skipped while it is null.
     */
    public ImageResponseCallback responseCallback;

    public ParseImageResponseTask(JSONObject json) {
        this.useBase64 = false;
        this.json = json;
    }

    @Override
    public void onPreExecute() {
        if (responseCallback != null) {
            responseCallback.onStart();
        }
    }

    @Override
    public NamedBitmap doInBackground(Void... voids) {
        Bitmap resultBitmap = null;
        NamedBitmap result = null;
        String resultUrl = null;
        if (json != null) {
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                // optString with an empty default means a missing key leaves resultUrl empty,
                // which skips loading and leaves the bitmap null.
                resultUrl = data.optString("result_url", "");
                if (useBase64) {
                    String base64 = data.optString("image", "");
                    if (!TextUtils.isEmpty(base64)) {
                        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
                        BitmapEncoder.logger.debug("base64ToBitmap: ====> " + bytes.length / 1024.0F / 1024.0F + "M");
                        resultBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } else {
                    if (RemoteConfig.getInstance().getBoolean(
                            RemoteConfig.getInstance().resolveKey("app_IsParseResultBitmapUsingGlide"), true)) {
                        if (!TextUtils.isEmpty(resultUrl)) {
                            resultBitmap = BitmapUtils.loadBitmapWithGlide(resultUrl);
                        }
                        if (resultBitmap == null) {
                            // A failed load is logged and an IllegalStateException naming the URL
                            // is passed to i_2.a().b; this path has no fallback to the stream
                            // loader.
                            LOG.error("parse bitmap using Glide load error", null);
                            i_2.a().b(
                                    new IllegalStateException("parse bitmap error resultUrl using Glide:" + resultUrl));
                        }
                    } else {
                        if (!TextUtils.isEmpty(resultUrl)) {
                            resultBitmap = BitmapUtils.loadBitmapFromUrl(resultUrl);
                        }
                        if (resultBitmap == null) {
                            LOG.error("parse bitmap using url stream error", null);
                            i_2.a().b(
                                    new IllegalStateException("parse bitmap error resultUrl using stream:" + resultUrl));
                        }
                    }
                }

                // The NamedBitmap is built even when the bitmap is null, so callers receive the
                // URL without an image. Only a missing json or data object gives a null result.
                result = new NamedBitmap(resultUrl, resultBitmap);
            }
        }
        return result;
    }

    @Override
    public void onPostExecute(NamedBitmap result) {
        if (responseCallback != null) {
            responseCallback.onResult(result);
        }
    }

    public interface ImageResponseCallback {
        void onStart();

        void onResult(NamedBitmap resultBitmap);
    }
}
