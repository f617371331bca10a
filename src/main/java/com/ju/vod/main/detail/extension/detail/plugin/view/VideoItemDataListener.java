/*
 * Callback with one method that maps a play info to a video source item chosen by the implementer.
 */
package com.ju.vod.main.detail.extension.detail.plugin.view;

import com.ju.middleware.ui.playbottomview.bean.BasePlayInfo;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;

public interface VideoItemDataListener {
    VodContentDetailResp.VideoSourceItem getNextSourceItem(BasePlayInfo basePlayInfo);
}
