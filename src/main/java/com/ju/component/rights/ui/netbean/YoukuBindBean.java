/*
 * Declares a form-encoded POST request built from YoukuBindParam whose response comes back as a
 * raw String; the URL is fixed and does not depend on params.
 */
package com.ju.component.rights.ui.netbean;

import com.ju.component.rights.ui.netParam.YoukuBindParam;
import com.ju.syscommon.bean.AbsPostFormRequestBean;

public class YoukuBindBean extends AbsPostFormRequestBean<String, YoukuBindParam> {
    @Override
    protected String getUrl(YoukuBindParam params) {
        return "https://api.tvplatform.example/ordergiftapi/v1.0/qrcode4youku/youku/modify_qr_status_new";
    }
}
