/*
 * GET request to the cable-rights query, sending a CableRightParam and typing the reply as
 * CableRightInfo; the send logic is inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.CableRightInfo;
import com.ju.component.rights.ui.netParam.CableRightParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class CableRightBean extends AbsGetRequestBean<CableRightInfo,CableRightParam>{
    @Override
    protected String getUrl(CableRightParam param) {
        return "https://api-bos.tvservice.example/userResourceApi/user/getCableRight";
    }
}
