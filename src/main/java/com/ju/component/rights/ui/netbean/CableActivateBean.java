/*
 * Form-POST request for cable activation that sends a CableActivateParam and reads a
 * CableActivateInfo; only the endpoint is chosen here, with sending inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.CableActivateInfo;
import com.ju.component.rights.ui.netParam.CableActivateParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class CableActivateBean extends AbsPostFormRequestBean<CableActivateInfo,CableActivateParam> {
    @Override
    protected String getUrl(CableActivateParam cableActivateParam) {
        return "https://api-bos.tvservice.example/viporderservice/cable/activate";
    }
}
