/*
 * Request carrying the coupon batch id commonDiscountId, which must be set, plus string fields
 * that start at fixed defaults, built on BaseParam.
 */
package com.ju.sysonline.homepage.entity.request;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

@JsonObject
public class CouponReceiveParam extends BaseParam {
    @JsonField
    public String version   = "1.0";
    @JsonField
    public String format    = "1";
    @JsonField
    public String sourceType    = "1";
    @JsonField
    public String deviceType    = "1";
    @JsonField
    public String appType   = "1";

    @JsonField
    public String commonDiscountId;//电子券批次ID，必传

    @JsonField
    public String operatorCode = "Hisense"; //运营商
    @JsonField
    public String areaGroup = "0";
    @JsonField
    public String softwareType = "1";
    @JsonField
    public String productCode = "3";


    /**
     * Package-private and sets no timestamp; the JSON mapper in this package uses it.
     */
    CouponReceiveParam() {}

    /**
     * Timestamps the request with SystemTimeBean.Helper.currentTimeSeconds() through the BaseParam
     * constructor.
     */
    public CouponReceiveParam(String commonDiscountId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.commonDiscountId = commonDiscountId;
    }

    /**
     * TextUtils.isEmpty rejects both null and "", so the id is required before the BaseParam
     * checks run.
     */
    @Override
    public boolean isValid() {
        if (TextUtils.isEmpty(commonDiscountId)) {
            setInvalidMsg("commonDiscountId");
            return false;
        }
        return super.isValid();
    }
}
