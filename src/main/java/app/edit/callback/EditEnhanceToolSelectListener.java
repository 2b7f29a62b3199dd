package app.edit.callback;

import app.ui.adapter.ToolBarAdapter;
import app.ui.editbar.EditBarItem;
import app.ui.editbar.ToolCategory;

import app.analytics.c_2;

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
		// anything else reapplies enhance. Reordering EditBarType changes this mapping.
		int ordinal = (activity.editBarType = editBarItem.type).ordinal();
		if (ordinal != 5) {
			if (ordinal != 9) {
				c_2.b().c("CLK_RemoveEnhance", null);
				activity.applyEdit(activity.enhanceBaseBitmap, activity.afterBitmap);
			} else {
				activity.openToolPanel(ToolCategory.Beauty);
			}
		} else {
			activity.openToolPanel(ToolCategory.Filter);
		}
	}
}
