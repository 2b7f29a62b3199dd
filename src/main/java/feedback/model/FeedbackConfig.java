package feedback.model;

import android.content.Context;

/**
 * Set-up of the feedback module: the application's parameter callback, given once at start-up.
 */
public class FeedbackConfig {

    /** The application's part of the feedback set-up. */
    public interface ConfigSection {
    }

    private static volatile FeedbackConfig instance;

    public final Context context;
    public ConfigSection initParamsCallback;
    public boolean initialized;

    private FeedbackConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FeedbackConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (FeedbackConfig.class) {
                if (instance == null) {
                    instance = new FeedbackConfig(context);
                }
            }
        }
        return instance;
    }
}
