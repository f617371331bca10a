/*
 * Request body for looking up favorite records by product code, type code and program id, with the
 * time stamp carried by BaseParam.
 */
package com.ju.sysmember.favorite.entity;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Desc： 查询收藏记录 请求参数
 */

public class SpecialFavoriteQueryParam extends BaseParam {

    public String productCode;
    public String typeCode;
    public String programId;

    /**
     * Stamps the request with the current time in seconds through BaseParam, then stores the three
     * filters as given.
     */
    public SpecialFavoriteQueryParam(String productCode, String typeCode, String programId) {
        super(SystemTimeBean.Helper.currentTimeSeconds());

        this.productCode = productCode;
        this.typeCode = typeCode;
        this.programId = programId;
    }

    /**
     * Package-private no-argument constructor used by the JSON mapper in this package; it passes
     * no time to BaseParam.
     */
    SpecialFavoriteQueryParam() {

    }

}
