/*
 * Provides the form POST endpoint for committing tailored data, typed by CommitTailoredDataParam
 * and CommitTailoredDataResp. getUrl also writes the device id into the parameter, and
 * getSignature selects the education signature in place of the base class default.
 */
package com.ju.sysonline.detail.liveedu.bean;

import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.syscommon.utils.HttpCommonParam;
import com.ju.sysonline.detail.liveedu.entity.request.CommitTailoredDataParam;
import com.ju.sysonline.detail.liveedu.entity.response.CommitTailoredDataResp;

/**
 * 提交订制通道的数据
 */
public class CommitTailoredDataBean extends AbsPostFormRequestBean<CommitTailoredDataResp, CommitTailoredDataParam> {

    @Override
    protected String getUrl(CommitTailoredDataParam param) {
        // This runs before the URL is returned, so the parameter carries the current device id
        // whenever getUrl has been called.
        param.devid = HttpCommonParam.getDeviceId(mContext);

        String host = "http://edu-launcher.media.example/";
        String path = "usercenter/api/select_tag";

        return host+path;
    }

    @Override
    protected JsonSignature getSignature() {
        return JsonSignature.crerateEducationSignature();
    }
}
