/*
 * Form-POST request that collects a member gift, sending a GiftGetParam and reading a
 * GiftPollReply; the request itself is inherited.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.netParam.GiftGetParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class GiftGetBean extends AbsPostFormRequestBean<GiftPollReply,GiftGetParam> {
    @Override
    protected String getUrl(GiftGetParam giftGetParam) {
        return "https://api-bos.tvservice.example/goodsorder/order/member/getgift";
    }
}
