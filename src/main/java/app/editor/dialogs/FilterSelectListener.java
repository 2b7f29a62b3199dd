/*
 * Handles a filter pick in EnhanceDialog. Position 0 hides the compare button and shows
 * originalBitmap directly. Any other position shows the button and runs a ColorsEnhanceTask on
 * originalBitmap.
 */
package app.editor.dialogs;

import android.view.View;

import app.filter.ui.FilterAdapter;
import app.filter.data.FilterItem;

public final class FilterSelectListener implements FilterAdapter.OnItemSelectedListener {
    public final EnhanceDialog enhanceDialog;

    public FilterSelectListener(EnhanceDialog enhanceDialog) {
        this.enhanceDialog = enhanceDialog;
    }

    @Override
    public final void onFilterSelected(FilterItem filterItem, int i) {
        // Recorded before branching, so selectedIndex follows the list even if the filter task
        // later returns null.
        this.enhanceDialog.selectedIndex = i;
        if (i == 0) {
            this.enhanceDialog.compareView.setVisibility(View.GONE);
            this.enhanceDialog.imageView.setImageBitmap(this.enhanceDialog.originalBitmap);
        } else {
            this.enhanceDialog.compareView.setVisibility(View.VISIBLE);
            new ColorsEnhanceTask(this.enhanceDialog, filterItem, this.enhanceDialog.originalBitmap).execute();
        }
    }
}
