/*
 * Contract a series view expects from its host. The host supplies series data by type, product
 * code, purchase, full-screen and dialog state. It receives item clicks and selections,
 * full-screen switches, clip-playing state and report requests.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;

public interface SeriesViewListener {
    SeriesVideoBean getSeriesVideoBean(int type); //系列数据接口

    String getProductCode();//获取productCode

    boolean isDetailBuyed();//是否买详情

    boolean isFullScreen();//是否全屏

    void changeToFullScreenPlay(int sourcePosition); //跳转至全屏界面

    void changeToFullScreenPlay();

    void onSeriesItemClick(int position, boolean isDownMode);//系列片选择事件

    void reportBtnEventWithColumn(String albumName, String seriesName, String index, boolean isWatchMovie);

    boolean isDialogShowing();

    void reportTencentDetailLog(String type);

    void setPlayingClipVideo(boolean isPlayingClipVideo);

    void onSeriesItemSelected(int position);
}
