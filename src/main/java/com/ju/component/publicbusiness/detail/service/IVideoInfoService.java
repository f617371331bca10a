/*
 * Updates the fee mark and title shown for a video, and returns the current play info.
 */
package com.ju.component.publicbusiness.detail.service;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;

public interface IVideoInfoService {
    // 更新收费标志
    void updateVideoFee(int fee);

    // 更新视频标题，详细信息
    void updateVideoTitle(String title, String titleType);

    BasePlayInfo getCurrentPlayInfo();
}
