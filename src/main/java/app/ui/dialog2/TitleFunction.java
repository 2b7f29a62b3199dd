/*
 * Maps a pair of a key and a string resource id to a FeedbackField holding the key and the text
 * resolved through the rate dialog, so the dialog must be attached.
 */
package app.ui.dialog2;

import androidx.core.util.Pair;

import java.util.function.Function;

import feedback.model.FeedbackField;

public final class TitleFunction implements Function {
  public final RateAppDialogFragment fragment;

  public TitleFunction(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public Object apply(Object t) {
    Pair pair = (Pair) t;
    return new FeedbackField((String) pair.first, fragment.getString((Integer) pair.second));
  }
}
