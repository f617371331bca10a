/*
 * Parameter service for voice shortcut info that adds nothing beyond the inherited refresh and
 * handler access; it only fixes the generic types.
 */
package com.ju.middleware.api.service.system.param;

import com.ju.middleware.api.service.system.base.IParamService;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfoParam;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse;

public interface IVoiceShortcutInfoService extends IParamService<VoiceShortcutInfosResponse, VoiceShortcutInfoParam> {
}
