/*
 * Holds int keys, taken from generated R.id values, named for the voice interaction listener,
 * priority and keyword tags.
 */
package com.ju.lib.voiceinteraction.logic;

import com.ju.lib.voiceinteraction.R;

/**
 * VoiceInteraction内全局变量定义与使用时的约束
 */

public class VoiceConstant {

    public VoiceConstant() {
    }

    /** The Constant TAG_KEY_OF_LISTENER. */
    public static final int TAG_KEY_OF_LISTENER = R.id.tag_voice_interaction_listener;
    public static final int TAG_KEY_OF_PRIORITY = R.id.tag_voice_interaction_priority;
    public static final int TAG_KEY_OF_KEY_WORD = R.id.tag_voice_interaction_keyword;
}
