package com.ju.component.common.vipalbum.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * This class this class is to implement the class of NaviAlbumViewPager, which is inherited from the ViewPager class.
 */
public class NaviAlbumViewPager extends ViewPager {

    /**
     * Instantiates a new Vip view pager.
     *
     * @param context the context
     */
    public NaviAlbumViewPager(Context context) {
        super(context);
    }

    /**
     * Instantiates a new Vip view pager.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public NaviAlbumViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Never intercepts touch events, so gestures always reach the child views first; the pager
     * only handles a touch that no child consumes.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

}
