/*
 * Describes a GET request that takes a ValidateMobileParam and reads a ValidateMobileResponse, and
 * getUrl returns the same address whatever parameter value is passed.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.ValidateMobileParam;
import com.ju.component.account.netresponse.ValidateMobileResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class ValidateMobileBean extends AbsGetRequestBean<ValidateMobileResponse, ValidateMobileParam> {
    @Override
    protected String getUrl(ValidateMobileParam param) {
        return "https://auth.tvportal.example/v1.0/acc/acc/getUserInfos";
    }
}
