/*
 * Downloads a video from a URL into a directory on a background thread and hands the saved path to
 * an editor fragment. onPreExecute shows the fragment's progress bar. doInBackground streams the
 * response into a timestamped .mp4 file and can pass it to PhotoUtils.scanFile. onPostExecute
 * stores the path, swaps the progress bar for the toast layout and schedules FadeInTask three
 * seconds later. Every use casts the listener to EditorFragmentCallback.
 */
package app.save.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import ai.request.PhotoUtils;
import app.editor.dialogs.AnimateSaveResultFragment;
import app.editor.dialogs.EditorFragmentCallback;
import app.editor.dialogs.FadeInTask;

public class VideoDownloadTask extends AsyncTask<Void, Void, String> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public final String url;
    public final boolean addToGallery;
    public final File directory;

    /**
     * Set this before execute(); if it is null, all UI updates are skipped.
     */
    public Callback listener;

    public VideoDownloadTask(Context context, String url, File directory, boolean addToGallery) {
        this.context = context;

        this.url = url;
        this.directory = directory;
        this.addToGallery = addToGallery;
    }

    @Override
    public void onPreExecute() {
        if (listener != null) {
            ((EditorFragmentCallback) listener).fragment.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String doInBackground(Void... voids) {
        String url = this.url;

        // create the parent dir if it doesn't exist; the download is attempted either way
        if ((!directory.exists() || !directory.isDirectory()) && !directory.mkdirs()) {
            Log.e("BitmapSaveAsyncTask", "dir " + directory.getAbsolutePath() + " create failed!");
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            conn.setRequestMethod("GET");

            long mTime = System.currentTimeMillis();

            // The name is the fixed prefix plus the current milliseconds, so a time of 1234 gives
            // prefix1234.mp4.
            File outputFile = new File(directory, "FotoLight" + mTime + ".mp4");
            // An HTTP error status makes getInputStream throw IOException, as does a directory
            // that could not be created, and both end in the catch with null. Try-with-resources
            // closes both streams before the scan.
            try (InputStream fis = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                int length;
                // Copies in 1024-byte chunks until read returns -1 at end of stream.
                while ((length = fis.read(buffer)) > 0) {
                    fos.write(buffer, 0, length);
                }
            }

            if (addToGallery) {
                PhotoUtils.scanFile(this.context, outputFile);
            }

            return outputFile.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(String videoPath) {
        if (listener != null) {
            EditorFragmentCallback callback = (EditorFragmentCallback) listener;

            AnimateSaveResultFragment fragment = callback.fragment;

            // Null when the download failed.
            fragment.videoPath = videoPath;

            fragment.progressBar.setVisibility(View.GONE);
            fragment.toastLayout.setVisibility(View.VISIBLE);
            // Handler() binds to the looper of the current thread, which is the main thread inside
            // onPostExecute, and FadeInTask runs after 3000 ms.
            new Handler().postDelayed(new FadeInTask(callback), 3000);
        }
    }

    /**
     * Empty type; the casts above require the instance to be an EditorFragmentCallback.
     */
    public interface Callback {
    }
}
