/*
 * Response for the voice-shortcut request. It holds a list of shortcut entries on top of the
 * BaseRespnose fields, and each entry pairs a params string with its words. The generated mappers
 * fill these public fields directly. getShortcutList turns one entry's words string into its
 * separate phrases.
 */
package com.ju.sysonline.misc.voiceshortcut.entity;

import android.text.TextUtils;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoiceShortcutInfosResponse extends BaseRespnose {

    /**
     * Set to null when the JSON value is not an array. It can hold null entries.
     */
    public List<VoiceShortcutInfo> audioWords;

    @Override
    public String toString() {
        return "VoiceShortcutInfosResponse{" +
                "audioWords=" + audioWords +
                '}';
    }

    /**
     * Serializable. The JSON mapper builds it through the no-argument constructor and then sets
     * the fields.
     */
    public static class VoiceShortcutInfo implements Serializable {
        public String params;
        public String words;

        public VoiceShortcutInfo() {
        }

        /**
         * Returns a new list on every call. It is empty when words is null or "".
         */
        public List<String> getShortcutList() {
            List<String> list = new ArrayList<>();
            if (!TextUtils.isEmpty(words)) {
                try {
                    // The split is on the full-width comma, not the ASCII one. "a，b，c" gives [a,
                    // b, c], while "a,b" stays one item. A trailing separator adds no empty item,
                    // but a leading one does: "，a" gives ["", a].
                    String[] shortcutsArr = words.split("，");
                    if (shortcutsArr != null && shortcutsArr.length > 0) {
                        for (String shortcuts : shortcutsArr) {
                            list.add(shortcuts);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return list;
        }

        @Override
        public String toString() {
            return "VoiceShortcutInfo{" +
                    "params='" + params + '\'' +
                    ", words='" + words + '\'' +
                    '}';
        }
    }

}
