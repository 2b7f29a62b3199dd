/*
 * Error dialog for a failed upload that offers retry and back buttons, reported through
 * UploadErrorListener. When arguments are given, it shows the error code as its title and the
 * message as its body. onStart sets the window to 85% of screen width with a transparent
 * background and a pop animation.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.os.Bundle;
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

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class UploadErrorDialog extends BaseDialogFragment<EditBaseActivity> {

  public interface UploadErrorListener {
    void onRetry();

    void onBack();
  }

  public UploadErrorListener listener;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_fragment_upload_error, container, false);

    TextView continueTextView = root.findViewById(R.id.tv_continue_again);
    TextView backTextView = root.findViewById(R.id.tv_back);

    continueTextView.setOnClickListener(new UploadErrorRetryListener(this));
    backTextView.setOnClickListener(new UploadErrorBackListener(this));

    // Without arguments, the layout's own title and body text stay as they are.
    Bundle args = getArguments();
    if (args != null) {
      // This title view id comes from the picture library's R class, not the app's own.
      TextView titleTextView = root.findViewById(com.luck.picture.lib.R.id.tv_title);
      TextView contenTextView = root.findViewById(R.id.tv_context);

      // Missing keys give a code of 0 and an empty message, so the title then shows "0".
      int errorCode = args.getInt("error_code", 0);
      String errorMsg = args.getString("error_message", "");

      titleTextView.setText(String.valueOf(errorCode));
      contenTextView.setText(errorMsg);
    }

    return root;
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
    // 设置动画
    window.setWindowAnimations(R.style.AnimationPop);
    int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    window.setBackgroundDrawableResource(R.color.transparent);
  }
}
