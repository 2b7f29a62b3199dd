package app.model;

/**
 * Plain holder; sizeBytes is a long, so sizes past Integer.MAX_VALUE bytes fit.
 */
public class MediaInfo {
    public String id;
    public String title;
    public String thumbnailUrl;
    public String sourceUrl;
    public String localPath;
    public String description;
    public long sizeBytes;

    // The second argument is accepted but not stored
    public MediaInfo(String id, String unused, String title, String thumbnailUrl, String sourceUrl, String localPath, String description, long sizeBytes) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.sourceUrl = sourceUrl;
        this.localPath = localPath;
        this.description = description;
        this.sizeBytes = sizeBytes;
    }
}
