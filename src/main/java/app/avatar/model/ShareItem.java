/*
 * Holds one share entry's title, path, url and index, all public and filled in by the constructor.
 */
package app.avatar.model;

public class ShareItem {
    public String title;
    public String path;
    public String url;
    public int index;

    public ShareItem(String title, String path, String url, int index) {
        this.title = title;
        this.path = path;
        this.url = url;
        this.index = index;
    }
}
