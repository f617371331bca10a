/*
 * A recent-history row. It keeps a product code tag and a title with its <start> and </start>
 * markers removed, and always sets the view type to HISTORY_CONTENT. The second constructor also
 * keeps ad code info.
 */
package com.ju.component.search.history;

import android.text.TextUtils;

import com.ju.component.search.ad.SearchAdCodeInfo;

/**
 * 最近历史记录
 */
public class HistoryContentItem extends BaseOriginItem {
    public String mProductCodeTag;

    public HistoryContentItem(String productCodeTag, String title) {
        mProductCodeTag = productCodeTag;

        // A null or empty title is stored as it is, which avoids calling replace on null. For
        // example, "<start>tv</start>" is stored as "tv".
        if (TextUtils.isEmpty(title)) {
            mTitle = title;

        } else {
            mTitle = title.replace("<start>", "")
                    .replace("</start>", "");

        }
        mViewType = Type.HISTORY_CONTENT;
    }

    public HistoryContentItem(String productCodeTag, String title, SearchAdCodeInfo adCodeInfo) {
        mProductCodeTag = productCodeTag;

        if (TextUtils.isEmpty(title)) {
            mTitle = title;

        } else {
            mTitle = title.replace("<start>", "")
                    .replace("</start>", "");

        }
        mViewType = Type.HISTORY_CONTENT;
        this.adCodeInfo = adCodeInfo;

    }

    /**
     * Stays null when the item is built with the two-argument constructor.
     */
    public SearchAdCodeInfo adCodeInfo;
}
