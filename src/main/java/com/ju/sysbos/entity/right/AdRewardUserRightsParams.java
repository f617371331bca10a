/*
 * Request parameters that add customer id, page and product code to BaseParam.
 */
package com.ju.sysbos.entity.right;

import com.ju.syscommon.entity.BaseParam;

public class AdRewardUserRightsParams extends BaseParam {
    public String customerId;
    //资源位置
    public String page;
    //产品编码
    public String productCode;
}
