/*
 * Matches a spoken phrase against fixed groups of command phrases for switching between Chinese
 * and English content, with separate groups for kids and standard mode. cmdList holds the groups
 * by position, as the two match methods read them: 0 kids Chinese, 1 kids English, 2 standard
 * Chinese, 3 standard English.
 */
package com.ju.homepage.launcher.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModeVoiceData {

    private final static String CMD00 = "少儿模式-中文版";
    private final static String CMD01 = "切换为少儿模式-中文版";
    private final static String CMD02 = "切换为中文版";
    private final static String CMD03 = "中文版";
    private final static String CMD04 = "切换中文版";

    private final static String CMD10 = "少儿模式-英文版";
    private final static String CMD11 = "切换为少儿模式-英文版";
    private final static String CMD12 = "切换为英文版";
    private final static String CMD13 = "英文版";
    private final static String CMD14 = "切换英文版";

    private final static String CMD60 = "打开少儿模式-中文版";
    private final static String CMD70 = "打开少儿模式-英文版";

    private final static String CMD80 = "少儿模式-中文版";
    private final static String CMD90 = "少儿模式-英文版";

    private final String[][] cmdList = {
            new String[]{}, new String[]{},
            new String[]{}, new String[]{}
    };

    /**
     * Flattens all four groups in order into a new list, keeping any duplicates.
     */
    public List<String> getVoiceEventKeyList() {
        List<String> list = new ArrayList<>();
        for (String[] cmds : cmdList) {
            Collections.addAll(list, cmds);
        }
        return list;
    }

    public boolean matchChineseMode(boolean isKids, String voiceText) {
        if (isKids) {
            return contain(cmdList[0], voiceText);
        } else {
            return contain(cmdList[2], voiceText);
        }
    }

    public boolean matchEnglishMode(boolean isKids, String voiceText) {
        if (isKids) {
            return contain(cmdList[1], voiceText);
        } else {
            return contain(cmdList[3], voiceText);
        }
    }

    /**
     * Matching is whole-string and exact, so extra spaces or punctuation fail, and a null cmd
     * never matches.
     */
    private boolean contain(String[] cmds, String cmd) {
        for (int i = 0; i < cmds.length; i++) {
            String line = cmds[i];
            if (line.equals(cmd)) {
                return true;
            }
        }
        return false;
    }
}
