/*
 * Carries eleven string request fields on top of BaseParam. Each public constructor fills a
 * different subset and gives the instance its own random transId.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

import java.util.UUID;

public class MarketCouponParam extends BaseParam {
    public String resourceId;
    public String vipCode;
    public String transId;
    public String contentType;
    public String popupTypes;
    public String mediaId;
    public String productCode;
    public String supportVodAdvanceVender;
    public String venderId;
    public String buyType;
    public String extraDeviceId;

    /**
     * Package-private, so code in this package, such as the JSON mapper, can create an empty
     * instance to fill while parsing.
     */
    MarketCouponParam() {

    }

    public MarketCouponParam(String mResourceId, String mVipCode) {
        // Passes the current time in seconds to BaseParam; fields this constructor does not set
        // stay null and are left out of the JSON.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        vipCode = mVipCode;
        resourceId = mResourceId;
        // A fresh random UUID string per instance, so two requests built from the same arguments
        // still differ in transId.
        transId = UUID.randomUUID().toString().replace("_", "");
    }
    public MarketCouponParam(String mProductCode,
                             String mPopupTypes, String mMediaId, String mContentType){
        super(SystemTimeBean.Helper.currentTimeSeconds());
        productCode = mProductCode;
        popupTypes = mPopupTypes;
        mediaId = mMediaId;
        contentType = mContentType;
        transId = UUID.randomUUID().toString().replace("_", "");
    }

    public MarketCouponParam(String mResourceId, String mVipCode, String mContentType,
                             String mPopupTypes, String mMediaId, String mProductCode) {
        // Unlike the other two constructors, this uses BaseParam's no-argument constructor rather
        // than passing the current time in seconds.
        super();
        resourceId = mResourceId;
        vipCode = mVipCode;
        contentType = mContentType;
        popupTypes = mPopupTypes;
        mediaId = mMediaId;
        productCode = mProductCode;
        transId = UUID.randomUUID().toString().replace("_", "");
    }

    @Override
    public String toString() {
        // Lists resourceId through supportVodAdvanceVender as name='value' pairs; a null field
        // prints as null.
        return "MarketCouponParam{" +
                "resourceId='" + resourceId + '\'' +
                ", vipCode='" + vipCode + '\'' +
                ", transId='" + transId + '\'' +
                ", contentType='" + contentType + '\'' +
                ", popupTypes='" + popupTypes + '\'' +
                ", mediaId='" + mediaId + '\'' +
                ", productCode='" + productCode + '\'' +
                ", supportVodAdvanceVender='" + supportVodAdvanceVender + '\'' +
                '}';
    }
}
