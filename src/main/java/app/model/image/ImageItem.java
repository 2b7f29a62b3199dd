package app.model.image;

import app.model.base.BaseImageItem;

public class ImageItem extends BaseImageItem {
    public String url;
    public final String mask;

    /**
     * mask comes from the path argument and the type from the width argument; u and pu are not
     * kept.
     */
    public ImageItem(String u, String pu, String url, String path, int width) {
        super(width);
        this.url = url;
        this.mask = path;
    }
}
