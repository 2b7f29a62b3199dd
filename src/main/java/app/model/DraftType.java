package app.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A tab of the history screen: its type (1 the edit drafts, any other the AI avatars), icon and
 * name.
 */
public class DraftType {
    public final int type;
    @DrawableRes
    public final int iconResId;
    @StringRes
    public final int name;

    public DraftType(int type, @DrawableRes int iconResId, @StringRes int name) {
        this.type = type;
        this.iconResId = iconResId;
        this.name = name;
    }
}
