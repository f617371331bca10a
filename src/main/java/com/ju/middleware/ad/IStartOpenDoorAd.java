/*
 * Callback contract for starting an open-door ad from its content info.
 */
package com.ju.middleware.ad;

import com.ju.lib.adhelper.admanager.bean.AdContentInfo;

public interface IStartOpenDoorAd {
    void startOpenDoorAd(AdContentInfo adInfo);
}
