package app.photo.editor.main.feedback;

import app.common.Logger;

/**
 * Feedback by email; its logger is the one the feedback mail is logged with.
 */
public class FeedbackHelper {
    public static final Logger logger = Logger.forClass(FeedbackHelper.class);
}
