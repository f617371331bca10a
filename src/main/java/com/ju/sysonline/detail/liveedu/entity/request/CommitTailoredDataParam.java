/*
 * Parameters for committing chosen tags together with a product code and device id, on top of
 * BaseParam.
 */
package com.ju.sysonline.detail.liveedu.entity.request;

import com.ju.syscommon.entity.BaseParam;

public class CommitTailoredDataParam extends BaseParam {

    public String devid;
    public String productCode;
    public String tag_ids;

    CommitTailoredDataParam() {
    }

    /**
     * devid is left null here, and no timestamp is passed to the base class.
     */
    public CommitTailoredDataParam(String tag_ids, String productCode) {
        this.tag_ids = tag_ids;
        this.productCode = productCode;
    }

    /**
     * Adds no checks of its own beyond the base class.
     */
    @Override
    public boolean isValid() {
        return super.isValid();
    }
}
