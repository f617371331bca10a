/*
 * GET request bean pairing VoiceParam with VoiceResultResp, whose URL is a fixed endpoint that
 * ignores the parameter.
 */
package com.ju.sysonline.voice;

import com.ju.syscommon.bean.AbsGetRequestBean;

public class VoiceRequestBean extends AbsGetRequestBean<VoiceResultResp, VoiceParam> {
    @Override
    protected String getUrl(VoiceParam param) {
        return "http://layout-launcher.example/api/v1.0/layoutApi/juaiDesktop";
    }
}
