/*
 * Receives ADList notifications: a middle callback, plus requests to show or cancel ads.
 */
package com.ju.video.vendor.hisense.ad.interfaces;

import com.ju.video.vendor.hisense.ad.models.ADList;

public interface IADMonitor {


    void onMiddleCallback(ADList list);

    void onNeedShowAD(ADList adList);

    void onNeedCancelAD(ADList adList);
}
