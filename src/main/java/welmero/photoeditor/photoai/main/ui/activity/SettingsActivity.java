/*
 * Builds a settings screen out of two lists of tappable rows. The first group holds sharing and
 * social rows, and the second holds app-level rows. Every row reports taps to the single
 * itemListener field. Two rows appear only under runtime conditions: subscription management needs
 * an active license from LicenseChecker, and developer mode needs both a stored preference flag
 * and PrefStore's debug switch. The update-now view is looked up in onCreate and its visibility is
 * re-evaluated against the license in every onResume.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;

import java.util.ArrayList;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;

import app.storage.prefs.PrefStore;
import app.billing.LicenseChecker;
import app.edit.callback.SettingsBackClickListener;
import app.edit.callback.SettingsItemClickListener;
import app.edit.callback.SettingsProClickListener;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class SettingsActivity extends PCBaseActivity {
    /**
     * Assigned in onCreate and read in onResume, so it is null until onCreate has run; the
     * activity lifecycle guarantees that order.
     */
    public TextView updateNowView;
    /**
     * Built during field initialisation with this activity passed in, and shared by every row in
     * both lists; rows are told apart only by the integer id given to each row's constructor.
     */
    public final ThinkListItemView.OnItemClickListener itemListener = new SettingsItemClickListener(this);

    // Light status bar (dark icons)
    @Override
    @RequiresApi(api = 23)
    public void applyStatusBarStyle() {
        // Replaces the whole system UI visibility value rather than adding a flag to it, so any
        // other flags set on the decor view are cleared; callers must be on API 23 or later.
        getWindow().getDecorView().setSystemUiVisibility(8192);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_settings);
        ((ImageView) findViewById(R.id.iv_settings_back)).setOnClickListener(new SettingsBackClickListener(this));
        // First group: share, Instagram, Facebook and TikTok, in display order. Each row gets a
        // right-arrow remark icon, a large leading icon and the shared listener.
        ArrayList<ThinkListItemView> arrayList = new ArrayList<>();
        // Ids passed to the row constructors are all distinct across both lists (11 to 14, 21 to
        // 24, 26 to 28). A new row needs an unused id or its taps become indistinguishable.
        ThinkListItemViewOperation thinkListItemViewOperation = new ThinkListItemViewOperation(this, 11, getString(com.luck.picture.lib.R.string.share));
        thinkListItemViewOperation.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation.setBigIcon(R.drawable.ic_vector_share_apps);
        thinkListItemViewOperation.setThinkItemClickListener(this.itemListener);
        arrayList.add(thinkListItemViewOperation);
        ThinkListItemViewOperation thinkListItemViewOperation2 = new ThinkListItemViewOperation(this, 12, getString(R.string.tv_result_instagram));
        thinkListItemViewOperation2.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation2.setBigIcon(R.drawable.img_instagram);
        thinkListItemViewOperation2.setThinkItemClickListener(this.itemListener);
        arrayList.add(thinkListItemViewOperation2);
        ThinkListItemViewOperation thinkListItemViewOperation3 = new ThinkListItemViewOperation(this, 13, getString(R.string.tv_result_facebook));
        thinkListItemViewOperation3.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation3.setBigIcon(R.drawable.img_facebook);
        thinkListItemViewOperation3.setThinkItemClickListener(this.itemListener);
        arrayList.add(thinkListItemViewOperation3);
        ThinkListItemViewOperation thinkListItemViewOperation4 = new ThinkListItemViewOperation(this, 14, getString(R.string.tv_result_tiktok));
        thinkListItemViewOperation4.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation4.setBigIcon(R.drawable.ic_vector_tik_tok);
        thinkListItemViewOperation4.setThinkItemClickListener(this.itemListener);
        arrayList.add(thinkListItemViewOperation4);
        ThinkListAdapter thinkListAdapter = new ThinkListAdapter(arrayList);
        // Dividers are disabled for this list; the second adapter does the same.
        thinkListAdapter.dividerEnabled = false;
        ((ThinkList) findViewById(R.id.tl_general)).setAdapter(thinkListAdapter);
        // Second group, in order: language, rate, feedback, privacy policy, the optional
        // subscription row, about, and the optional developer row.
        ArrayList<ThinkListItemView> arrayList2 = new ArrayList<>();
        ThinkListItemViewOperation thinkListItemViewOperation5 = new ThinkListItemViewOperation(this, 27, getString(com.luck.picture.lib.R.string.change_language));
        thinkListItemViewOperation5.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation5.setBigIcon(R.drawable.ic_vector_language);
        thinkListItemViewOperation5.setThinkItemClickListener(this.itemListener);
        arrayList2.add(thinkListItemViewOperation5);
        ThinkListItemViewOperation thinkListItemViewOperation6 = new ThinkListItemViewOperation(this, 21, getString(com.luck.picture.lib.R.string.rate));
        thinkListItemViewOperation6.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation6.setBigIcon(R.drawable.ic_vector_rate);
        thinkListItemViewOperation6.setThinkItemClickListener(this.itemListener);
        arrayList2.add(thinkListItemViewOperation6);
        ThinkListItemViewOperation thinkListItemViewOperation7 = new ThinkListItemViewOperation(this, 22, getString(com.luck.picture.lib.R.string.feedback));
        thinkListItemViewOperation7.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation7.setBigIcon(R.drawable.ic_vector_message);
        thinkListItemViewOperation7.setThinkItemClickListener(this.itemListener);
        arrayList2.add(thinkListItemViewOperation7);
        ThinkListItemViewOperation thinkListItemViewOperation8 = new ThinkListItemViewOperation(this, 23, getString(com.luck.picture.lib.R.string.privacy_policy));
        thinkListItemViewOperation8.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation8.setBigIcon(R.drawable.ic_vector_protect);
        thinkListItemViewOperation8.setThinkItemClickListener(this.itemListener);
        arrayList2.add(thinkListItemViewOperation8);
        // Checked once at creation. If the license state changes while the screen is open, the row
        // is added or removed only when the activity is recreated, unlike updateNowView, which
        // onResume refreshes.
        if (LicenseChecker.getInstance(this).isLicensed()) {
            ThinkListItemViewOperation thinkListItemViewOperation9 = new ThinkListItemViewOperation(this, 28, getString(R.string.text_manager_subscription));
            thinkListItemViewOperation9.setRemarkImageView(R.drawable.ic_vector_right_arraw);
            thinkListItemViewOperation9.setBigIcon(R.drawable.ic_vector_manage_subscription);
            thinkListItemViewOperation9.setThinkItemClickListener(this.itemListener);
            arrayList2.add(thinkListItemViewOperation9);
        }
        ThinkListItemViewOperation thinkListItemViewOperation10 = new ThinkListItemViewOperation(this, 24, getString(com.luck.picture.lib.R.string.about));
        thinkListItemViewOperation10.setRemarkImageView(R.drawable.ic_vector_right_arraw);
        thinkListItemViewOperation10.setBigIcon(R.drawable.ic_vector_about);
        thinkListItemViewOperation10.setThinkItemClickListener(this.itemListener);
        arrayList2.add(thinkListItemViewOperation10);
        // Mode 0 is the private mode. The null check means a missing store counts as the flag
        // being off.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("main", 0);
        // Defaults to false, so the developer row stays hidden until the key has been written as
        // true.
        boolean developerDoorOpened = sharedPreferences != null && sharedPreferences.getBoolean("developer_door_opened", false);
        // Both conditions must hold. For example, a true door flag with debug disabled in
        // PrefStore still hides the row.
        if (developerDoorOpened && PrefStore.getDebugEnabled(getApplicationContext())) {
            // Title and comment are literal strings rather than resources, and this row has no
            // remark arrow, unlike every other row.
            ThinkListItemViewOperation thinkListItemViewOperation11 = new ThinkListItemViewOperation(this, 26, "Developer Mode");
            thinkListItemViewOperation11.setBigIcon(R.drawable.ic_vector_developer);
            thinkListItemViewOperation11.setComment("You are in developer mode");
            thinkListItemViewOperation11.setThinkItemClickListener(this.itemListener);
            arrayList2.add(thinkListItemViewOperation11);
        }
        ThinkListAdapter thinkListAdapter2 = new ThinkListAdapter(arrayList2);
        thinkListAdapter2.dividerEnabled = false;
        ((ThinkList) findViewById(R.id.tl_other)).setAdapter(thinkListAdapter2);
        // Kept in a field so that onResume can toggle it later.
        this.updateNowView = (TextView) findViewById(R.id.tv_update_now);
        this.updateNowView.setOnClickListener(new SettingsProClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a license gained while away hides the prompt
        // without recreating the activity.
        if (LicenseChecker.getInstance(this).isLicensed()) {
            // 8 is View.GONE, so the view also gives up its layout space. 0 in the else branch is
            // View.VISIBLE.
            this.updateNowView.setVisibility(8);
        } else {
            this.updateNowView.setVisibility(0);
        }
    }
}
