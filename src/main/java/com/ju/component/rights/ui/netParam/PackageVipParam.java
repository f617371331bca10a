/*
 * Request body holding product, resource and VIP codes plus int options with preset defaults; the
 * public constructor passes the current time in seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PackageVipParam extends BaseParam {
    public String productCode;
    public String resourceType;
    public String resourceId;
    public String vipCode;

    public String regionCode;
    public int packageVersionType = 5;
    public int tencentGoldType = 1;
    public String sid;
    public int goodsStrategy = 1;
    public String mediaVipList;
    public int musicGoldType = 1;
    public String bigDataUniqueId;
    public String couponFlag;

    /**
     * Used by the JSON mapper in this package; unlike the public constructor, it does not pass the
     * current time to BaseParam.
     */
    PackageVipParam() {

    }

    public PackageVipParam(String productCode, String resourceType, String resourceId, String vipCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.vipCode = vipCode;
    }

}
