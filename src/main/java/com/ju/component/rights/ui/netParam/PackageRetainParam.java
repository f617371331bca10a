/*
 * Request model with two int fields that start at 1 and six strings; the four-argument constructor
 * fills productCode, resourceType, resourceId and vipCode and passes the current time in seconds
 * to BaseParam. It adds no isValid check of its own.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PackageRetainParam extends BaseParam {
    public int goodsStrategy = 1;
    public String mediaVipList;
    public String orderType;
    public int packageVersionType = 1;
    public String productCode;
    public String resourceId;
    public String resourceType;
    public String vipCode;

    /**
     * Package-private empty constructor used by the JSON mapper in this package.
     */
    PackageRetainParam() {
        super();
    }

    public PackageRetainParam(String productCode, String resourceType, String resourceId, String vipCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.resourceType = resourceType;
        this.resourceId = resourceId;
        this.vipCode = vipCode;
    }
}
