/*
 * Builds a developer-only settings screen of rows that act on pro and purchase state. Operation
 * rows (numbers 2, 7, 3, 4 and 5) share one item-click listener that is defined elsewhere. Two
 * toggle rows (numbers 8 and 6) share toggleClickListener, which stores each change as a boolean
 * preference. The rows are added to a list that was handed to the adapter when it was created, and
 * the adapter is attached to the view only after every row has been added.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import app.foregroundservice.ActivityNavigator;

import java.util.ArrayList;

import app.storage.prefs.PrefStore;
import app.developer.listener.ProSettingItemClickListener;
import app.developer.listener.ProSettingCloseListener;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DeveloperProSettingActivity extends AppCompatActivity {

    /**
     * A single instance handles clicks for all operation rows and is given this activity. Each row
     * is told apart by the number it was built with.
     */
    public final ThinkListItemView.OnItemClickListener itemClickListener =
        new ProSettingItemClickListener(this);

    /**
     * This listener serves both toggle rows, so a new toggle needs its own branch in
     * onToggleChanged.
     */
    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleClickListener =
        new ThinkListItemViewToggle.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(View thinkListItemView, int groupPosition, int position, boolean isOn) {
                // Every toggle change is allowed; no row is ever blocked from flipping.
                return true;
            }

            @Override
            public void onToggleChanged(View thinkListItemView, int groupPosition, int position, boolean isOn) {
                // The handler dispatches on the position values 6 and 8, the same numbers given to
                // the avatar-pro and skip-restore toggles. Any other position is ignored and
                // nothing is stored.
                if (position == 6) {
                    SharedPreferences.Editor editor = PrefStore.edit(DeveloperProSettingActivity.this);
                    // When PrefStore.edit returns null, the change is dropped silently. The toggle
                    // still shows the new state, but the preference is not updated.
                    if (editor != null) {
                        editor.putBoolean("enable_avatar_pro_status", isOn);
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk in the background, so a read right after this sees the new value.
                        editor.apply();
                    }
                } else if (position == 8) {
                    SharedPreferences.Editor editor = PrefStore.edit(DeveloperProSettingActivity.this);
                    if (editor != null) {
                        editor.putBoolean("is_skip_restore_in_purchase", isOn);
                        editor.apply();
                    }
                }
            }
        };

    /**
     * The light-status-bar flag set at the end of onCreate exists only from API 23 (M) on.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_online);

        TextView title = findViewById(com.luck.picture.lib.R.id.tv_title);
        title.setText("Pro Setting");

        ImageView btnBack = findViewById(R.id.iv_settings_back);
        btnBack.setOnClickListener(new ProSettingCloseListener(this));

        ArrayList<ThinkListItemView> settingItemList = new ArrayList<>();
        ThinkList tlvOnline = findViewById(R.id.tlv_online);
        ThinkListAdapter thinkListAdapter = new ThinkListAdapter(settingItemList);

        //重置 pro 状态
        ThinkListItemViewOperation resetPro = new ThinkListItemViewOperation(this, 2, "Reset Pro");
        resetPro.setThinkItemClickListener(itemClickListener);
        settingItemList.add(resetPro);

        //购买时跳过已购买检查
        SharedPreferences sharedPreferences = getSharedPreferences("main", MODE_PRIVATE);
        // If the "main" preferences are missing or have no entry, the toggle starts in the off
        // position.
        boolean skipRestoreInPurchase = sharedPreferences == null ? false
                : sharedPreferences.getBoolean("is_skip_restore_in_purchase", false);
        ThinkListItemViewToggle skip_receipt = new ThinkListItemViewToggle(this, 8, "Skip Check Purchased in Purchase", skipRestoreInPurchase);
        skip_receipt.setToggleButtonClickListener(toggleClickListener);
        settingItemList.add(skip_receipt);

        //pro 消耗
        ThinkListItemViewOperation proConsume = new ThinkListItemViewOperation(this, 7, "Purchase consume");
        proConsume.setThinkItemClickListener(itemClickListener);
        settingItemList.add(proConsume);

        //打开取消订阅恢复对话框
        ThinkListItemViewOperation showUnsubscribeRestorePurchasePage = new ThinkListItemViewOperation(this, 3, "Open Unsubscribe Restore Dialog");
        showUnsubscribeRestorePurchasePage.setThinkItemClickListener(itemClickListener);
        settingItemList.add(showUnsubscribeRestorePurchasePage);

        //avatar 模块 使能 pro 状态
        ThinkListItemViewToggle proEnableAvatarPro = new ThinkListItemViewToggle(this, 6, "Enable Avatar Pro Status", PrefStore.getEnableAvatarProStatus(this));
        proEnableAvatarPro.setToggleButtonClickListener(toggleClickListener);
        settingItemList.add(proEnableAvatarPro);

        //展示 pro 升级页面
        ThinkListItemViewOperation showProUpgradePage = new ThinkListItemViewOperation(this, 4, "Show Pro Upgrade Page");
        showProUpgradePage.setThinkItemClickListener(itemClickListener);
        settingItemList.add(showProUpgradePage);

        ThinkListItemViewOperation showProFreeTrialPage = new ThinkListItemViewOperation(this, 5, "Open Pro Free Trial Page");
        showProFreeTrialPage.setThinkItemClickListener(itemClickListener);
        settingItemList.add(showProFreeTrialPage);

        // The adapter is attached only after all rows are in place, so the list is complete on the
        // first display.
        tlvOnline.setAdapter(thinkListAdapter);

        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        // The decor-view call that follows replaces the window's system UI flags with only
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR. That flag, which gives dark status-bar icons, is what
        // stays in effect after these two navigator calls.
        ActivityNavigator.setLightStatusBar(getWindow(), false);

        // 处理 android M 及以上版本状态栏黑色字体
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


}
