/*
 * Request body that adds a regionCode string to the BaseParam fields.
 */
package com.ju.sysbos.entity.vipstatic;

import com.ju.syscommon.entity.BaseParam;

public class VipStaticDataParam extends BaseParam {

    /** 地区 */
    public String regionCode = "";

}
