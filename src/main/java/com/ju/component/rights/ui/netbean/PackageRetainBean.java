/*
 * Types an AbsGetRequestBean to fetch UnifiedPackageStayInfo for a PackageRetainParam from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.UnifiedPackageStayInfo;
import com.ju.component.rights.ui.netParam.PackageRetainParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

/**
 * 留存优惠套餐查询接口
 *
 */

public class PackageRetainBean extends AbsGetRequestBean<UnifiedPackageStayInfo, PackageRetainParam> {
    /**
     * The argument plays no part in the address, which never changes.
     */
    @Override
    protected String getUrl(PackageRetainParam paramValid) {
        return "https://gateway.example/priceOnline/strategyRetain";
    }
}
