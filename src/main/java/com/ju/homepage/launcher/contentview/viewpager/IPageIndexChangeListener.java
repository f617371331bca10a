package com.ju.homepage.launcher.contentview.viewpager;

/**
 * Reports that the page index of tab tabId moved from oldPosition to newPosition.
 */
public interface IPageIndexChangeListener {

    /**
     * callback tab index change
     *
     * @param oldPosition
     * @param newPosition
     */
    void onCurrentPagePositionChanged(long tabId, int oldPosition, int newPosition);
}
