/*
 * Holds an AvatarHistoryFragment so it can be passed where an
 * AvatarHistoryAdapter.AvatarHistoryListener is expected; it declares no methods of its own.
 */
package app.editor.dialogs;

import app.ui.adapter.AvatarHistoryAdapter;

public final class RetainListenerAdapter implements AvatarHistoryAdapter.AvatarHistoryListener {  // Implement AvatarHistoryListener interface
    public final AvatarHistoryFragment delegate;

    public RetainListenerAdapter(AvatarHistoryFragment delegate) {
        this.delegate = delegate;
    }


}
