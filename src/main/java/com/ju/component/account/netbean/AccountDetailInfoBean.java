/*
 * Binds AccountDetailInfoParam to the AccountDetailInfo reply on AbsGetRequestBean and supplies a
 * fixed customer-info endpoint; getUrl ignores its parameter, so the URL never varies per request.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.AccountDetailInfoParam;
import com.ju.component.account.netresponse.AccountDetailInfo;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AccountDetailInfoBean extends AbsGetRequestBean<AccountDetailInfo, AccountDetailInfoParam> {

    @Override
    @SuppressWarnings("JuAccount")
    protected String getUrl(AccountDetailInfoParam accountNullParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/getCustomerInfo";
    }
}
