/*
 * Shows an onboarding pager that the user can advance only with each page's next button. The last
 * page's next replaces the task with MainActivity. The pager is pulled up under a translucent
 * status bar by the status bar's height.
 */
package welmero.photoeditor.photoai.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.viewpager2.widget.ViewPager2;

import app.analytics.EasyTracker;
import app.ui.adapter.FunctionPagerAdapter;

import app.util.ScreenUtils2;

import photo.enhancer.ai.avatar.removal.cutout.retouch.R;

import welmero.photoeditor.photoai.commons.ui.PCBaseActivity;

public class GuideActivity extends PCBaseActivity {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_guide);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        final ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewpager);
        // Swiping is off, so page changes come only from onNextClicked.
        viewPager2.setUserInputEnabled(false);
        FunctionPagerAdapter functionPagerAdapter = new FunctionPagerAdapter(this);
        functionPagerAdapter.listener = new FunctionPagerAdapter.FragmentListener() {
            @Override
            public void onNextClicked(boolean isLastPage, int position) {
                EasyTracker.getInstance().trackEvent("CLK_PolicyPageNext", null);
                if (!isLastPage) {
                    // Moves to the following page with a smooth scroll; isLastPage decides whether
                    // there is one.
                    viewPager2.setCurrentItem(position + 1, true);
                    return;
                }
                Intent launchIntent = new Intent(GuideActivity.this, MainActivity.class);
                // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so MainActivity
                // becomes the task's only activity and Back cannot return to the guide.
                launchIntent.setFlags(268468224);
                GuideActivity.this.startActivity(launchIntent);
                GuideActivity.this.finish();
            }
        };
        // Keeps up to three pages built on each side of the current one, so moving to nearby pages
        // does not rebuild their fragments.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setAdapter(functionPagerAdapter);
        // 67108864 is FLAG_TRANSLUCENT_STATUS, letting content draw behind the status bar.
        getWindow().addFlags(67108864);
        Context baseContext = getBaseContext();
        int identifier = baseContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the system dimen is not found. Example: a 72 px status bar gives a
        // top margin of -72, pulling the pager up under the bar.
        int statusBarHeight = identifier > 0 ? baseContext.getResources().getDimensionPixelSize(identifier) : 0;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewPager2.getLayoutParams();
        layoutParams.setMargins(0, -statusBarHeight, 0, 0);
        viewPager2.setLayoutParams(layoutParams);
        ScreenUtils2.setupWindow(this);
    }
}
