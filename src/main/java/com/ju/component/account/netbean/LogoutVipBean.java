/*
 * Binds LogoutVipParam to LogoutVipResp on AbsGetRequestBean, targeting a fixed valid-VIP endpoint
 * on a separate host; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.LogoutVipParam;
import com.ju.component.account.netresponse.LogoutVipResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class LogoutVipBean extends AbsGetRequestBean<LogoutVipResp, LogoutVipParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(LogoutVipParam logoutVipParam) {
        return "https://billing-service.example/userResourceApi/userValidVip";
    }
}
