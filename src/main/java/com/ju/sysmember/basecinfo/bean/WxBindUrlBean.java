/*
 * Ties WxBindUrlParam to WxBindUrlResponse through AbsPostFormRequestBean and supplies a fixed
 * bind QR-code endpoint, ignoring the param.
 */
package com.ju.sysmember.basecinfo.bean;

import com.ju.syscommon.bean.AbsPostFormRequestBean;
import com.ju.sysmember.basecinfo.param.WxBindUrlParam;
import com.ju.sysmember.basecinfo.resp.WxBindUrlResponse;

public class WxBindUrlBean extends AbsPostFormRequestBean<WxBindUrlResponse, WxBindUrlParam> {
    @Override
    protected String getUrl(WxBindUrlParam param) {
        return "https://public-wx.tvservice.example/weixintv/v6.1/wx/bind/qrCode";
    }
}
