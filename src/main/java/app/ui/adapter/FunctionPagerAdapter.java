/*
 * Supplies the three pages of a ViewPager2 guide: page 0 is GuideEnhanceFragment, page 1 is
 * GuideFragment and page 2 is GuideOldPhotoFragment. Each page built for positions 0 to 2 gets its
 * own PagerListener holding this adapter and the page index, so page events come back tagged with
 * where they happened. Pages 1 and 2 also receive the isNeedShowTip flag through their argument
 * Bundle, read at the moment the page is created.
 */
package app.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.editor.dialogs.GuideEnhanceFragment;
import app.editor.dialogs.GuideFragment;
import app.editor.dialogs.GuideOldPhotoFragment;

public class FunctionPagerAdapter extends FragmentStateAdapter {
    public FragmentListener listener;
    /**
     * Read only inside createFragment, so changing it affects pages created afterwards, not pages
     * already built.
     */
    public boolean isNeedShowTip = true;//是否需要展示tip

    public FunctionPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        switch (position) {
            case 0: {
                GuideEnhanceFragment enhanceFragment = new GuideEnhanceFragment();
                // A new PagerListener per page; the position stored in it stays fixed for that
                // fragment instance.
                enhanceFragment.listener = new PagerListener(this, position);
                fragment = enhanceFragment;
                break;
            }
            case 1: {
                boolean needShowTip = isNeedShowTip;
                Bundle bundle = new Bundle();
                // Arguments survive the FragmentManager recreating the fragment; the plain
                // listener field assigned next does not.
                bundle.putBoolean("isNeedShowTip", needShowTip);
                GuideFragment guideFragment = new GuideFragment();
                guideFragment.setArguments(bundle);
                guideFragment.listener = new PagerListener(this, position);
                fragment = guideFragment;
                break;
            }
            case 2: {
                boolean needShowTip = isNeedShowTip;
                int mode = GuideOldPhotoFragment.DEFAULT_POSITION;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeedShowTip", needShowTip);
                GuideOldPhotoFragment oldPhotoFragment = new GuideOldPhotoFragment();
                oldPhotoFragment.setArguments(bundle);
                oldPhotoFragment.listener = new PagerListener(this, position);
                fragment = oldPhotoFragment;
                break;
            }
            default: {
                boolean needShowTip = isNeedShowTip;
                int mode = GuideOldPhotoFragment.DEFAULT_POSITION;
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNeedShowTip", needShowTip);
                fragment = new GuideOldPhotoFragment();
                fragment.setArguments(bundle);
                break;
            }
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Fixed count; ViewPager2 calls createFragment only with positions below it, here 0, 1 and
        // 2.
        return 3;
    }

    /**
     * Receives a next-button event with whether the page was the last one and that page's
     * position.
     */
    public interface FragmentListener {
        void onNextClicked(boolean isLastPage, int position);
    }

    /**
     * Handed to each page: the page's next button and slide reach the adapter through it.
     */
    public static class PagerListener implements GuideEnhanceFragment.GuideListener, GuideFragment.Callback,
            GuideOldPhotoFragment.GuideListener {
        public final FunctionPagerAdapter adapter;
        public final int position;

        public PagerListener(FunctionPagerAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }
    }
}
