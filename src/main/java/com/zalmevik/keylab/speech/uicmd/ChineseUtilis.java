/*
 * Turns a mixed string into lowercase, toneless pinyin. It first strips every character that is
 * not an ASCII digit, an ASCII letter or a CJK ideograph in U+4E00 to U+9FA5, then replaces each
 * remaining ideograph with its pinyin and keeps digits and letters as they are.
 */
package com.zalmevik.keylab.speech.uicmd;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ChineseUtilis {
    private static final String PATTERN_MATCH = "[^0-9a-zA-Z\\u4e00-\\u9fa5]";

    /**
     * 将汉字转换为拼音
     *
     * @param sourceStr 汉字字符串
     * @return 拼音字符串
     */
    public static String chinese2Pinyin(String sourceStr) {
        String resultStr = "";
        String tempStr;
        tempStr = sourceStr.replaceAll(PATTERN_MATCH, "");
        char[] nameChar = tempStr.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            // After filtering, only ideographs exceed 128, so e.g. "张 3!" becomes "zhang3", the
            // space and "!" having been removed; only the first reading of each character is
            // taken.
            if (nameChar[i] > 128) {
                try {
                    resultStr += PinyinHelper.toHanyuPinyinStringArray(
                            nameChar[i], defaultFormat)[0];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                resultStr += nameChar[i];
            }
        }
        return resultStr;
    }
}
