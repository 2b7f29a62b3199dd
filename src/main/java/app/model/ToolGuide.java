/*
 * Describes one tool guide: its type, icon and title resource ids and a premium flag. Because it
 * is Serializable it can go into a Bundle or Intent whole, provided its type value serializes too.
 */
package app.model;

import java.io.Serializable;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

// Model class for tool guide
public class ToolGuide implements Serializable {
    public EditBarType type;
    public int iconResId;
    public int titleResId;
    public boolean premium;

    public ToolGuide(EditBarType type, int iconResId, int titleResId, boolean premium) {
        this.type = type;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.premium = premium;
    }
}
