package app.edit.callback;

import app.photo.editor.main.business.event.filter.EnhanceFilterEvent;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

/**
 * Pairs the filter key fixed at construction with each result string and applies them as one
 * event.
 */
public final class EnhanceFilterSelectListener implements EditBaseActivity.ResultCallback {

    public final EditEnhanceActivity activity;
    public final String key;

    public EnhanceFilterSelectListener(EditEnhanceActivity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void onResult(String result) {
        EditEnhanceActivity enhanceActivity = this.activity;
        String filterKey = this.key;

        EnhanceFilterEvent event = new EnhanceFilterEvent(filterKey, result);

        // The key is captured once, so every result delivered to this listener is tagged with the
        // same filter key.
        enhanceActivity.getPresenter().submitEnhance(enhanceActivity.context, event);
    }
}
