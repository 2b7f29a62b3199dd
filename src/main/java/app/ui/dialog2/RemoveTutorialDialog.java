/*
 * Tutorial dialog for the remove tool that loops a bundled video. When the "is_need_wait" argument
 * is true, it locks its exit button for five seconds behind a countdown drawn on a circular
 * progress bar. AdCountdownTimer reads the public button and bar fields, so both must be set
 * before the timer starts. onDestroyView cancels the timer so it stops touching the views of a
 * destroyed layout, and onStart sets the window to 85% of screen width.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditRemoveActivity;
import welmero.photoeditor.photoai.main.ui.view.CircleProgressBar;
import welmero.photoeditor.photoai.main.ui.view.RoundVideoView;

public class RemoveTutorialDialog extends BaseDialogFragment<EditRemoveActivity> {
  public TextView exitButton;
  public CircleProgressBar progressBar;

  public CountDownTimer countDownTimer;
  public static final int defaultCode = 0;

  public boolean needWait = false;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_fragment_remove_tutorial, container, false);

    Bundle args = getArguments();
    if (args != null) {
      // If the arguments or the key are missing, needWait stays false and the exit button is
      // enabled at once.
      needWait = args.getBoolean("is_need_wait", false);
    }

    RoundVideoView contextView = root.findViewById(R.id.vv_context);
    // Without an attached context, no video source is set.
    if (getContext() != null) {
      contextView.setVideoURI(Uri.parse("android.resource://"
          + getContext().getPackageName()
          + "/"
          + R.raw.remove_tutorial_video));
    }

    contextView.setOnPreparedListener(LoopPlayListener.INSTANCE);

    exitButton = root.findViewById(R.id.tv_exit);
    exitButton.setOnClickListener(new TutorialDismissClickListener(this));

    progressBar = root.findViewById(R.id.cpb_ad_loading);

    if (needWait) {
      exitButton.setEnabled(false);
      progressBar.setVisibility(View.VISIBLE);
      // Any timer left over from an earlier view creation is cancelled, so two timers never update
      // the same bar.
      if (countDownTimer != null) {
        countDownTimer.cancel();
      }
      // The 5000 maximum matches both the timer length and the value AdCountdownTimer subtracts
      // from; 5000 ms in 200 ms ticks gives about 25 updates.
      progressBar.setMax(5000);
      countDownTimer = new AdCountdownTimer(this, 5000, 200);
      countDownTimer.start();
    } else {
      progressBar.setVisibility(View.GONE);
      exitButton.setBackgroundResource(R.drawable.shape_first_start_bottom);
      exitButton.setEnabled(true);
    }

    return root;
  }

  @Override
  public void onDestroyView() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    super.onDestroyView();
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dlg = getDialog();
    if (dlg == null) {
      return;
    }
    Window window = dlg.getWindow();
    if (window == null) {
      return;
    }
    int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawableResource(R.color.transparent);
  }
}
