/*
 * Response body that carries a list of voice shortcut entries under audioWords, next to the fields
 * inherited from BaseRespnose.
 */
package com.ju.homepage.mid.entity.configure.voiceshortcut;

import com.ju.homepage.mid.entity.BaseRespnose;
import com.ju.sysonline.misc.voiceshortcut.entity.VoiceShortcutInfosResponse.VoiceShortcutInfo;

import java.util.List;

public class VoiceShortcutInfosResponse extends BaseRespnose {
    /**
     * Null unless the JSON held an array under audioWords; the setter stores the caller's list
     * reference as is.
     */
    private List<VoiceShortcutInfo> audioWords;

    public List<VoiceShortcutInfo> getAudioWords() {
        return audioWords;
    }

    public void setAudioWords(List<VoiceShortcutInfo> audioWords) {
        this.audioWords = audioWords;
    }

    @Override
    public String toString() {
        return "VoiceShortcutInfosResponse{" +
                "audioWords=" + audioWords +
                '}';
    }
}
