/*
 * Contract that supplies the voice respond action and answers play-option voice messages, given a
 * Handler, with a boolean result.
 */
package com.ju.vod.service;

import android.os.Handler;

import com.ju.lib.voiceinteraction.logic.VoiceAction;
import com.ju.lib.voiceinteraction.logic.VoiceMessage;

public interface IVoiceService {
  VoiceAction.IRespondAction getVoiceAction();

  boolean respondPlayOptionAction(VoiceMessage voiceMessage, Handler mVoiceActionCenter);
}
