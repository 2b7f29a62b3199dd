/*
 * Applies one FilterItem to a bitmap inside an AsyncTask and shows the result in EnhanceDialog.
 * onPreExecute logs CLK_ColorsEnhance with the filter name. doInBackground feeds the filter from
 * PhotoUtils.createGpuFilter and the source bitmap into the image helper and returns its output.
 * onPostExecute stores that output as enhancedBitmap and displays it.
 */
package app.editor.dialogs;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import ai.request.PhotoUtils;
import app.filter.data.FilterItem;
import app.analytics.EasyTracker;

public class ColorsEnhanceTask extends AsyncTask<Void, Void, Bitmap> {
    public final EnhanceDialog enhanceDialog;

    public final FilterItem filterItem;

    public final Bitmap bitmap;

    public ColorsEnhanceTask(EnhanceDialog enhanceDialog, FilterItem filterItem, Bitmap bitmap) {
        this.enhanceDialog = enhanceDialog;
        this.filterItem = filterItem;
        this.bitmap = bitmap;
    }

    @Override
    public final Bitmap doInBackground(Void... voidArr) {
        g.a.a.a.a.g.f_2 filter = PhotoUtils.createGpuFilter(this.enhanceDialog.context, this.filterItem);
        g.a.a.a.a.a gpuImage = new g.a.a.a.a.a(this.enhanceDialog.context);
        gpuImage.c = filter;
        g.a.a.a.a.e_2 renderer = gpuImage.b;
        renderer.d(new g.a.a.a.a.c_2(renderer, filter));
        gpuImage.d = this.bitmap;
        gpuImage.b.e(gpuImage.d, false);
        // Any exception here becomes null, and onPostExecute ignores null, so the dialog keeps its
        // previous image and enhancedBitmap.
        try {
            return gpuImage.a();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onPreExecute() {
        EasyTracker.getInstance().trackEvent("CLK_ColorsEnhance", EasyTracker.CommonParams.wrap(this.filterItem.name));
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            this.enhanceDialog.enhancedBitmap = bitmap;
            this.enhanceDialog.imageView.setImageBitmap(bitmap);
        }
    }
}
