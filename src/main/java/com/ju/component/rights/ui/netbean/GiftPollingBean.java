/*
 * Form-POST request for gift polling that sends a GiftPollingParam and reads a GiftPollReply, the
 * same reply type GiftGetBean uses.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.GiftPollReply;
import com.ju.component.rights.ui.netParam.GiftPollingParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class GiftPollingBean extends AbsPostFormRequestBean<GiftPollReply,GiftPollingParam> {
    @Override
    protected String getUrl(GiftPollingParam giftPollingParam) {
        return "https://api-bos.tvservice.example/goodsorder/order/getgift";
    }
}
