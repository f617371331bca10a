/*
 * Binds AccountHistoryParam to HistoryResponse on AbsGetRequestBean and targets a fixed
 * login-infos endpoint on a different host from the account calls; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.netparam.AccountHistoryParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AccountHistoryBean extends AbsGetRequestBean<HistoryResponse, AccountHistoryParam> {
    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(AccountHistoryParam accountNullParam) {
        return "https://member-check.example/api/v1.1.0/vipUserApi/getUserLoginInfos";
    }
}
