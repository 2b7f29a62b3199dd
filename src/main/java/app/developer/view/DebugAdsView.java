package app.developer.view;

import common.mvp.base.BaseView;

/**
 * View that receives a debug key and value to display.
 */
public interface DebugAdsView extends BaseView {

    void setDebugKey(String debugKey);

    void setDebugValue(String debugValue);
}
