/*
 * Success dialog shown after a subscription, with a rounded image and two buttons wired to
 * ActionClickListener and ContinueClickListener. newInstance stores the flags in the arguments,
 * and onConfirm reads them back. With "use_callback" set, onConfirm notifies the activity if it
 * implements SubscribeCallback, then dismisses. Otherwise it dismisses and also finishes the
 * activity unless "need_close_activity" is false. onStart sizes the window to 80% of the screen
 * width with wrapped height.
 */
package app.editor.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import app.common.Logger;
import app.image.transform.RoundedCornersTransformation;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

/***
 * 订阅成功回调
 */
public class SubscribeSuccessFragment extends BaseDialogFragment<ProLicenseUpgradeActivity> {

    static {
        // Runs once, when the class is first loaded.
        Logger.forClass(SubscribeSuccessFragment.class);
    }

    /**
     * The needClearTask flag is stored as "use_callback". This factory always sets
     * "need_close_activity" to true and "source" to an empty string.
     */
    public static SubscribeSuccessFragment newInstance(boolean needClearTask) {
        SubscribeSuccessFragment fragment = new SubscribeSuccessFragment();
        Bundle args = new Bundle();
        args.putBoolean("use_callback", needClearTask);
        args.putBoolean("need_close_activity", true);
        args.putString("source", "");
        fragment.setArguments(args);
        // Not cancelable, so back and outside touches do not close the dialog; only its buttons
        // do.
        fragment.setCancelable(false);
        return fragment;
    }

    public final void onConfirm() {
        Bundle args = getArguments();
        // Missing arguments count as false, which leads to the dismiss-and-finish path.
        boolean callback = args != null ? args.getBoolean("use_callback", false) : false;
        if (callback) {
            Activity callerActivity = getActivity();
            // An activity that does not implement SubscribeCallback gets no notification, but the
            // dialog is still dismissed.
            if (callerActivity instanceof SubscribeCallback) {
                ((SubscribeCallback) callerActivity).onUpgraded();
            }
            // dismissAllowingStateLoss does not throw when the host's state has already been
            // saved.
            dismissAllowingStateLoss();
        } else {
            dismissAllowingStateLoss();
            // Defaults to true, so the activity closes unless the argument says otherwise.
            boolean needCloseActivity = args != null ? args.getBoolean("need_close_activity", true) : true;
            if (needCloseActivity) {
                finishActivity();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_subscribe_success, container, false);

        view.findViewById(R.id.iv_cancel).setOnClickListener(new ActionClickListener(this));
        view.findViewById(R.id.tv_btn_ok).setOnClickListener(new ContinueClickListener(this));
        // With no context, for example once detached, the image is not loaded and the view is
        // returned without it.
        if (getContext() != null) {
            ImageView detailView = view.findViewById(R.id.iv_pro_license);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(getContext(), d.j.b.f.e.k.y.s(getContext(), 12f));
            transformation.squareTopLeft = true;
            transformation.squareTopRight = true;
            transformation.squareBottomLeft = false;
            transformation.squareBottomRight = false;
            Glide.with(getContext())
                    .asBitmap()
                    .load(R.drawable.img_subscribe_success)
                    .transform(transformation)
                    .into(detailView);
        }
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog != null && activity != null) {
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is 80% of the screen; on a 1080px-wide display that is 864px.
            dialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), WindowManager.LayoutParams.WRAP_CONTENT);//设置大小
        }
    }

    public interface SubscribeCallback {

        void onUpgraded();
    }
}
