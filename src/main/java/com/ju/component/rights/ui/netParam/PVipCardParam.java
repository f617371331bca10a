/*
 * Request model carrying productCode, area, license and goodsStrategy, which starts at 1; the
 * public constructor sets productCode and passes the current time in seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class PVipCardParam extends BaseParam {
    public String area;
    public int goodsStrategy = 1;
    public String license;
    public String productCode;

    PVipCardParam() {
        super();
    }

    public PVipCardParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    /**
     * Adds no check of its own, so validity rests entirely on BaseParam.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
