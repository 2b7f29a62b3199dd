/*
 * Holds one draft edit as a Java-serializable record: the tool, three flags for the processing
 * steps that were applied, and a bitmap and a file path for each of three images (original,
 * first-processed and result). The three Bitmap fields are transient, so default serialization
 * writes only the id, tool, flags and paths. A deserialized item has null bitmaps until they are
 * set again. Writing an item with a non-null editBarType also needs EditBarType to be
 * Serializable.
 */
package welmero.photoeditor.photoai.main.business.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * One edit kept in the drafts: its tool, which edits were applied, and its images. The bitmaps
 * are only held while saving; the draft keeps the paths of their files.
 */
public class DraftItemBean implements Serializable {
    private String id;
    private EditBarType editBarType;
    private boolean applyDescratch;
    private boolean applyEnhance;
    private boolean applyColorize;
    /**
     * Transient, so this is null after the item is read back, even if it was set before writing.
     */
    private transient Bitmap originalBitmap;
    /**
     * Holds the image after the first processing step. It pairs with primaryProcessedBitmapUrl
     * even though the names differ, and it is transient too.
     */
    private transient Bitmap hasPrimaryProcessedBitmap;
    private transient Bitmap resultBitmap;
    /**
     * The path fields survive serialization, so they are what a restored draft uses to find its
     * images again.
     */
    private String originalBitmapUrl;
    private String primaryProcessedBitmapUrl;
    private String resultBitmapUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EditBarType getEditBarType() {
        return editBarType;
    }

    public void setEditBarType(EditBarType editBarType) {
        this.editBarType = editBarType;
    }

    public boolean isApplyDescratch() {
        return applyDescratch;
    }

    public void setApplyDescratch(boolean applyDescratch) {
        this.applyDescratch = applyDescratch;
    }

    public boolean isApplyEnhance() {
        return applyEnhance;
    }

    public void setApplyEnhance(boolean applyEnhance) {
        this.applyEnhance = applyEnhance;
    }

    public boolean isApplyColorize() {
        return applyColorize;
    }

    public void setApplyColorize(boolean applyColorize) {
        this.applyColorize = applyColorize;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        this.originalBitmap = originalBitmap;
    }

    /**
     * Returns the first-processed bitmap; its match is getPrimaryProcessedBitmapUrl, despite the
     * different name.
     */
    public Bitmap getHasPrimaryProcessedBitmap() {
        return hasPrimaryProcessedBitmap;
    }

    public void setHasPrimaryProcessedBitmap(Bitmap hasPrimaryProcessedBitmap) {
        this.hasPrimaryProcessedBitmap = hasPrimaryProcessedBitmap;
    }

    public Bitmap getResultBitmap() {
        return resultBitmap;
    }

    public void setResultBitmap(Bitmap resultBitmap) {
        this.resultBitmap = resultBitmap;
    }

    public String getOriginalBitmapUrl() {
        return originalBitmapUrl;
    }

    public void setOriginalBitmapUrl(String originalBitmapUrl) {
        this.originalBitmapUrl = originalBitmapUrl;
    }

    public String getPrimaryProcessedBitmapUrl() {
        return primaryProcessedBitmapUrl;
    }

    public void setPrimaryProcessedBitmapUrl(String primaryProcessedBitmapUrl) {
        this.primaryProcessedBitmapUrl = primaryProcessedBitmapUrl;
    }

    public String getResultBitmapUrl() {
        return resultBitmapUrl;
    }

    /**
     * This and the other setters do no checks, so null or empty paths are stored as given.
     */
    public void setResultBitmapUrl(String resultBitmapUrl) {
        this.resultBitmapUrl = resultBitmapUrl;
    }
}
