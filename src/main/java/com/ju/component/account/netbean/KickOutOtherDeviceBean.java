/*
 * Pairs KickOutOtherDeviceParam with a BaseJsonReply reply on AbsPostFormRequestBean, aimed at a
 * fixed kick-out-other-device endpoint; getUrl ignores its argument.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.entity.BaseJsonReply;
import com.ju.component.account.netparam.KickOutOtherDeviceParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class KickOutOtherDeviceBean extends AbsPostFormRequestBean<BaseJsonReply, KickOutOtherDeviceParam> {
    @Override
    protected String getUrl(KickOutOtherDeviceParam baseAccountParam) {
        return "https://acct-gateway.example/v1.0/acc/acc/kickOutOtherDevice";
    }
}
