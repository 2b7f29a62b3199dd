package com.zhpan.bannerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import java.util.List;

import d.s.a.d_2;
import d.s.a.f.c_2;

/**
 * Replacement for the banner view pager widget: a ViewPager2 showing the pages of adapter j and
 * reporting page changes to k. Its settings (h.a()) are kept, but it has no indicator, looping or
 * auto-play (the one screen using it turns them off).
 */
public class BannerViewPager<T> extends FrameLayout {
    public final ViewPager2 viewPager;
    public final Manager h = new Manager();
    public d_2<T> j;
    public ViewPager2.OnPageChangeCallback k;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (k != null) {
                    k.onPageSelected(position);
                }
            }
        });
    }

    /** Shows the pages of adapter j. */
    public void a() {
        viewPager.setAdapter(j);
    }

    /** Whether auto-play is set. */
    public boolean b() {
        return h.a().c;
    }

    /** Replaces the pages' data. */
    public void e(List<T> data) {
        j.setData(data);
    }

    public void g(int item, boolean smoothScroll) {
        viewPager.setCurrentItem(item, smoothScroll);
    }

    /** Holds the settings. */
    public static final class Manager {
        public final c_2 options = new c_2();

        public c_2 a() {
            return options;
        }
    }
}
