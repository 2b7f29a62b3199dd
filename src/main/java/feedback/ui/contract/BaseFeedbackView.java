/*
 * Declares the callbacks a feedback screen implements: showing feedback types with a count, an
 * empty state, messages and a loading flag, and exposing its Context.
 */
package feedback.ui.contract;

import android.content.Context;

import common.mvp.base.BaseView;

import feedback.model.FeedbackField;

import java.util.List;

public interface BaseFeedbackView extends BaseView {

    void showFeedbackTypes(List<FeedbackField> data, int size);

    void showEmptyState();

    Context getContext();

    void showMessage(String message);

    void setLoading(boolean loading);
}
