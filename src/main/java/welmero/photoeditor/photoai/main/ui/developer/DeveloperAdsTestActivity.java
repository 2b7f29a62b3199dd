/*
 * Developer screen that lists ad settings: a read-only row naming the active mediation, a toggle
 * for Amazon test ads, and a "Show Test Banner" row whose clicks go to AdsTestItemClickListener.
 * onCreate builds the rows, attaches them to one adapter, and then styles the status bar. The
 * toggle listener writes the flag back to preferences. Each listener tells rows apart by the
 * integer id passed when the row is built.
 */
package welmero.photoeditor.photoai.main.ui.developer;

import android.content.Context;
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

import app.ads.core.AdManager;
import ads.max.provider.MaxAdsProvider;
import lib.toolkit.common.ui.thinklist.ThinkListAdapter;
import app.foregroundservice.ActivityNavigator;
import app.common.Logger;
import app.storage.prefs.PrefStore;
import app.developer.listener.AdsTestCloseListener;
import app.developer.listener.AdsTestItemClickListener;

import java.util.ArrayList;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

public class DeveloperAdsTestActivity extends AppCompatActivity {
    static {
        boolean debugEnabled = Logger.debugMode;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_ads_test);
        ((TextView) findViewById(com.luck.picture.lib.R.id.tv_title)).setText("");
        ((ImageView) findViewById(R.id.iv_settings_back)).setOnClickListener(
                new AdsTestCloseListener(this));
        ArrayList<ThinkListItemView> thinkListItemViewList = new ArrayList<>();
        ThinkList thinkList = findViewById(R.id.tlv_ads);
        ThinkListAdapter adAdapter = new ThinkListAdapter(thinkListItemViewList);
        // instanceof is false for any other provider class and for a null presenter. So an
        // AdMob-backed presenter, or no presenter at all, shows "Admob", and only a MaxAdsProvider
        // shows "Max".
        boolean selectMaxMediation = AdManager.getInstance().presenter instanceof MaxAdsProvider;
        String mediation = selectMaxMediation
                ? "Max"
                :"Admob";
        ThinkListItemViewOperation mediationItem = new ThinkListItemViewOperation(this, 1, "Mediation");
        mediationItem.setValue(mediation);
        thinkListItemViewList.add(mediationItem);
        // The starting toggle state is read straight from the "main" preferences file and is false
        // when the key was never written. Changes are saved through PrefStore.edit in the listener
        // below.
        SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean useAmazonTestAds = preferences == null ? false : preferences.getBoolean("use_amazon_test_ad", false);
        // Id 3 is the value onToggleChanged checks, so changing it here means changing it there
        // too.
        ThinkListItemViewToggle enableAdmobTestAdItem = new ThinkListItemViewToggle(this, 3,
                "Enable Amazon Test Ads", useAmazonTestAds);
        enableAdmobTestAdItem.setToggleButtonClickListener(toggleListener);
        thinkListItemViewList.add(enableAdmobTestAdItem);
        ThinkListItemViewOperation showTestAdItem = new ThinkListItemViewOperation(this, 7,
                "Show Test Banner");
        showTestAdItem.setThinkItemClickListener(itemClickListener);
        thinkListItemViewList.add(showTestAdItem);
        // Every row is added to the list before the adapter is attached.
        thinkList.setAdapter(adAdapter);
        ActivityNavigator.setStatusBarColor(getWindow(), getResources().getColor(R.color.gray_F4F6F5));
        ActivityNavigator.setTranslucentStatusBar(getWindow(), false);
        // Gives dark status bar icons over the light gray bar set above. setSystemUiVisibility
        // replaces the decor view's other system UI flags with this single flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public final ThinkListItemViewToggle.ToggleButtonClickListener
            toggleListener = new ThinkListItemViewToggle.ToggleButtonClickListener() {
        // Returning true lets every toggle change; no row is blocked.
        @Override
        public boolean canToggle(View view, int position, int id, boolean isToggled) {
            return true;
        }

        @Override
        public void onToggleChanged(View view, int position, int id, boolean isToggled) {
            // Only id 3 is handled here and other ids are ignored. apply saves asynchronously, and
            // nothing is saved if PrefStore.edit returns null.
            if (id == 3) {
                SharedPreferences.Editor editEn = PrefStore.edit(getApplicationContext());
                if (editEn != null) {
                    editEn.putBoolean("use_amazon_test_ad", isToggled);
                    editEn.apply();
                }
            }
        }
    };

    public final ThinkListItemView.OnItemClickListener itemClickListener = new AdsTestItemClickListener(this);

}
