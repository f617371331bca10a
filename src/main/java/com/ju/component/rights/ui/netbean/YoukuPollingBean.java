/*
 * Declares a GET request that polls a fixed status endpoint, with the result parsed into
 * YoukuPollingInfoResponse; the YoukuPollingParam passed to getUrl does not affect the URL.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.entity.YoukuPollingInfoResponse;
import com.ju.component.rights.ui.netParam.YoukuPollingParam;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class YoukuPollingBean extends AbsGetRequestBean<YoukuPollingInfoResponse, YoukuPollingParam> {
    @Override
    protected String getUrl(YoukuPollingParam params) {
        return "https://api.tvplatform.example/ordergiftapi/v1.0/qrcode4youku/youku/qr_status_new";
    }
}
