/*
 * GET request bean returning LogoutVipResp for LogoutVipParam. Its getUrl gives a fixed address.
 */
package com.ju.component.member.netBean;

import com.ju.component.member.entity.LogoutVipResp;
import com.ju.component.member.netParam.LogoutVipParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class LogoutVipBean extends AbsGetRequestBean<LogoutVipResp, LogoutVipParam> {
    @Override
    protected String getUrl(LogoutVipParam params) {
        return "https://bos.example/userResourceApi/userValidVip";
    }
}
