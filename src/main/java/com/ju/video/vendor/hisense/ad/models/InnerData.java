/*
 * Package-private holder pairing an ad list with the MediaInfo it goes with.
 */
package com.ju.video.vendor.hisense.ad.models;

import com.ju.video.play.model.MediaInfo;

final class InnerData {

    ADList adList;
    MediaInfo media;

    public InnerData(ADList adL, MediaInfo m) {
        adList = adL;
        media = m;
    }
}
