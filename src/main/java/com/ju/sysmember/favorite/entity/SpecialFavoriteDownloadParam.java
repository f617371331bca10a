/*
 * Request parameter naming one productCode. The public constructor stamps the current time in
 * seconds through the base class, and the package-level one leaves productCode null.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SpecialFavoriteDownloadParam extends BaseParam {
    public String productCode;

    public SpecialFavoriteDownloadParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    SpecialFavoriteDownloadParam() {
        super();
    }
}
