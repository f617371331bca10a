/*
 * Supplies the fixed address for the voice-shortcut word request, with VoiceShortcutInfoParam as
 * input and VoiceShortcutInfosResponse as result, through AbsGetRequestBean.
 */
package com.ju.sysonline.misc.voiceshortcut.bean;

import com.ju.syscommon.bean.AbsGetRequestBean;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfoParam;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse;

/**
 * @des 请求
 */
public class VoiceShortcutInfoBean extends AbsGetRequestBean<VoiceShortcutInfosResponse, VoiceShortcutInfoParam> {

    /**
     * The same address is returned whatever param holds, and the parameter is not used to build
     * it.
     */
    @Override
    protected String getUrl(VoiceShortcutInfoParam param) {
        return "http://home-launcher.tv-vendor.example/onlineApi/audioWords";
    }
}
