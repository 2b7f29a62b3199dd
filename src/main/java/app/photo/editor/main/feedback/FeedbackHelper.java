package app.photo.editor.main.feedback;

import app.common.Logger;

/** Holds the logger of the feedback e-mail (LicenseManager2.sendFeedbackEmail). */
public class FeedbackHelper {
    public static final Logger logger = Logger.forClass(FeedbackHelper.class);
}
