/*
 * Request parameters built from a product code, a resource id and a sid, plus the current time in
 * seconds.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * Description:单品联合判定接口
 */
public class SingleUnionParam extends BaseParam {
    public String bigDataUniqueId;

    public String productCode;

    public String regionCode;

    public String resourceId;

    public String resourceType;

    public String sceneType = "1";

    public String sid;

    public String singleVersionType = "1";

    public String venderId;

    public String videoIdList;
    /**
     * Field initializers still run here, so an instance parsed from JSON starts with sceneType and
     * singleVersionType at "1".
     */
    SingleUnionParam() {

    }

    public SingleUnionParam(String productCode, String resourceId, String sid) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.resourceId = resourceId;
        this.sid = sid;
    }
}
