/*
 * Makes a horizontal pager page vertically by mapping each touch event's Y onto X and X onto Y,
 * scaled to the view size, before the base class sees it. The page transformer set on it turns the
 * horizontal page movement into vertical motion.
 */
package com.ju.component.common.album.template.sixpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ju.component.common.membership.support.BaseViewPager;

public class AlbumVerticalViewPager extends BaseViewPager {
    private static final String TAG = "AlbumVerticalViewPager";

    public AlbumVerticalViewPager(Context context) {
        super(context);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public AlbumVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Swap x and y axis The content is vertically sliding
     */
    private MotionEvent swapXY(MotionEvent event) {
        // Swaps in place, scaled by the view size. For example, in a 1920x1080 view a touch at (0,
        // 540) becomes (960, 0), so a drag from top to bottom turns into a full-width drag along
        // X. Applying it twice gives back the original coordinates.
        float width = getWidth();
        float height = getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps back so that child views still get the real coordinates when the pager does not
        // intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The event stays swapped here, since the pager itself handles it.
        return super.onTouchEvent(swapXY(ev));
    }
}
