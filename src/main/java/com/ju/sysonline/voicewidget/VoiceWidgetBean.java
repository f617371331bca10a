/*
 * GET request bean pairing VoiceWidgetParam with VoiceWidgetResp, whose URL is a fixed endpoint
 * independent of the parameter.
 */
package com.ju.sysonline.voicewidget;

import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsGetRequestBean;

public class VoiceWidgetBean extends AbsGetRequestBean<VoiceWidgetResp,VoiceWidgetParam> {
    @Override
    protected void checkParam(VoiceWidgetParam param) throws JuSysException {

    }

    @Override
    protected String getUrl(VoiceWidgetParam param) {
        return "http://layout-launcher.example/api/v1.0/layoutApi/widgetTips";
    }
}
