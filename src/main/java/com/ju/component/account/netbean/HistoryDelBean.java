/*
 * Pairs HistoryDelParam with an AccountBaseReply reply on AbsPostFormRequestBean, aimed at a fixed
 * clear-customer-history endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.HistoryDelParam;
import com.ju.component.account.netresponse.AccountBaseReply;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class HistoryDelBean extends AbsPostFormRequestBean<AccountBaseReply, HistoryDelParam> {
    @Override
    protected String getUrl(HistoryDelParam historyDelParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/clearCustomerHistory";
    }
}
