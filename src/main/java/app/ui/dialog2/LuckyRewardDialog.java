/*
 * Shows the lucky reward dialog, whose cancel tap is handled by LuckyCloseClickListener. Each time
 * the view is created, "ACT_ShowLucky" is logged. Each resume builds a date string for today and
 * stores it under "last_lucky_reward_date" when it differs from the stored value. onStart gives
 * the window a pop animation, 85% of the screen width, wrapped height and a transparent
 * background.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Calendar;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import app.analytics.EasyTracker;
import app.common.Logger;
import app.storage.prefs.PrefStore;
import app.ui.dialog.BaseDialogFragment;
import app.util.ScreenUtils2;
import welmero.photoeditor.photoai.main.ui.activity.EditBaseActivity;

public class LuckyRewardDialog extends BaseDialogFragment<EditBaseActivity> {

    static {
        Logger.forClass(LuckyRewardDialog.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_fragment_lucky_reward, container, false);
        TextView cancelButton = contentView.findViewById(R.id.tv_cancel);
        cancelButton.setOnClickListener(new LuckyCloseClickListener(this));
        // Logged on every view creation, including when the view is recreated.
        EasyTracker.getInstance().trackEvent("ACT_ShowLucky", null);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        Calendar calendar = Calendar.getInstance();
        // Year, zero-based month and day of month are joined with no padding or separator. For
        // example, month index 0 and day 5 append "05" to the year.
        String date = calendar.get(Calendar.YEAR) + String.valueOf(calendar.get(Calendar.MONTH)) + calendar.get(Calendar.DATE);
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("main", 0);
        // "190011" is the fallback when nothing is stored or the preferences object is null.
        String lastLuckyRewardDate = sharedPreferences != null ? sharedPreferences.getString("last_lucky_reward_date", "190011") : "190011";

        // Written only when the strings differ. If PrefStore returns no editor, nothing is stored
        // and the next resume compares against the old value again.
        if (!lastLuckyRewardDate.equals(date)) {
            Context context = getContext();
            SharedPreferences.Editor editor = PrefStore.edit(context);
            if (editor != null) {
                editor.putString("last_lucky_reward_date", date);
                editor.apply();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Applies the AnimationPop style to the window's enter and exit.
        window.setWindowAnimations(R.style.AnimationPop);
        int width = (int) (ScreenUtils2.getScreenWidth() * 0.85f);
        // The width is 85% of the screen, and -2 is WRAP_CONTENT height.
        window.setLayout(width, -2);
        window.setBackgroundDrawableResource(R.color.transparent);
    }
}
