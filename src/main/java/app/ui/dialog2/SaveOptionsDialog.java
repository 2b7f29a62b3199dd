/*
 * Save prompt that shows before and after images and lets the user close, save after watching an
 * ad, or go Pro. Each click dismisses the dialog, calls the matching SaveOptionsListener method if
 * one is set, and logs an event tagged with the edit bar type. onResume hides the ad and Pro
 * options once the license is active.
 */
package app.ui.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EasyTracker;
import app.billing.LicenseChecker;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;
import welmero.photoeditor.photoai.main.ui.toolbar.EditBarType;

public class SaveOptionsDialog extends BaseDialogFragment<EditBaseActivity> implements View.OnClickListener {
  /**
   * Both bitmaps must be set before the view is created; if either one is null, neither image is
   * shown.
   */
  public Bitmap beforeBitmap;
  public Bitmap afterBitmap;

  public static final int defaultCode = 0;
  public SaveOptionsListener listener;

  /**
   * onClick calls name() on this field, so it must be supplied through the "editBarType" argument,
   * which onStart reads.
   */
  public EditBarType barType ;
  /**
   * Kept from onAttach for the license check in onResume.
   */
  public Context context;
  public TextView watchAdsText;
  public RelativeLayout proLayout;
  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context=context;
  }

  public interface SaveOptionsListener {
    void onWatchAd();

    void onGoPro();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.dialog_fragment_start_save, container, false);
    ImageView beforeImageView=root.findViewById(R.id.iv_before);
    ImageView afterImageView=root.findViewById(R.id.iv_after);
    if (beforeBitmap!=null&&afterBitmap!=null){
      beforeImageView.setImageBitmap(beforeBitmap);
      afterImageView.setImageBitmap(afterBitmap);
    }
    root.findViewById(R.id.iv_close).setOnClickListener(this);
    root.findViewById(R.id.ll_save_ad).setOnClickListener(this);
    proLayout = root.findViewById(R.id.rl_pro);
    proLayout.setOnClickListener(this);
    watchAdsText=root.findViewById(R.id.tv_watch_ads);
    return root;
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dlg = getDialog();
    if (dlg != null) {
      Window window = dlg.getWindow();
      if (window == null) {
        return;
      }
      // Back and outside touches cannot close the dialog, so only its own buttons do.
      dlg.setCancelable(false);
      // 设置动画
      window.setWindowAnimations(R.style.AnimationPop);
      int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
      window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
      window.setBackgroundDrawableResource(R.color.transparent);
    }
    // The arguments are read on every start, so barType is refreshed each time the dialog becomes
    // visible.
    Bundle arguments=getArguments();
    if (arguments!=null){
      barType=(EditBarType) arguments.getSerializable("editBarType");
    }
  }

  @SuppressLint("NonConstantResourceId")
  @Override
  public void onClick(View v) {
    // Dismissing first means every button, not just close, closes the dialog before its listener
    // call or logging runs.
    dismiss();
    switch (v.getId()) {
      case R.id.iv_close:
        dismiss();
        EasyTracker.getInstance().trackEvent("CLK_CancelSave", EasyTracker.CommonParams.wrap(barType.name()));
        break;
      case R.id.ll_save_ad:
        if (listener != null) {
          listener.onWatchAd();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("common", barType.name());
        // is_pro records whether the license was active at the moment of the ad save click.
        map.put("is_pro", LicenseChecker.getInstance(getActivity()).isLicensed());
        EasyTracker.getInstance().trackEvent("CLK_SaveWithAD", map);
        break;
      case R.id.rl_pro:
        if (listener != null) {
          listener.onGoPro();
        }
        EasyTracker.getInstance().trackEvent("CLK_SaveWithPro", EasyTracker.CommonParams.wrap(barType.name()));
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // This is checked on each resume, so a license gained while the dialog was in the background
    // hides the ad text and the Pro option. Nothing in this dialog shows them again.
    if(LicenseChecker.getInstance(context).isLicensed()){
      watchAdsText.setVisibility(View.GONE);
      proLayout.setVisibility(View.GONE);
    }

  }
}
