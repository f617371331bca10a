/*
 * Request parameters adding two integer fields and a resource id string to BaseParam.
 */
package com.ju.sysbos.entity.goldvip;

import com.ju.syscommon.entity.BaseParam;

public class GoldVipInfoParam extends BaseParam {

    public int fromMobile;
    public int license;
    public String resourceId;
}
