/*
 * Links a SelectorTemplateFragment to VideoPreviewFragment's PreviewCallback interface without
 * adding any methods.
 */
package app.editor.dialogs;

public final class PlayerCallbackAdapter implements VideoPreviewFragment.PreviewCallback {
    public final SelectorTemplateFragment host;

    public PlayerCallbackAdapter(SelectorTemplateFragment host) {
        this.host = host;
    }
}
