package app.developer.view;

import common.mvp.view.ActionView;

/**
 * View that receives a debug key and value to display.
 */
public interface DebugAdsView extends ActionView {

    void setDebugKey(String debugKey);

    void setDebugValue(String debugValue);
}
