/*
 * Types an AbsPostFormRequestBean to post a PackageGiftParam and receive PackageGiftInfo from one
 * constant endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.PackageGiftInfo;
import com.ju.component.rights.ui.netParam.PackageGiftParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * 购买成功查询行云信息
 *
 */

public class PackageGiftBean extends AbsPostFormRequestBean<PackageGiftInfo, PackageGiftParam> {
    /**
     * The argument is ignored, so every call targets the same address.
     */
    @Override
    protected String getUrl(PackageGiftParam paramValid) {
        return "https://gateway.example/userResourceApi/order/openstatus";
    }
}
