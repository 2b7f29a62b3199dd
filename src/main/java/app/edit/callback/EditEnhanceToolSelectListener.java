package app.edit.callback;

import app.ui.adapter.ToolBarAdapter;
import app.ui.editbar.EditBarItem;
import app.ui.editbar.ToolCategory;

import app.analytics.EasyTracker;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public final class EditEnhanceToolSelectListener implements ToolBarAdapter.OnItemClickListener {
	public final EditEnhanceActivity activity;

	public EditEnhanceToolSelectListener(EditEnhanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(EditBarItem editBarItem, int position) {
		EditEnhanceActivity activity = this.activity;
		// Stores the tapped type, then branches on its ordinal: 5 opens Filter, 9 opens Beauty,
		// anything else starts the Remove tool on the enhanced bitmap. Reordering EditBarType
		// changes this mapping.
		int ordinal = (activity.lastBarType = editBarItem.type).ordinal();
		if (ordinal != 5) {
			if (ordinal != 9) {
				EasyTracker.getInstance().trackEvent("CLK_RemoveEnhance", null);
				activity.startRemoveFeature(activity.enhancedBitmap, activity.resultBitmap);
			} else {
				activity.openEditFragment(ToolCategory.Beauty);
			}
		} else {
			activity.openEditFragment(ToolCategory.Filter);
		}
	}
}
