/*
 * A value object for the first-use tip of one edit tool: four example pictures and two captions,
 * all given as resource ids.
 */
package app.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.Serializable;

import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

/**
 * The first-use tip of a tool: two good and two bad example images, with a text for each pair.
 */
public class FirstUseTip implements Serializable {
    public final EditBarType type;
    @DrawableRes
    public final int goodLeftImageRes;
    @DrawableRes
    public final int goodRightImageRes;
    @DrawableRes
    public final int badLeftImageRes;
    @DrawableRes
    public final int badRightImageRes;
    @StringRes
    public final int goodContent;
    @StringRes
    public final int badContent;

    /**
     * Every field is final, so a tip cannot change once made; the resource annotations are checked
     * by lint at build time, not at run time.
     */
    public FirstUseTip(EditBarType type, @DrawableRes int goodLeftImageRes, @DrawableRes int goodRightImageRes,
                       @DrawableRes int badLeftImageRes, @DrawableRes int badRightImageRes,
                       @StringRes int goodContent, @StringRes int badContent) {
        this.type = type;
        this.goodLeftImageRes = goodLeftImageRes;
        this.goodRightImageRes = goodRightImageRes;
        this.badLeftImageRes = badLeftImageRes;
        this.badRightImageRes = badRightImageRes;
        this.goodContent = goodContent;
        this.badContent = badContent;
    }
}
