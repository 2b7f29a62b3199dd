/*
 * Immutable holder for one guide entry: an image resource, a title, four integer settings and a
 * flag for showing a gif. Every field is final, so each value is fixed once the constructor runs.
 */
package app.model;

public class GuideItem {
    public final int imageResId;
    public final int whitening;
    public final String title;

    public final int smoothing;
    public final int eyeEnlarging;
    public final int faceLifting;
    public final boolean showGif;

    /**
     * Note the parameter order: faceLifting comes before eyeEnlarging, unlike the field
     * declarations.
     */
    public GuideItem(int imageRes, String title, int whitening, int smoothing, int faceLifting, int eyeEnlarging, boolean showGif) {
        this.imageResId = imageRes;
        this.title = title;
        this.whitening = whitening;
        this.smoothing = smoothing;
        this.faceLifting = faceLifting;
        this.eyeEnlarging = eyeEnlarging;
        this.showGif = showGif;
    }
}
