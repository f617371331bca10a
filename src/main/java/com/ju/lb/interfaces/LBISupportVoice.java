/*
 * Voice-control hooks: named event keys with a list of supported keys, plus confirm, play by
 * number, next and previous.
 */
package com.ju.lb.interfaces;

import java.util.List;

public interface LBISupportVoice {
    boolean voiceEventKey(String key, String desc);

    List<String> getVoiceEventKeyList();

    boolean voiceActionConfirm();

    boolean voiceActionPlayByNum(int num);

    boolean voiceActionNext();

    boolean voiceActionPrevious();
}
