package com.ju.frame.mvp.viewpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the content pages: AndroidX's {@link ViewPager}, with an adapter that can be set
 * together with the page shown first.
 */
public class NoPreloadViewPager extends ViewPager {

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the adapter and shows the page at currentIndex first (clamped to the pages there are).
     */
    public void setAdapter(PagerAdapter adapter, int currentIndex) {
        super.setAdapter(adapter);
        if (adapter != null && currentIndex > 0 && adapter.getCount() > 0) {
            setCurrentItem(Math.min(currentIndex, adapter.getCount() - 1), false);
        }
    }
}
