/*
 * Binds AccountNullParam to CheckForDelResult on AbsGetRequestBean, targeting a fixed
 * check-for-deletion endpoint on a different host from the account calls.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.AccountNullParam;
import com.ju.component.account.netresponse.CheckForDelResult;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class CheckAccountDelBean extends AbsGetRequestBean<CheckForDelResult, AccountNullParam> {

    @Override
    protected String getUrl(AccountNullParam accountNullParam) {
        return "https://member-check.example/api/v1.0/vipUserApi/checkForDelAcct";
    }
}
