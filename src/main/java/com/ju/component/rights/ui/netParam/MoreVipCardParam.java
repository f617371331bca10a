/*
 * Holds a region code and a goodsStrategy that starts at 1 on top of BaseParam; the public
 * constructor also passes the current time in seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class MoreVipCardParam extends BaseParam{
    public String regionCode;
    public int goodsStrategy = 1;
    MoreVipCardParam() {

    }
    public MoreVipCardParam(String mRegionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        regionCode = mRegionCode;
    }

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
