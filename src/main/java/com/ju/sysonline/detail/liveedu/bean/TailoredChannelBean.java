/*
 * Provides the GET endpoint pairing TailoredChannelParam with TailoredChannelResp. The URL is
 * fixed. getSignature returns the same education signature that the tailored-data commit request
 * uses, rather than the base class default.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.detail.liveedu.entity.request.TailoredChannelParam;
import com.ju.sysonline.detail.liveedu.entity.response.TailoredChannelResp;

/**
 * 获取用户的定制频道信息
 */
public class TailoredChannelBean extends AbsGetRequestBean<TailoredChannelResp, TailoredChannelParam> {
    @Override
    protected String getUrl(TailoredChannelParam param) {
        String host = "http://edu-launcher.media.example/";
        String path = "figure/api/launcher/vip_customize";

        return host+path;
    }

    @Override
    protected JsonSignature getSignature() {
        return JsonSignature.crerateEducationSignature();
    }
}
