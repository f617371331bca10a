/*
 * VoiceAction throws this, always with code 0, when a required argument is null; toString puts the
 * class name before the parent's text.
 */
package com.ju.lib.voiceinteraction.logic;

import com.ju.lib.utils.base.JuPlatException;

/**
 * 语音功能使用时发生的异常
 */

public class VoiceInteractionException extends JuPlatException {

    public VoiceInteractionException(int code, String msg) {
        super(code, msg);
    }

    @Override
    public String toString() {
        return "VoiceInteractionException{} " + super.toString();
    }
}
