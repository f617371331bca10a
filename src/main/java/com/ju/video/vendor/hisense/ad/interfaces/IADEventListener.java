/*
 * Callbacks for one AD's lifecycle: enter, resume, show, hide, skip, and end with extra string
 * parameters.
 */
package com.ju.video.vendor.hisense.ad.interfaces;

import com.ju.video.vendor.hisense.ad.models.AD;

import java.util.Map;

public interface IADEventListener {

    void onEnter(AD ad);

    void onResume(AD ad);

    void onShow(AD ad);

    void onHide(AD ad);

    void onEnd(AD ad, Map<String, String> extras);

    void onSkip(AD ad);
}
