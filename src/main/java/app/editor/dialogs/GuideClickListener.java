package app.editor.dialogs;

import android.view.View;

import app.editor.dialogs.GuideAdapter;

import welmero.photoeditor.photoai.main.ui.activity.GuideActivity;

public final class GuideClickListener implements View.OnClickListener {
    public final GuideFragment guideFragment;

    public GuideClickListener(GuideFragment guideFragment) {
        this.guideFragment = guideFragment;
    }

    @Override
    public final void onClick(View view) {
        // The listener must be a GuideAdapter.ItemClickCallback, and its adapter's listener a
        // GuideActivity.GuideItemActionListener, or the casts throw. Reports the callback's
        // position with false.
        GuideFragment.GuideListener guideListener = this.guideFragment.listener;
        if (guideListener != null) {
            GuideAdapter.ItemClickCallback callback = (GuideAdapter.ItemClickCallback) guideListener;
            GuideAdapter.OnItemActionListener actionListener = callback.adapter.listener;
            if (actionListener != null) {
                ((GuideActivity.GuideItemActionListener) actionListener).onItemAction(false, callback.position);
            }
        }
    }
}
