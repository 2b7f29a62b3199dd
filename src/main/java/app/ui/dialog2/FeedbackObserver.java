/*
 * Reacts to the feedback submission state, which arrives as a pair. A non-empty first value means
 * a submission is running, and a non-cancelable progress dialog keyed by that value is shown.
 * Otherwise, a non-null Boolean second value reports the outcome. Success shows a toast and
 * dismisses the rate dialog, while failure only shows a toast and leaves the dialog open for
 * another try.
 */
package app.ui.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.util.Pair;
import androidx.lifecycle.Observer;

import com.luck.picture.lib.R;

import app.ui.dialog.ProgressDialogFragment;

public final class FeedbackObserver implements Observer {
  public final RateAppDialogFragment fragment;

  public FeedbackObserver(RateAppDialogFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object t) {
    Pair pair = (Pair) t;
    if (!TextUtils.isEmpty((CharSequence) pair.first)) {
      // a submission is running: show the progress dialog
      Context applicationContext = fragment.getActivity().getApplicationContext();
      ProgressDialogFragment.ProgressParams parameter = new ProgressDialogFragment.ProgressParams();
      parameter.message = applicationContext.getString(R.string.please_wait);
      parameter.cancelable = false;
      parameter.key = (String) pair.first;
      ProgressDialogFragment progressDialog = new ProgressDialogFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("parameter", parameter);
      progressDialog.setArguments(bundle);
      progressDialog.listener = null;
      // The progress dialog is tagged "feedback_progress_dialog", the same tag that is passed
      // again with the activity when the outcome arrives.
      progressDialog.show(fragment.getChildFragmentManager(), "feedback_progress_dialog");
    } else if (pair.second != null) {
      d.j.b.f.e.k.y.q(fragment.getActivity(), "feedback_progress_dialog");
      if ((Boolean) pair.second) {
        fragment.showToast(fragment.getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.toast_success_to_feedback));
        fragment.dismissDialog();
      } else {
        fragment.showToast(fragment.getString(photo.enhancer.ai.avatar.removal.cutout.retouch.R.string.toast_fail_to_feedback));
      }
    }
  }
}
