package com.ju.jurapple.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

/**
 * A Scroller for {@link ViewPager} page changes that take a fixed time (300 ms unless set) with the
 * given interpolator. {@link #initViewPagerScroll(ViewPager)} puts it in place of the pager's own.
 */
public class JuViewPagerScroller extends Scroller {

    private static final String TAG = "JuViewPagerScroller";

    private int mScrollDuration = 300;

    public JuViewPagerScroller(Context context) {
        super(context);
    }

    public JuViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScrollDuration(int duration) {
        mScrollDuration = duration;
    }

    public int getScrollDuration() {
        return mScrollDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The pager's speed-based duration is replaced, so every page change takes the same time.
        super.startScroll(startX, startY, dx, dy, mScrollDuration);
    }

    /**
     * Makes viewPager scroll its pages with this scroller (its private mScroller field).
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, this);
        } catch (Exception e) {
            LogUtil.e(TAG, "initViewPagerScroll failed: ", e.getMessage());
        }
    }
}
