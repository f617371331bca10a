/*
 * Declares needJumpToVodEduDetail, a boolean check over a tagged view and a voice message.
 */
package com.ju.lib.voiceinteraction.ui;

import android.view.View;

import com.ju.lib.voiceinteraction.logic.VoiceMessage;

public interface VoicePlayInterface {
    boolean needJumpToVodEduDetail(View tagView, VoiceMessage aiPrivateMessage);
}
