/*
 * Supplies a voice respond action and dismisses a progress dialog with a result.
 */
package com.ju.component.publicbusiness.detail.service;

import com.ju.lib.voiceinteraction.logic.VoiceAction;

public interface IVoiceService {
    public VoiceAction.IRespondAction getVoiceAction();

    void dismissProgressDialog(String dataResult);
}
