/*
 * Writes a bitmap to a JPEG file at full quality on AsyncTask's background thread and reports the
 * path through BitmapSaveCallback. onStart runs on the main thread before the work. onComplete
 * receives the absolute path, or null when the bitmap is null or the write fails. When
 * copyToGallery is set, the new file is passed to PhotoUtils.scanFile.
 */
package app.save.task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ai.request.PhotoUtils;

public class BitmapSaveTask extends AsyncTask<Void, Void, String> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final Bitmap bitmap;
    public final boolean copyToGallery;
    public final File targetDir;
    /**
     * Must be assigned before execute for onStart to fire; it is read again on the main thread
     * when the task finishes.
     */
    public BitmapSaveCallback callback;

    public BitmapSaveTask(Context context, Bitmap bitmap, File targetDir,
                          boolean copyToGallery) {
        super();
        this.context = context;
        this.bitmap = bitmap;
        this.targetDir = targetDir;
        this.copyToGallery = copyToGallery;
    }

    @Override
    public String doInBackground(Void... voids) {
        String bitmapPath = null;
        if (bitmap != null) {
            if (!targetDir.exists() || !targetDir.isDirectory()) {
                // A failed mkdirs is only logged; opening the output stream then throws and the
                // task returns null.
                if (!targetDir.mkdirs()) {
                    final String err = "dir " + targetDir.getAbsolutePath() + " create failed!";
                    Log.e("BitmapSaveAsyncTask", err);
                }
            }
            try {
                long time = System.currentTimeMillis();
                File bitmapFile = new File(targetDir, time + ".jpg");
                FileOutputStream os = new FileOutputStream(bitmapFile);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.flush();
                } finally {
                    // The finally block closes the stream even when compress or flush throws, and
                    // the path is set only after the whole write has succeeded.
                    os.close();
                }
                if (copyToGallery) {
                    PhotoUtils.scanFile(context, bitmapFile);
                }
                bitmapPath = bitmapFile.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmapPath;
    }

    @Override
    public void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onPostExecute(String bitmapPath) {
        if (callback != null) {
            callback.onComplete(bitmapPath);
        }
    }

    public interface BitmapSaveCallback {
        void onStart();

        void onComplete(String dstPath);
    }
}
