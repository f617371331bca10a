/*
 * Binds AccountGoodsParam to AccountGoodsResponse on AbsGetRequestBean with a fixed
 * brand-account-goods endpoint; getUrl ignores its argument, so every request uses the same URL.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.AccountGoodsParam;
import com.ju.component.account.netresponse.AccountGoodsResponse;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class AccountGoodsBean extends AbsGetRequestBean<AccountGoodsResponse, AccountGoodsParam> {
    @Override
    protected String getUrl(AccountGoodsParam hisenseParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/get_brand_account_good";
    }
}
