/*
 * Forwards each scroll state change as a single int state code.
 */
package com.ju.middleware.ui.playbottomview.interfaces;

public interface PlayScrollListener {
    /**
     * 滚动状态改变
     */
    void onScrollStateChanged(int newState);
}
