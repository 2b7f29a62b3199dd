package app.model;

public class GuideItem {
    public final int imageResId;
    public final int gifResId;
    public final String title;

    public final int descResId;
    public final int iconResId;
    public final int tipResId;
    public final boolean showGif;

    /**
     * Note the parameter order: tipRes comes before iconRes, unlike the field declarations.
     */
    public GuideItem(int imageRes, String title, int gifRes, int descRes, int tipRes, int iconRes, boolean showGif) {
        this.imageResId = imageRes;
        this.title = title;
        this.gifResId = gifRes;
        this.descResId = descRes;
        this.tipResId = tipRes;
        this.iconResId = iconRes;
        this.showGif = showGif;
    }
}
