/*
 * Request parameters with defaults for version and userRights, plus a product code and a resource
 * type filter.
 */
package com.ju.sysbos.entity.right;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.systemparm.BaseGetParam;

public class RightsParam extends BaseGetParam {
    /**
     * These defaults apply to both constructors, including parsing.
     */
    public String version = "1.0";
    public int userRights = 2;

    /**
     * Package-private so only same-package code, such as the JSON mapper, builds empty instances.
     */
    RightsParam() {
        super();
    }

    public String productCode;

    public RightsParam(String productCode) {
        // Passes the current time in seconds from SystemTimeBean.Helper to the parent.
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }

    public int filterResType;

    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
