/*
 * Holds an enhance activity for the advanced text listener role; the class declares no methods
 * besides its constructor.
 */
package app.edit.callback;

import app.ui.adapter.AdvancedTextAdapter;

import welmero.photoeditor.photoai.main.ui.activity.EditEnhanceActivity;

public class EnhanceCallbackAdapter implements AdvancedTextAdapter.AdvancedTextListener {
    public final EditEnhanceActivity activity;

    public EnhanceCallbackAdapter(EditEnhanceActivity activity) {
        this.activity = activity;
    }

}
