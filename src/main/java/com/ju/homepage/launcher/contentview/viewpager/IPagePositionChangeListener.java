package com.ju.homepage.launcher.contentview.viewpager;

import android.view.View;

import com.ju.middleware.ui.pageview.BasePageView;

/**
 * Scroll and selection callbacks for the current page. On pre-scroll, the listener writes the
 * distance it takes into consumed. The fling callback returns true when it handled the fling
 * itself.
 */
public interface IPagePositionChangeListener {

    /**
     * callback current page scrolled
     *
     * @param pageView
     * @param x
     * @param y
     */
    void onCurrentPageScroll(View container, BasePageView pageView, int x, int y);

    /**
     * callback current page scroll stop
     *
     * @param pageView
     */
    void onCurrentPageScrollStop(BasePageView pageView);

    /**
     * callback current page pre scrolled
     *
     * @param pageView
     * @param x
     * @param y
     * @param consumed
     */
    void onCurrentPagePreScroll(BasePageView pageView, int x, int y, int[] consumed);

    /**
     * callback  nested fling
     *
     * @param velocityY
     * @return true: If this ViewPager has been flung; false otherwise.
     */
    boolean onCurrentPageOnNestedFling(BasePageView pageView, float velocityY);


    /**
     * callback current page changed.
     *
     * @param position
     * @param oldPosition
     */
    void onCurrentPagePositionChanged(BasePageView pageView, int oldPosition, int position);
}
