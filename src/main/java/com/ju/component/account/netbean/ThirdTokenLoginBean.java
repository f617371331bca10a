/*
 * Pairs ThirdTokenLoginParam with a ThirdLoginResult reply on AbsPostFormRequestBean, aimed at a
 * fixed third-party token-login endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.ThirdLoginResult;
import com.ju.component.account.netparam.ThirdTokenLoginParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class ThirdTokenLoginBean extends AbsPostFormRequestBean<ThirdLoginResult, ThirdTokenLoginParam> {
    @Override
    protected String getUrl(ThirdTokenLoginParam tokenLoginParam) {
        return "https://acct-gateway.example/v1.0/acc/third/thirdTokenLogin";
    }
}
