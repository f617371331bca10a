/*
 * Callback that HistoryTitleHolder invokes when its clear button is clicked, and only when a
 * listener was given.
 */
package com.ju.component.search.unified.history;

/**
 * 清理历史
 */
public interface OnHistoryClearListener {
    void onClear();
}
