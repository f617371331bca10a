/*
 * Request parameter that adds regionCode to BaseParam. The public constructor passes the current
 * seconds from SystemTimeBean to the BaseParam constructor.
 */
package com.ju.sysbos.entity.vipShow;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class UserVipShowParam extends BaseParam {
    UserVipShowParam() {}
    public UserVipShowParam(String regionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.regionCode = regionCode;
    }

    public String regionCode;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
