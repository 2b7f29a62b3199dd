/*
 * Declares the feedback presenter's operations, which take a submission of email, content, a
 * success flag, selected fields and attached files, and report dialogs, results, errors and the
 * submit button state back.
 */
package feedback.ui.contract;

import lib.common.core.ui.mvp.presenter.Presenter;

import feedback.model.FeedbackField;

import java.io.File;
import java.util.List;

public interface FeedbackView extends Presenter {

    void showDialog(String title, String message);

    void setSubmitEnabled(boolean enabled);

    /**
     * The two lists carry the chosen feedback fields and the files attached to the submission.
     */
    void submitFeedback(final String email, final String content, final boolean isSuccess, final List<FeedbackField> feedbackList, final List<File> fileList);

    void showResult(String message, String title);

    void showError(String message);
}
