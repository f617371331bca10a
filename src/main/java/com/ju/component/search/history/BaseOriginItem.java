/*
 * Holds the fields shared by history and hot-word list rows: a view type taken from the Type
 * constants, a title, a history flag, server log data and a position.
 */
package com.ju.component.search.history;

import com.ju.syscommon.entity.LogInfo;

/**
 * 历史记录基类
 */
public class BaseOriginItem {

    public static final class Type {
        public static final int HISTORY_TITLE_LAYOUT = 1;//历史记录标题布局
        public static final int HOT_ORIGIN_TITLE_LAYOUT = 2;//热词标题布局
        public static final int HISTORY_CONTENT = 3;//历史记录布局
        public static final int HOT_ORIGIN_CONTENT = 4;//热词布局
        public static final int SEARCH_AD_CONTENT = 5;//搜索广告布局
    }

    public int mViewType;

    public String mTitle;

    public boolean hasHistory;

    public LogInfo logInfo;//服务端透传数据

    public int posindex;

}
