/*
 * Posts a raw string body for a WeChatQrParam and reads the reply as WeChatQrResp, at an endpoint
 * that does not vary with the parameter.
 */
package com.ju.component.account.netbean;

import com.ju.component.account.netparam.WeChatQrParam;
import com.ju.component.account.netresponse.WeChatQrResp;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsPostStringRequestBean;

public class WeChatQrBean extends AbsPostStringRequestBean<WeChatQrResp, WeChatQrParam> {
    @Override
    protected String createBody(WeChatQrParam param) throws JuSysException {
        // The caller's prebuilt JSON string is the body as-is: nothing here checks it, and a null
        // json is handed straight to the base.
        return param.json;
    }

    @Override
    protected String getUrl(WeChatQrParam param) {
        return "https://qr.tvportal.example/weixintv/v6.1/rs/wx/login/qrCode";
    }
}
