/*
 * Query fields for the detail request; productCode has a preset default and focusId starts at 0.
 */
package com.ju.component.publicbusiness.detail.net.param;

import com.ju.syscommon.entity.BaseParam;

public class AIVideoDetailParam extends BaseParam {

    // 产品编号
    public String productCode = "1";
    public String id;
    public String sceneCode;
    public long focusId;
    public String barType;
}
