/*
 * Pairs NewGetThirdBindInfoParam with a ThirdBindInfoReply reply on AbsPostFormRequestBean, aimed
 * at a fixed third-party bind-info endpoint; getUrl ignores the parameter it receives.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.ThirdBindInfoReply;
import com.ju.component.account.netparam.NewGetThirdBindInfoParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class NewGetThirdBindInfoBean extends AbsPostFormRequestBean<ThirdBindInfoReply, NewGetThirdBindInfoParam> {

    @Override
    protected String getUrl(NewGetThirdBindInfoParam getGetThirdBindInfoParam) {
        return "https://acct-gateway.example/v1.0/acc/third/getThirdBindInfo";
    }
}
