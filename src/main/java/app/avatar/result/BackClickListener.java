/*
 * Click listener that dismisses the ResultPreviewFragment it was built with, closing the preview.
 */
package app.avatar.result;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final ResultPreviewFragment fragment;

    public BackClickListener(ResultPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.dismiss();
    }
}
