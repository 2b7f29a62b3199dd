/*
 * Each time the animation repeats, steps to the next tip in the progress dialog's list and shows
 * it in the upload title.
 */
package app.editor.dialogs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class TextCycleAnimatorListener extends AnimatorListenerAdapter {
	public final EditProgressDialog preview;

	public TextCycleAnimatorListener(final EditProgressDialog progress) {
		this.preview = progress;
	}

	@Override
	public void onAnimationRepeat(final Animator animation) {
		final EditProgressDialog dialog = this.preview;
		// The index wraps around: with 3 tips, index 2 goes back to 0.
		dialog.tipIndex = (dialog.tipIndex + 1) % dialog.tipTexts.length;
		dialog.uploadTitle.setText(dialog.getString(dialog.tipTexts[dialog.tipIndex]));
	}
}
