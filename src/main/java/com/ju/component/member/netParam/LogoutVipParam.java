/*
 * BaseParam subclass holding a regionCode; the no-argument constructor leaves it null.
 */
package com.ju.component.member.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class LogoutVipParam extends BaseParam {
    public String regionCode;

    public LogoutVipParam() {
    }

    /**
     * Passes SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam constructor before
     * storing regionCode.
     */
    public LogoutVipParam(String regionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.regionCode = regionCode;
    }
}
