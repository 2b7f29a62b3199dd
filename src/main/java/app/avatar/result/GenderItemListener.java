/*
 * Holds the gender selection fragment for a gender adapter listener; the class declares no
 * callback methods of its own.
 */
package app.avatar.result;

import app.avatar.list.GenderAdapter;

public final class GenderItemListener implements GenderAdapter.GenderAdapterListener {
    public final GenderSelectFragment fragment;

    public GenderItemListener(GenderSelectFragment fragment) {
        this.fragment = fragment;
    }
}
