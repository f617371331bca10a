/*
 * Holds one short-drama clip set: the total clip count, a map from index to VideoItemModel, a
 * point-fee flag and a media price. The total is stored on its own and is not derived from the
 * map's size.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view.entity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 短剧信息
 */
public class ClipVideoBean {

    private int mClipVideoTotal;

    /**
     * Starts as an empty concurrent map. setClipItems swaps in the caller's map as it is, so later
     * edits through either reference are shared.
     */
    private Map<Integer, VideoItemModel> mClipItems = new ConcurrentHashMap<>();

    private int isPointFee;

    private int mMediaPrice;

    public int getClipVideoTotal() {
        return mClipVideoTotal;
    }

    public void setClipVideoTotal(int clipVideoTotal) {
        mClipVideoTotal = clipVideoTotal;
    }

    public Map<Integer, VideoItemModel> getClipItems() {
        return mClipItems;
    }

    public void setClipItems(Map<Integer, VideoItemModel> clipItems) {
        mClipItems = clipItems;
    }

    public int getIsPointFee() {
        return isPointFee;
    }

    public void setIsPointFee(int isPointFee) {
        this.isPointFee = isPointFee;
    }

    public int getMediaPrice() {
        return mMediaPrice;
    }

    public void setMediaPrice(int mediaPrice) {
        mMediaPrice = mediaPrice;
    }
}
