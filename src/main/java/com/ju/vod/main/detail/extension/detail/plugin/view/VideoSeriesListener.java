/*
 * Callback contract between a series list view and its host. The host supplies the display type
 * and the serial, series and clip beans by position, and receives item clicks and selections,
 * full-screen switches, requests to load a serial or a page of clips, and report events. It also
 * exposes detail flags, including a clip-playing flag with a setter and getter.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SerialVideoBean;
import com.ju.vod.main.detail.extension.detail.plugin.view.entity.SeriesVideoBean;

public interface VideoSeriesListener {
    int getSeriesShowType();

    SerialVideoBean getSerialVideoBean();

    SeriesVideoBean getSeriesVideoBean(int position);

    ClipVideoBean getClipVideoBean(int position);

    void onSeriesItemClick(int position, boolean byKey, boolean isClip);

    void onSeriesItemSelected(int position);

    void reportBtnEventWithColumn(String column, String menuName, String childMenuName, boolean needAppendLastName);

    boolean isScreenRoomDetail();

    String getProductCode();

    boolean isFullScreen();

    void changeToFullScreenPlay();

    void changeToFullScreenPlay(int menuId);

    void startLoadSerial(String mSerialId, boolean isDefaultItemListType);

    boolean isDetailBuyed();

    void setPlayingClipVideo(boolean isPlaying);

    void startLoadClipMoreData(int page);

    void reportTencentDetailLog(String log);

    boolean isPlayingClipVideo();
}
