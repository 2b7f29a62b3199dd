/*
 * Runnable that ResultPreviewFragment.onResume posts once; it hands the fragment's selectedIndex
 * and false to the banner pager's g method.
 */
package app.avatar.result;

import com.zhpan.bannerview.BannerViewPager;

public final class PagerStarter implements Runnable {
    public final ResultPreviewFragment fragment;

    public PagerStarter(ResultPreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        BannerViewPager<String> bannerViewPager = fragment.bannerView;
        bannerViewPager.g(fragment.selectedIndex, false);
    }
}
