/*
 * Request body with a product code and a page; its public constructor passes the current time in
 * seconds to BaseParam.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

public class SegmentVipParam extends BaseParam {
    public String productCode;
    public String page;

    SegmentVipParam() {

    }

    public SegmentVipParam(String productCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
    }
}
