/*
 * Lists the toolbar editing tools. Each constant bundles its icon, label and colour resources with
 * two flags and a demoType number. Most fields are fixed at construction, but apply and demoType
 * have setters. Because each enum constant is one shared instance, a change made through setApply
 * or setDemoType is seen everywhere that constant is used for the rest of the process.
 */
package welmero.photoeditor.photoai.main.ui.toolbar;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Keep;
import androidx.annotation.StringRes;

import java.io.Serializable;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

@Keep
public enum EditBarType implements Serializable {
    Descratch(false, false, R.drawable.ic_vector_descratch_disabled, R.drawable.ic_vector_descratch_enabled,
            R.string.text_toolbar_descratch, R.color.toolbar_normal_color, R.color.toolbar_apply_color, false, 4),
    Enhance(false, false, R.drawable.ic_vector_enhance_disabled, R.drawable.ic_vector_enhance_enabled,
            R.string.text_toolbar_enhance, R.color.toolbar_normal_color, R.color.toolbar_apply_color, false, 1),
    OldPhotoEnhance(false, false, R.drawable.ic_vector_enhance_disabled, R.drawable.ic_vector_enhance_enabled,
            R.string.text_toolbar_enhance, R.color.toolbar_normal_color, R.color.toolbar_apply_color, false, 7),
    Colorize(false, false, R.drawable.ic_vector_colorize_disabled, R.drawable.ic_vector_colorize_enabled,
            R.string.text_toolbar_colorize, R.color.toolbar_normal_color, R.color.toolbar_apply_color, false, 2),
    Remove(true, false, R.drawable.ic_vector_remove, R.drawable.ic_vector_remove,
            R.string.text_toolbar_remove, R.color.toolbar_normal_color, R.color.toolbar_apply_color, false, 5),
    Filters(true, false, R.drawable.ic_vector_filter, R.drawable.ic_vector_filter,
            R.string.text_toolbar_filter, R.color.toolbar_normal_color, R.color.toolbar_apply_color, true, 0),
    Old_Photo(true, false, R.drawable.ic_vector_filter, R.drawable.ic_vector_filter,
            R.string.tv_guide_old_photo_title, R.color.toolbar_normal_color, R.color.toolbar_apply_color, true, 4),
    Animate(true, false, R.drawable.ic_vector_filter, R.drawable.ic_vector_filter,
            R.string.tv_main_fun_animate_title, R.color.toolbar_normal_color, R.color.toolbar_apply_color, true, 3),
    Ai_Avatar(true, false, R.drawable.ic_vector_filter, R.drawable.ic_vector_filter,
            R.string.tv_main_fun_ai_avatar_title, R.color.toolbar_normal_color, R.color.toolbar_apply_color, true, 6),
    Beauty(true, false, R.drawable.ic_vector_beauty, R.drawable.ic_vector_beauty,
            R.string.text_toolbar_beauty, R.color.toolbar_normal_color, R.color.toolbar_apply_color, true, 1),;

    /**
     * True for Remove, Filters, Old_Photo, Animate, Ai_Avatar and Beauty; false for Descratch,
     * Enhance, OldPhotoEnhance and Colorize.
     */
    private final boolean supportMultipleUse;
    /**
     * Every constant passes false here, so isApply returns false for all of them until setApply is
     * called.
     */
    private boolean apply;
    @DrawableRes
    private final int imageResOff;
    /**
     * Only Descratch, Enhance, OldPhotoEnhance and Colorize have different off and on drawables;
     * the rest pass one drawable for both.
     */
    @DrawableRes
    private final int imageResOn;
    @StringRes
    private final int textRes;
    /**
     * Every constant passes the same two colour resources, so the text colours never differ
     * between tools.
     */
    @ColorRes
    private final int textResOn;
    @ColorRes
    private final int textResOff;
    /**
     * True for Filters, Old_Photo, Animate, Ai_Avatar and Beauty. Remove is the only constant with
     * supportMultipleUse set whose value here is false.
     */
    private final boolean needHideTop;
    /**
     * Values are not unique: Descratch and Old_Photo both start at 4, and Enhance and Beauty both
     * start at 1.
     */
    private int demoType;

    EditBarType(boolean supportMultipleUse, boolean apply, @DrawableRes int imageResOff, @DrawableRes int imageResOn, @StringRes int textRes,
                @ColorRes int textResOn, @ColorRes int textResOff, boolean needHideTop, int demoType) {
        this.supportMultipleUse = supportMultipleUse;
        this.apply = apply;
        this.imageResOff = imageResOff;
        this.imageResOn = imageResOn;
        this.textRes = textRes;
        this.textResOn = textResOn;
        this.textResOff = textResOff;
        this.needHideTop = needHideTop;
        this.demoType = demoType;
    }

    public boolean isSupportMultipleUse() {
        return supportMultipleUse;
    }

    public boolean isApply() {
        return apply;
    }

    public void setApply(boolean apply) {
        this.apply = apply;
    }

    public int getImageResOff() {
        return imageResOff;
    }

    public int getImageResOn() {
        return imageResOn;
    }

    public int getTextRes() {
        return textRes;
    }

    public int getTextResOn() {
        return textResOn;
    }

    public int getTextResOff() {
        return textResOff;
    }

    public boolean isNeedHideTop() {
        return needHideTop;
    }

    public int getDemoType() {
        return demoType;
    }

    public void setDemoType(int demoType) {
        this.demoType = demoType;
    }
}
