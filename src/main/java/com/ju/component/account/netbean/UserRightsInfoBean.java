/*
 * Describes a GET request from UserRightsInfoParam to UserRightsInfoResp, and its fixed endpoint
 * is on a parameter host rather than the auth host most beans here use.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.UserRightsInfoParam;
import com.ju.component.account.netresponse.UserRightsInfoResp;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class UserRightsInfoBean extends AbsGetRequestBean<UserRightsInfoResp, UserRightsInfoParam> {
    @Override
    protected String getUrl(UserRightsInfoParam param) {
        return "http://params.tvportal.example/paramApi/v1.0/staticSecondParams";
    }
}
