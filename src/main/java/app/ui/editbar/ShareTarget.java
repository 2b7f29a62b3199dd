/*
 * Fixed share destinations, each carrying an icon drawable and a label string resource.
 */
package app.ui.editbar;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.util.ArgBuilder;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public enum ShareTarget {
    Instagram(R.drawable.img_instagram, R.string.tv_result_instagram),
    WhatsApp(R.drawable.img_whatsapp, R.string.tv_result_whatsapp),
    Facebook(R.drawable.img_facebook, R.string.tv_result_facebook),
    Other(R.drawable.ic_share_other, R.string.tv_result_other);

    @DrawableRes public final int iconRes;
    @StringRes public final int labelRes;

    ShareTarget(@DrawableRes int iconRes, @StringRes int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    @NonNull
    @Override
    public String toString() {
        // Passes ArgBuilder a literal prefix, iconRes, a separator, labelRes and a closing brace,
        // in that order. The constant's own name is not part of the text.
        return ArgBuilder.appendAndClose(ArgBuilder.builder("ShapeType{imageRes=").append(this.iconRes).append(", textRes="), this.labelRes, '}');
    }
}
