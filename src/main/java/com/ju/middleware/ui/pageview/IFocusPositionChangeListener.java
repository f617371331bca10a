/*
 * Receives focus position changes within a tab; onIndexChange is optional and has an empty
 * default.
 */
package com.ju.middleware.ui.pageview;

public interface IFocusPositionChangeListener {
    void onFocusPositionChange(long tabId, int row, int pos);

    default void onIndexChange(long tabId, int index, int indexInSidebar) {

    }
}
