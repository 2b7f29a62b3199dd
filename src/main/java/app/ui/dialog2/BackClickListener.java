/*
 * Click handler that forwards each click to onBackClick of the edit dialog it was built with, and
 * keeps no state of its own.
 */
package app.ui.dialog2;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final AiAvatarEditDialog owner;

    public BackClickListener(AiAvatarEditDialog aiAvatarEditDialog) {
        this.owner = aiAvatarEditDialog;
    }

    @Override  // android.view.View$OnClickListener
    public final void onClick(View view) {
        this.owner.onBackClick();
    }
}
