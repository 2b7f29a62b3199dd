/*
 * Shows an upgrade or free-trial offer whose texts come from the dialog's arguments, with a
 * countdown to the next local midnight. onCreateView fills the texts, stores the remaining
 * milliseconds in startMs and schedules tickTask on timer. Each second the timer thread subtracts
 * 1000 from startMs and sends a message, and timerHandler writes the value as "HH : MM : SS" into
 * timerView. dismiss cancels the timer, and onStart sets the window to 85% of the screen width.
 */
package app.editor.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import app.util.ArgBuilder;
import app.common.Logger;
import app.ui.dialog.BaseDialogFragment;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.main.ui.activity.ProLicenseUpgradeActivity;

public class ProTrialDialog extends BaseDialogFragment<ProLicenseUpgradeActivity> {
    static {
        Logger.forClass(ProTrialDialog.class);
    }

    /**
     * Runs tickTask on its own background thread; after the cancel in dismiss it cannot schedule
     * again.
     */
    public final Timer timer = new Timer();
    public TextView timerView;
    // Remaining time until midnight, in milliseconds
    public long startMs;

    @SuppressLint("HandlerLeak")
    public final Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            TextView t = timerView;
            // Example: startMs 5,385,000 gives sec 5385, hour 1, minute 1785 / 60 = 29 and second
            // 45, shown as "01 : 29 : 45".
            long sec = startMs / 1000;
            int hour = (int) (sec / 3600);
            int minute = (int) ((sec % 3600) / 60);
            int second = (int) (sec % 60);
            t.setText(ArgBuilder.concat(String.format("%02d", hour), " : ", String.format("%02d", minute), " : ", String.format("%02d", second)));
        }
    };

    public final TimerTask tickTask = new TimerTask() {
        @Override
        public void run() {
            startMs -= 1000;
            timerHandler.sendEmptyMessage(1);
        }
    };

    @Override
    public void dismiss() {
        timer.cancel();
        super.dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View ret = inflater.inflate(R.layout.dialog_fragment_pro_note, container, false);

        TextView tvTitle = ret.findViewById(R.id.tv_free_trial);
        TextView tvContent = ret.findViewById(R.id.tv_free_trial_content);
        Bundle args = getArguments();
        // getArguments() is used without a null check, so arguments must be set. By Bundle
        // defaults a missing key reads as false, 0 or null.
        boolean isSupported = args.getBoolean("free_trial_support");
        int arg1 = args.getInt("free_trial_days");
        String arg2 = args.getString("price_of_commend");
        if (isSupported) {
            tvTitle.setText(getString(R.string.free_trial_title, arg1));
            tvContent.setText(getString(R.string.after_free_trial_content, arg2));
        } else {
            tvTitle.setText(getString(com.luck.picture.lib.R.string.upgrade_to_pro));
            tvContent.setText(getString(R.string.after_upgrade_pro_content, arg2));
        }

        ImageView iv_cancel = ret.findViewById(R.id.iv_cancel);
        timerView = ret.findViewById(R.id.tv_popup_lock);
        // Uses the same id as tvTitle, so the click listener below goes on the title view.
        View btn = ret.findViewById(R.id.tv_free_trial);

        iv_cancel.setOnClickListener(new DismissAndFinishClickListener(this));

        long now = System.currentTimeMillis();
        // Tomorrow's date with the hour, minute, second and millisecond zeroed is the next
        // midnight; at 22:30:15 this leaves 5,385,000 ms.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);
        startMs = cal.getTimeInMillis() - now;
        if (startMs <= 0) startMs = 0;
        // A delay of 0 fires the first tick at once, so the first value shown is already one
        // second below the computed one. timerView is assigned above, so the handler never reads
        // it unset. A TimerTask can be scheduled only once, so this method must not run twice on
        // one instance.
        timer.schedule(tickTask, 0, 1000);

        btn.setOnClickListener(new LicenseUpgradeClickListener(this));
        return ret;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog == null || activity == null) return;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a display 1080 pixels wide gives a dialog 918 pixels wide, and the height wraps
        // its content.
        dialog.getWindow().setLayout((int) (dm.widthPixels * 0.85), WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
