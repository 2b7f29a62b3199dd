package feedback.model;

/**
 * One feedback type the user can pick: its key, which is sent, and its title, which is shown.
 */
public class FeedbackField {
    public final String key;
    public final String title;

    public FeedbackField(String key, String title) {
        this.key = key;
        this.title = title;
    }
}
