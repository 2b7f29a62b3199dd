/*
 * Downloads a URL with an HTTP GET into a new file in targetDir on AsyncTask's background thread
 * and reports the saved path through DownloadCallback. onStart fires before the work and
 * onComplete fires after it, both on the main thread. onComplete receives the path string, or null
 * when any IOException occurs, including a malformed URL. The connection is wrapped by Firebase
 * Performance instrumentation, and the file is optionally passed to PhotoUtils.scanFile.
 */
package app.save.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ai.request.PhotoUtils;

public class ImageDownloadTask extends AsyncTask<Void, Void, String> {

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final String url;
    public final File targetDir;
    public final boolean copyToGallery;
    public DownloadCallback callback;

    public ImageDownloadTask(Context context, String url, File targetDir, boolean copyToGallery) {
        super();
        this.context = context;
        this.url = url;
        this.targetDir = targetDir;
        this.copyToGallery = copyToGallery;
    }

    @Override
    public String doInBackground(Void... voids) {
        String urlPath = url;
        InputStream in = null;
        FileOutputStream out = null;
        HttpURLConnection conn = null;
        File file;
        File dir = targetDir;
        if (!dir.exists() || !dir.isDirectory()) {
            // A failed mkdirs is only logged; createNewFile then throws and the task ends with
            // null.
            if (!dir.mkdirs()) {
                final String err = "dir " + dir.getAbsolutePath() + " create failed!";
                Log.e("BitmapSaveAsyncTask", err);
            }
        }
        try {

            URL url = new URL(urlPath);
            // Open a connection to that URL.
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(
                    url.openConnection());
            // HttpURLConnection.getInputStream throws for error status codes, so a failed response
            // takes the IOException path before any file is created.
            conn.setRequestMethod("GET");
            in = conn.getInputStream();

            long time = System.currentTimeMillis();
            // The name carries the current time in milliseconds, and a count after it when a
            // download running beside this one took that name. The .png extension is used
            // whatever bytes the server returns.
            file = new File(dir, "PhotoLight_Avatar" + time + ".png");
            // createNewFile creates the file atomically and returns false when the name already
            // exists, so the loop tries _1, _2 and so on until it gets an unused name.
            for (int i = 1; !file.createNewFile(); i++) file = new File(dir, "PhotoLight_Avatar" + time + "_" + i + ".png");
            out = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int count;
            // read returns -1 at the end of the stream, which ends the copy in 1024-byte chunks.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.close();
            in.close();
            if (copyToGallery) {
                PhotoUtils.scanFile(context, file);
            }
            return file.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the output again and disconnects even after the success
            // return; closing an already closed FileOutputStream has no effect.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }

        return null;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onPostExecute(String path) {
        if (callback != null) {
            callback.onComplete(path);
        }
    }

    public interface DownloadCallback {
        void onStart();

        void onComplete(String dstPath);
    }
}
