/*
 * Listener that is given the previous and the new position whenever the current page changes.
 */
package com.ju.component.common.filtercategory.columns.ui.widget;

/**
 * description : Card使用过程中的事件回调通知，事件可根据需要修改定制
 */

public interface IPagePositionChangeListener {
    public void onCurrentPagePositionChanged(int originPosition, int currentPosition);
}
