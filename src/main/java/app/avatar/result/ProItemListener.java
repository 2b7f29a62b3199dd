/*
 * Implements PriceAdapter.PriceAdapterListener for ProFragment, which installs it as
 * proAdapter.listener.
 */
package app.avatar.result;

import app.avatar.list.PriceAdapter;

public final class ProItemListener implements PriceAdapter.PriceAdapterListener {
    public final ProFragment fragment;

    public ProItemListener(ProFragment fragment) {
        this.fragment = fragment;
    }
}
