/*
 * Saves a DraftItemBean under the "draft" data directory, in a folder named by its id. run first
 * writes the original, primary-processed and result bitmaps as PNG files through
 * PhotoUtils.saveBitmap and stores each written file's absolute path back on the bean. Only then
 * does it serialize the whole bean with Gson, so those paths are set before the JSON is built.
 * Like the other savers, it clears an earlier folder via PhotoUtils.deleteDraft and gives up
 * quietly on failure.
 */
package app.task2;

import ai.request.PhotoUtils;

import d.j.b.f.e.k.y;
import d.j.d.n.i_2;

import com.google.gson.GsonBuilder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import welmero.photoeditor.photoai.main.business.bean.DraftItemBean;

public class DraftSaver implements Runnable {

    public final DraftItemBean draftItem;

    public DraftSaver(DraftItemBean draftItem) {
        this.draftItem = draftItem;
    }

    @Override
    public void run() {
        if (draftItem == null) {
            return;
        }

        File draftsRootDir = PhotoUtils.getDataDir(y.d_4, "draft");

        String draftId = draftItem.getId();
        File saveDirFile = new File(draftsRootDir, draftId);
        // check if has save drafts before
        if (saveDirFile.exists() && PhotoUtils.deleteDraft(draftId)) {
            // removed, should create dir
            saveDirFile = new File(draftsRootDir, draftId);
        }

        // If the folder still exists at this point, File.mkdirs returns false and neither the
        // images nor the JSON are written.
        boolean isCreateDirSuccess = saveDirFile.mkdirs();
        if (!isCreateDirSuccess) {
            return;
        }

        // Each name takes its own System.currentTimeMillis, so the three files may carry different
        // numbers; at 1700 ms this one is "original_image_1700.png". %d is formatted with the
        // default locale, so the digits follow the device's locale.
        File originalImageFile = new File(saveDirFile, String.format(Locale.getDefault(), "original_image_%d.png", System.currentTimeMillis()));
        boolean isSaveOriginalImagePathSuccess = PhotoUtils.saveBitmap(originalImageFile, draftItem.getOriginalBitmap());
        // When a save fails, the matching URL setter is not called and that field keeps whatever
        // value it had before.
        if (isSaveOriginalImagePathSuccess) {
            draftItem.setOriginalBitmapUrl(originalImageFile.getAbsolutePath());
        }

        File processedImageFile = new File(saveDirFile, String.format(Locale.getDefault(), "processed_image_%d.png", System.currentTimeMillis()));
        boolean isSavePrimaryProcessedImagePathSuccess = PhotoUtils.saveBitmap(processedImageFile, draftItem.getHasPrimaryProcessedBitmap());
        if (isSavePrimaryProcessedImagePathSuccess) {
            draftItem.setPrimaryProcessedBitmapUrl(processedImageFile.getAbsolutePath());
        }

        File resultImageFile = new File(saveDirFile, String.format(Locale.getDefault(), "result_image_%d.png", System.currentTimeMillis()));
        boolean isSaveResultImagePathSuccess = PhotoUtils.saveBitmap(resultImageFile, draftItem.getResultBitmap());
        if (isSaveResultImagePathSuccess) {
            draftItem.setResultBitmapUrl(resultImageFile.getAbsolutePath());
        }

        String fileName = String.format("draftId_%s.json", draftId);
        final File saveFile = new File(saveDirFile, fileName);
        if (!saveFile.exists()) {
            try {
                if (saveFile.createNewFile()) {
                    BufferedWriter bufferedWriter = null;
                    try {
                        GsonBuilder gsonBuilder = new GsonBuilder();
                        // serializeNulls makes Gson write fields that are null, so unset fields
                        // still appear in the file with a null value instead of being left out.
                        gsonBuilder.serializeNulls();
                        final String draftsJsonString = gsonBuilder.create().toJson(draftItem);

                        final FileOutputStream outputStream = new FileOutputStream(saveFile, false);
                        final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                                outputStream,
                                StandardCharsets.UTF_8);
                        bufferedWriter = new BufferedWriter(outputStreamWriter);

                        bufferedWriter.write(draftsJsonString);
                        bufferedWriter.flush();
                    } catch (Exception e) {
                        // Errors while serializing or writing go to i_2.a().b, and the writer is
                        // still closed in finally.
                        i_2.a().b(e);
                    } finally {
                        if (bufferedWriter != null) {
                            try {
                                bufferedWriter.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
