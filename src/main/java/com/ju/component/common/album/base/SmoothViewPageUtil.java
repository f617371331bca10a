package com.ju.component.common.album.base;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

/**
 * Slows the page change of a ViewPager down to a fixed duration, so that turning an album page by
 * key moves smoothly instead of jumping.
 */
public class SmoothViewPageUtil {
    private static final String TAG = "SmoothViewPageUtil";
    private static final int SCROLL_DURATION = 600;

    public void toSmooth(ViewPager viewPager) {
        if (viewPager == null) {
            return;
        }
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            scrollerField.set(viewPager, new FixedSpeedScroller(viewPager.getContext()));
        } catch (Exception e) {
            LogUtil.e(TAG, "toSmooth failed: ", e.getMessage());
        }
    }

    private static class FixedSpeedScroller extends Scroller {

        FixedSpeedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, SCROLL_DURATION);
        }
    }
}
