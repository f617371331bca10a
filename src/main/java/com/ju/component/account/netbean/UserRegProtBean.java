/*
 * Describes a GET request that takes a CommonBaseParam and reads a UserProtResponse, and its
 * endpoint is a constant that does not depend on the parameter.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.apk.entity.UserProtResponse;
import com.ju.component.account.netparam.CommonBaseParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class UserRegProtBean extends AbsGetRequestBean<UserProtResponse, CommonBaseParam> {
    @Override
    protected String getUrl(CommonBaseParam param) {
        return "https://auth.tvportal.example/v1.0/acc/acc/getLatestProt";
    }
}
