/*
 * Form-POST request for a channel upgrade that sends a ChannelUpgradeParam to the education
 * payment host and reads an EduBaseResponse.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.EduBaseResponse;
import com.ju.component.rights.ui.netParam.ChannelUpgradeParam;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

/**
 * 选频道升级
 */

public class ChannelUpgradeBean extends AbsPostFormRequestBean<EduBaseResponse,ChannelUpgradeParam> {

    /**
     * Signs requests with the education signature from JsonSignature instead of whatever the base
     * class returns.
     */
    @Override
    protected JsonSignature getSignature() {
        return JsonSignature.crerateEducationSignature();
    }

    @Override
    protected String getUrl(ChannelUpgradeParam channelUpgradeParam) {
        return "https://edu-launcher.tvservice.example/payment/api/upgrade/channel";

    }
}
