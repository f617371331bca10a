package com.ju.vod.main.detail.focus.business.detail.plugin.listeners;

/**
 * 描述: 查询视频价格回调
 */

public interface IDetailPriceQueryListener {
    /**
     * 华数查询视频成功
     * @param price 价格
     */
    void wasuQueryPriceSuccess(double price);

    /**
     * 查询视频失败
     */
    void queryPriceFailed();
}
