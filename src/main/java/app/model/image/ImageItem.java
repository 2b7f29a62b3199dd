package app.model.image;

import app.model.base.BaseImageItem;

public class ImageItem extends BaseImageItem {
    public String url;
    public final String id;

    /**
     * id comes from the path argument; u and pu are not kept.
     */
    public ImageItem(String u, String pu, String url, String path, int width) {
        super(width);
        this.url = url;
        this.id = path;
    }
}
