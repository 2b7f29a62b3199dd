/*
 * Developer main menu that opens the other developer screens and lets the user switch developer
 * mode off. onCreate styles the status bar, starts a ConfigUrlProvider presenter that onDestroy
 * destroys, and routes three setting rows to onClick. It also builds two lists: a shutdown list
 * with one toggle, and an ads list whose rows open ad screens. Navigation starts activities keyed
 * on view ids in onClick and on row ids in adsItemClickListener.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import com.velvotra.director.AdsDebugActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItemView;
import com.welvelix.common.ui.thinklist.ThinkListItemViewOperation;
import com.welvelix.common.ui.thinklist.ThinkListItemViewToggle;

import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import app.foregroundservice.ActivityNavigator;
import app.common.Logger;
import lib.toolkit.license.core.ConfigUrlProvider;
import license.LicenseManager2;

import java.util.ArrayList;

import app.storage.prefs.PrefStore;
import app.developer.listener.MainMenuCloseListener;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DeveloperMainMenuActivity extends AppCompatActivity implements View.OnClickListener {

    public static final Logger logger = new Logger(Logger.formatTag(""));
    /**
     * Created and started in onCreate. onDestroy checks it for null before destroying it.
     */
    public ConfigUrlProvider presenter;


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each case starts a new activity on top of this one, and a view id with no case does
        // nothing.
        switch (v.getId()) {
            case R.id.ll_setting_pro:
                Intent intentPro = new Intent(this, DeveloperProSettingActivity.class);
                startActivity(intentPro);
                break;
            case R.id.ll_setting_basic:
                Intent intentBasic = new Intent(this, DeveloperBasicActivity.class);
                startActivity(intentBasic);
                break;
            case R.id.ll_setting_ads:
                Intent ads = new Intent(this, DeveloperAdsTestActivity.class);
                startActivity(ads);
                break;
            case R.id.ll_setting_misc_info:
                Intent miscInfo = new Intent(this, MiscInfoDebugActivity.class);
                startActivity(miscInfo);
                break;
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_main_menu);
        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        ActivityNavigator.setTranslucentStatusBar(getWindow(), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        ((ImageView) findViewById(R.id.iv_settings_back)).setOnClickListener(new MainMenuCloseListener(this));
        // Started here and paired with destroy in onDestroy, so its lifetime follows this
        // activity.
        presenter = new ConfigUrlProvider(this, LicenseManager2.getInstance(this));
        presenter.start();
        LinearLayout basicSetting = findViewById(R.id.ll_setting_basic);
        basicSetting.setOnClickListener(this);
        LinearLayout proSetting = findViewById(R.id.ll_setting_pro);
        proSetting.setOnClickListener(this);
        LinearLayout miscInfoSetting = findViewById(R.id.ll_setting_misc_info);
        miscInfoSetting.setOnClickListener(this);
        ArrayList<ThinkListItemView> shutdownThinkListItemViewList = new ArrayList<>();
        ThinkList shutdownThinkList = findViewById(R.id.tlv_shutdown);
        ThinkListAdapter shutdownAdapter = new ThinkListAdapter(shutdownThinkListItemViewList);
        // Shown as on regardless of any stored value. Its id 1 is the case handled in
        // toggleListener.
        ThinkListItemViewToggle disableItem = new ThinkListItemViewToggle(this, 1,
                "Disable developer mode", true);
        disableItem.setToggleButtonClickListener(toggleListener);
        shutdownThinkListItemViewList.add(disableItem);
        shutdownThinkList.setAdapter(shutdownAdapter);


        ArrayList<ThinkListItemView> adsOptionsThinkListItemViewList = new ArrayList<>();
        ThinkList adsOptionsThinkList = findViewById(R.id.tlv_ads_options);
        // Row ids 32 and 31 are matched in adsItemClickListener: 32 opens AdsDebugActivity and 31
        // opens DeveloperAdsTestActivity.
        ThinkListItemViewOperation adsSettingItem = new ThinkListItemViewOperation(this, 32, "Ads Settings");
        adsSettingItem.setThinkItemClickListener(adsItemClickListener);
        adsOptionsThinkListItemViewList.add(adsSettingItem);
        ThinkListItemViewOperation adsTestSettingItem = new ThinkListItemViewOperation(this, 31, "");
        adsTestSettingItem.setThinkItemClickListener(adsItemClickListener);
        adsOptionsThinkListItemViewList.add(adsTestSettingItem);
        ThinkListAdapter adAdapter = new ThinkListAdapter(adsOptionsThinkListItemViewList);
        adsOptionsThinkList.setAdapter(adAdapter);

    }

    @Override
    public void onDestroy() {
        // An exception from destroy is logged rather than rethrown, so super.onDestroy still runs.
        try {
            if (presenter != null) {
                presenter.destroy();
            }
        } catch (Exception e) {
            logger.error(null, e);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public final ThinkListItemView.OnItemClickListener adsItemClickListener = new ThinkListItemView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position, int id) {
            // Ids other than 31 and 32 are ignored.
            if (id == 31) {
                Intent intent = new Intent(DeveloperMainMenuActivity.this, DeveloperAdsTestActivity.class);
                startActivity(intent);
            } else if (id == 32) {
                Intent intent = new Intent(DeveloperMainMenuActivity.this, AdsDebugActivity.class);
                startActivity(intent);
            }
        }
    };

    public final ThinkListItemViewToggle.ToggleButtonClickListener toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        @Override
        public void onToggleChanged(View view, int position, int id, boolean isToggled) {
            switch (id) {
                case 1:
                    // The developer-door flag follows the toggle. When the toggle goes off, the
                    // screen also finishes and returns, so the menu closes at once.
                    PrefStore.setDeveloperDoorOpened(DeveloperMainMenuActivity.this.getApplicationContext(), isToggled);
                    if (!isToggled) {
                        PrefStore.setDeveloperDoorOpened(DeveloperMainMenuActivity.this.getApplicationContext(), false);
                        finish();
                        return;
                    }
                    break;
            }
        }

        @Override
        public boolean canToggle(View view, int position, int id, boolean isToggled) {
            // Returning true lets the toggle change freely; no switch is refused.
            return true;
        }
    };
}
