/*
 * Holds tidbit clips as an index-to-VideoItemModel map plus a separate total. setTidbitsItems
 * replaces the default empty concurrent map with the caller's map, which may be null.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 花边和相关数据
 */

public class TidbitsVideoBean {

    private Map<Integer, VideoItemModel> mTidbitsItems = new ConcurrentHashMap<>();

    private int mTidbitsVideoTotal;

    public Map<Integer, VideoItemModel> getTidbitsItems() {
        return mTidbitsItems;
    }

    public void setTidbitsItems(Map<Integer, VideoItemModel> tidbitsItems) {
        mTidbitsItems = tidbitsItems;
    }

    public int getTidbitsVideoTotal() {
        return mTidbitsVideoTotal;
    }

    public void setTidbitsVideoTotal(int tidbitsVideoTotal) {
        mTidbitsVideoTotal = tidbitsVideoTotal;
    }
}
