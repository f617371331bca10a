/*
 * List item for the history header, fixed to view type 1 in its constructor. HistoryTitleHolder
 * attaches one to its clear button as tag data.
 */
package com.ju.component.search.unified.history;

import com.ju.component.search.history.BaseOriginItem;

/**
 * 历史Head
 */
public class OriginHistoryTitleItem extends BaseOriginItem {
    /**
     * 子模块标题
     */
    public String mSubTitle;
    /**
     * icon
     */
    public int mSubIcon;

    public int mSubBg;

    public OriginHistoryTitleItem() {
        mViewType = 1;
    }
}
