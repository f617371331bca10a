/*
 * Callbacks a scroll source delivers: scroll deltas, scrolling start or stop, and scroll-count
 * changes.
 */
package com.ju.leanback.extend.view;

public interface ICustomScrollListener {

    /**
     * 当recycler view滚动时回调此接口
     */
    void onScrolled(int dx, int dy);

    /**
     * 滚动状态变化的时回调
     */
    void onScroll(boolean isScrolling);

    /**
     * 滚动次数变化时回调
     */
    void onScrollCountChanged(int scrollCount);

}
