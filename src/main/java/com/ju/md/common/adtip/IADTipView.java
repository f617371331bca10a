/*
 * Contract for the ad tip bar: set it up once for a screen status, refresh its countdown text on
 * each tick for either ad kind, and pass on screen status changes.
 */
package com.ju.md.common.adtip;

import com.ju.middleware.ui.playbottomview.bean.StatusManager;

/**
 * ADTipView的接口
 */

public interface IADTipView {
    public void initTip(StatusManager.ScreenStatus screenStatus);

    public void updateCountDown(String title, String style, String countDownTime,
                                int skipADTime, boolean needShowSkipAd, boolean is);

    public void updateCrossLicenseCountDown(String countDownTime,
                                            int skipADTime, boolean needShowSkipAd);

    public void updateAdShowState(StatusManager.ScreenStatus screenStatus);
}
