/*
 * Moves EditProgressDialog2's title to the next entry of progressTexts on each animation repeat.
 * The first run does not change it; only repeats do.
 */
package app.editor.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class RepeatingTextAnimatorListener extends AnimatorListenerAdapter {
    public final EditProgressDialog2 editProgressDialog2;

    public RepeatingTextAnimatorListener(EditProgressDialog2 editProgressDialog2) {
        this.editProgressDialog2 = editProgressDialog2;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        EditProgressDialog2 editProgressDialog2 = this.editProgressDialog2;
        // The modulo wraps the index: with three texts, index 2 becomes 0, so the titles cycle
        // without end.
        editProgressDialog2.currentIndex = (editProgressDialog2.currentIndex + 1) % editProgressDialog2.progressTexts.length;
        editProgressDialog2.uploadTitle.setText(editProgressDialog2.getString(editProgressDialog2.progressTexts[editProgressDialog2.currentIndex]));
    }
}
