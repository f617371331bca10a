/*
 * Request parameter naming one productCode. The one-argument constructor stamps the current time
 * in seconds through the base class, and the public no-argument one leaves productCode null.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SpecialFavoriteDeleteAllParam extends BaseParam {
    public String productCode;

    public SpecialFavoriteDeleteAllParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    public SpecialFavoriteDeleteAllParam() {
        super();
    }
}
