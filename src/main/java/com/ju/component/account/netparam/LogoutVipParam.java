/*
 * Request data adding a regionCode to BaseParam.
 */
package com.ju.component.account.netparam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class LogoutVipParam extends BaseParam {

    public String regionCode;

    public LogoutVipParam() {
    }


    /**
     * Passes SystemTimeBean.Helper.currentTimeSeconds() to the BaseParam constructor; the
     * no-argument constructor does not.
     */
    public LogoutVipParam(String regionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.regionCode = regionCode;
    }
}
