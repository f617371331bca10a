/*
 * A Scroller that makes every startScroll use mDuration (750 ms unless setScrollDuration changes
 * it), whatever duration the caller asks for, so each scroll runs for the same length of time.
 */
package com.ju.component.rights.ui.viewpage;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class RightsViewPagerScroller extends Scroller {
    private int mDuration= 750;

    public RightsViewPagerScroller(Context context) {
        super(context);
    }

    public RightsViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public RightsViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public void setScrollDuration(int duration) {
        mDuration = duration;
    }

    public int getmDuration() {
        return mDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
