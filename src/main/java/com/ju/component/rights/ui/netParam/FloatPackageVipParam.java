/*
 * Holds request parameters on top of BaseParam, with goodsStrategy defaulting to "1" and no
 * validity check of its own.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class FloatPackageVipParam extends BaseParam {
    public String bigDataUniqueId;
    public String couponFlag;
    public String goodsStrategy = "1";
    public String orderType;
    public String packageVersionType;
    public String productCode;
    public String regionCode;
    public String resourceId;
    public String resourceType;
    public String sid;
    public String thirdPartyChannel;
    public String vipCode;

    FloatPackageVipParam() {

    }

    /**
     * Passes SystemTimeBean.Helper.currentTimeSeconds() to BaseParam and sets four fields; apart
     * from goodsStrategy, the rest stay null until assigned directly.
     */
    public FloatPackageVipParam(String productCode, String resourceType, String resourceId, String vipCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.vipCode = vipCode;
    }

}
