/*
 * Result-grid adapter listener that keeps a reference to the AvatarResultFragment it was created
 * for.
 */
package app.avatar.result;

import app.avatar.list.ResultAdapter;

public class ResultItemListener implements ResultAdapter.ResultAdapterListener {
    public final AvatarResultFragment fragment;

    public ResultItemListener(AvatarResultFragment fragment) {
        this.fragment = fragment;
    }
}
