/*
 * Callback contract for starting an ad's open-door animation from content info.
 */
package com.ju.middleware.ad;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

// 广告拉幕
public interface IAdOpenDoor {
    void startOpenDoorAnim(AdContentInfo adInfo);
}
