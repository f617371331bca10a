/*
 * Binds VipStaticDataParam to VipStaticDataResp as a GET request bean whose getUrl returns one
 * fixed endpoint and ignores the parameter it is given.
 */
package com.ju.sysbos.bean;

import com.ju.sysbos.entity.vipstatic.VipStaticDataParam;
import com.ju.sysbos.entity.vipstatic.VipStaticDataResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VipStaticDataBean extends AbsGetRequestBean<VipStaticDataResp, VipStaticDataParam> {
    @Override
    protected String getUrl(VipStaticDataParam param) {
        return "https://api.platform.example/skyNetApi/all/vipDisplay/list";
    }
}
