/*
 * Full-screen offer dialog for the pro upgrade screen. It shows a discounted price, period,
 * discount percent and later regular price taken from its arguments, together with a pulsing
 * purchase button and a 24-hour countdown. Releasing Back opens a ProRetainDialog instead of
 * closing. Purchase and privacy taps go to separate listener classes. Creating the view clears the
 * key_is_need_show_retain_fragment preference. RetainCountDownTimer updates the three time
 * TextViews bound here and, when time runs out, finishes the listener's activity.
 */
package app.editor.dialogs;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ai.request.PhotoUtils;
import app.storage.prefs.PrefStore;
import app.ui.dialog.BaseDialogFragment;
import app.ui.dialog2.ProRetainDialog;
import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class ProRetainDialogFragment extends BaseDialogFragment<ProLicenseUpgradeActivity> implements DialogInterface.OnKeyListener {

    /**
     * Set by the host. RetainCountDownTimer casts it to ProUpgradeCallback and finishes its
     * activity when the countdown ends; a null listener skips that step.
     */
    public RetainListener listener;
    public CountDownTimer countDownTimer;
    public static final int DEFAULT_VALUE = 0;
    public TextView minutesView;
    public TextView hoursView;
    public TextView secondsView;
    public String price;
    public String period = "";
    public String originalPrice = "";
    public int percent = 0;
    public ObjectAnimator pulseAnimator;
    public RelativeLayout buttonContainer;

    {
        // Instance initializer giving price an empty default, matching period and originalPrice,
        // for use when no arguments arrive.
        price = "";
    }

    public interface RetainListener {
    }

    /**
     * Shows the ProRetainDialog over the host activity. Its exitListener is assigned right after
     * showing and routes back to this fragment through PurchaseCallbackAdapter.
     */
    public final void showRetainDialog() {
        Bundle args = new Bundle();
        ProRetainDialog dialog = new ProRetainDialog();
        dialog.setArguments(args);
        dialog.showSafely(getActivity(), "ProRetainDialog");

        dialog.exitListener = new PurchaseCallbackAdapter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_fragment_pro_retain, container, false);
        Bundle args = getArguments();
        // Without arguments the defaults stay. A missing key_percent reads 0, and a missing string
        // key reads null from the Bundle.
        if (args != null) {
            percent = args.getInt("key_percent");
            price = args.getString("key_price");
            originalPrice = args.getString("key_original_price");
            period = args.getString("key_period");
        }
        View backButton = view.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ToggleClickListener(this));
        buttonContainer = view.findViewById(R.id.btn_container);
        View privacyPolicy = view.findViewById(R.id.tv_privacy_policy);
        privacyPolicy.setOnClickListener(new PrivacyPolicyClickListener(this));

        TextView tvPrice = view.findViewById(R.id.tv_price);
        // Price and period fill the weekly price format string.
        tvPrice.setText(getString(R.string.pro_license_pri_week, price, period));

        // The gradient spans text size times character count, a rough width estimate; for example,
        // 40 px text with 10 characters gives a 400 px sweep between the two colours, clamped
        // beyond that.
        LinearGradient gradient = new LinearGradient(0.f, 0.f, tvPrice.getPaint().getTextSize() * tvPrice.getText().length(), 0.f,
                Color.parseColor("#F97D31"), Color.parseColor("#FF397B"), Shader.TileMode.CLAMP);
        tvPrice.getPaint().setShader(gradient);
        // invalidate forces a redraw so the new shader is drawn.
        tvPrice.invalidate();

        TextView discount = view.findViewById(R.id.tv_discount);
        discount.setText(getString(R.string.tv_pro_discount, percent));

        TextView tv_revert_old_price_tip_new = view.findViewById(R.id.tv_revert_tip);
        tv_revert_old_price_tip_new.setText(getString(R.string.tv_pro_retain_bottom_reset_tip, originalPrice, period));

        hoursView = view.findViewById(R.id.tv_hours);
        minutesView = view.findViewById(R.id.tv_min);
        secondsView = view.findViewById(R.id.tv_seconds);
        buttonContainer.setOnClickListener(new ProRetainClickListener(this));

        // Pulse animation on the button, with factors 0.9 and 0.9 and a duration of 1000 ms;
        // onDestroy cancels it.
        pulseAnimator = PhotoUtils.createPulseAnimator(buttonContainer, 0.9f, 0.9f, 1000L);
        pulseAnimator.start();

        // 24 * 3600 = 86,400 seconds; multiplied by 1000 ms this gives 86,400,000 ms, a full day
        // ticking once per second.
        int timerDuration = 24 * 3600;
        long intervalMillis = 1000;
        countDownTimer = new RetainCountDownTimer(this, timerDuration * intervalMillis, intervalMillis);
        countDownTimer.start();
        Context context = getContext();
        // PrefStore.edit may return null, and then the flag is not written.
        SharedPreferences.Editor editor = PrefStore.edit(context);
        if (editor != null) {
            editor.putBoolean("key_is_need_show_retain_fragment", false);
            editor.apply();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pulse started in onCreateView so it stops with the fragment.
        PhotoUtils.cancelAnimator(pulseAnimator);
    }

    /**
     * Only the release of Back is consumed: it opens the retain dialog and returns true so the
     * dialog is not dismissed. The key press itself and all other keys return false.
     */
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showRetainDialog();
            return true;
        }
        return false;
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        // With no dialog or host yet, neither the key listener nor the layout is set.
        if (dialog == null || activity == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        dialog.setOnKeyListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the screen.
        dialog.getWindow().setLayout(-1, -1);
    }
}
