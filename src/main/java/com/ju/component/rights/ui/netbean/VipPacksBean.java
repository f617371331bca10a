/*
 * Declares a GET request whose response is parsed into PvipInfoResp; getUrl ignores the
 * VipPacksParam it receives and returns a fixed endpoint.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.PvipInfoResp;
import com.ju.component.rights.ui.netParam.VipPacksParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VipPacksBean extends AbsGetRequestBean<PvipInfoResp, VipPacksParam> {
    @Override
    protected String getUrl(VipPacksParam params) {
        return "https://api.tvplatform.example/skyNetApi/entrance/all/pvipinfo";
    }
}
