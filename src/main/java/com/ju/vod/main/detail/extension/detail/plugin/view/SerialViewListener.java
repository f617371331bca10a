/*
 * Callbacks a serial list view needs from its host: current serial data, product code, purchase
 * state, next-page loading with an order flag, and reporting of button events.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SerialVideoBean;

public interface SerialViewListener {

    SerialVideoBean getSerialVideoBean();//系列数据接口

    String getProductCode();//获取productCode

    boolean isDetailBuyed();

    void startLoadSerial(String code1, boolean order);//下一页系列片拉取

    void reportBtnEventWithColumn(String albumName, String seriesName, String index, boolean isWatchMovie);
}
