package app.ui.dialog;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * The progress dialog's link: a tap is told to the listener as an action named by the link text.
 */
public final class LinkClickSpan extends ClickableSpan {
    public final ProgressDialogFragment fragment;
    public final CharSequence text;

    public LinkClickSpan(ProgressDialogFragment fragment, CharSequence text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onClick(View widget) {
        if (fragment.listener != null) {
            fragment.listener.onAction(fragment, text.toString());
        }
    }
}
