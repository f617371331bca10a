/*
 * Carries a request to open the voice assistant through the distribution subscriber mechanism. It
 * holds an action and a keyword in public mutable fields, and its toString prints both values.
 */
package com.ju.middleware.ui.playbottomview.event;

import com.ju.middleware.api.service.distribution.ISubscriber;

/**
 * word = 打开小助手 事件分发
 *
 */
public class VoiceOpenEvent implements ISubscriber.IEvent {

    public String voiceAction; // 动作
    public String voiceKeyWord; // 关键字

    public VoiceOpenEvent(String voiceAction, String voiceKeyWord) {
        this.voiceAction = voiceAction;
        this.voiceKeyWord = voiceKeyWord;
    }

    @Override
    public String toString() {
        return "VoiceOpenEvent{" +
                "voiceAction='" + voiceAction + '\'' +
                ", voiceKeyWord='" + voiceKeyWord + '\'' +
                '}';
    }
}
