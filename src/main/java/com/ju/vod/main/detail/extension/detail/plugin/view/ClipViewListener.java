/*
 * Declares the callbacks a clip view needs from its host. They cover playback mode, purchase and
 * product state, paged clip data, series clicks and event reporting, and each implementation
 * decides how to carry them out.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import com.ju.vod.main.detail.extension.detail.plugin.view.entity.ClipVideoBean;

public interface ClipViewListener {
    void changeToFullScreenPlay();

    boolean isDetailBuyed();

    void startLoadClipMoreData(int currentPage);

    String getProductCode();

    boolean isPlayingClipVideo();

    ClipVideoBean getClipVideoBean(int index);

    void onSeriesItemClick(int entityId, boolean isSelect);

    void setPlayingClipVideo(boolean isPlayingClipVideo);

    void reportBtnEventWithColumn(String column, String eventcode, String entityId, boolean needSrc);
}
