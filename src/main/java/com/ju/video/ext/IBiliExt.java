/*
 * Extension contract for Bilibili features; getBiliParams hands its string map to a callback, and
 * the other methods take media, preference or page details, or mark tab entry and exit.
 */
package com.ju.video.ext;

import com.ju.video.common.ICallback;
import com.ju.video.play.model.MediaInfo;

import java.util.Map;

/**
 * @ingroup video
 *
 * @brief  b站相关的扩展
 */
public interface IBiliExt extends IExt {

    void setUserPreference(MediaInfo mediaInfo, String setting, String clearity);

    void getBiliParams(ICallback<Map<String, String>> callback);

    void biliCardShow(MediaInfo mediaInfo, String clickAction, String entrancePage, String pageArea);

    void exitBiliTab();

    void enterBiliTab();
}
