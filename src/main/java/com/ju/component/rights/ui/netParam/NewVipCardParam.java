/*
 * Holds a region code, a product code and a goodsStrategy that starts at 1 on top of BaseParam;
 * the public constructor passes the current time in seconds and sets only regionCode.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class NewVipCardParam extends BaseParam {
    public String regionCode;
    public int goodsStrategy = 1;
    public String productCode;
    NewVipCardParam() {

    }
    public NewVipCardParam(String mRegionCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        regionCode = mRegionCode;
    }
    @Override
    public boolean isValid() {
        return super.isValid();
    }

}
