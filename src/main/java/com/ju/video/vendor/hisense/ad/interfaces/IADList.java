/*
 * Contract for an ad list: matching a TS time slot, validity, ad type, media type and whether
 * detail is present.
 */
package com.ju.video.vendor.hisense.ad.interfaces;

import com.ju.video.vendor.hisense.ad.models.TS;

public interface IADList {


    boolean near(TS ts);

    boolean same(TS ts);

    boolean match(TS requestTS);

    boolean isValid();


    int getADType();

    int getADMediaType();

    /**
     * 是否包含广告详情
     */
    boolean hasDetail();
}
