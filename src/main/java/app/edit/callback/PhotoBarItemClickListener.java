/*
 * Handles a click on an edit photo toolbar item. It first logs an event chosen by the item's bar
 * type ordinal, then may start processing for that type.
 */
package app.edit.callback;

import app.ui.adapter.ToolBarAdapter;
import app.ui.editbar.EditBarItem;
import app.analytics.EasyTracker;
import app.util.ArgBuilder;
import welmero.photoeditor.photoai.main.ui.activity.EditPhotoActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public final class PhotoBarItemClickListener implements ToolBarAdapter.OnItemClickListener {

    public final EditPhotoActivity activity;

    public PhotoBarItemClickListener(EditPhotoActivity photoActivity) {
        this.activity = photoActivity;
    }

    @Override
    public final void onItemClick(EditBarItem item, int position) {
        EditPhotoActivity photoActivity = this.activity;
        EditBarType barType = item.type;
        int ordinal = barType.ordinal();
        // Ordinals 0, 1, 3 and 4 log CLK_Descratch, CLK_Enhance, CLK_colorize and ACT_EnterRemove,
        // and any other ordinal logs nothing. Each event is tagged with the activity's
        // currentBarType, not the clicked type.
        if (ordinal == 0) {
            EasyTracker tracker = EasyTracker.getInstance();
            ArgBuilder.trackWithBarType(photoActivity.currentBarType, tracker, "CLK_Descratch");
        } else if (ordinal != 1) {
            if (ordinal == 3) {
                EasyTracker tracker = EasyTracker.getInstance();
                ArgBuilder.trackWithBarType(photoActivity.currentBarType, tracker, "CLK_colorize");
            } else if (ordinal == 4) {
                EasyTracker tracker = EasyTracker.getInstance();
                ArgBuilder.trackWithBarType(photoActivity.currentBarType, tracker, "ACT_EnterRemove");
            }
        } else {
            EasyTracker tracker = EasyTracker.getInstance();
            ArgBuilder.trackWithBarType(photoActivity.currentBarType, tracker, "CLK_Enhance");
        }
        // A type is processed unless it is already applied and not multi-use. lastBarType is set
        // first, so it names the type being requested.
        if (barType.isSupportMultipleUse() || !barType.isApply()) {
            photoActivity.lastBarType = barType;
            photoActivity.requestProcess(barType, true);
        }
    }
}
