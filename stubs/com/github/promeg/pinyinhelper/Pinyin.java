/* Stand-in for TinyPinyin's Pinyin (com.github.promeg.pinyinhelper), which is not served: hands on to pinyin4j. */
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {

    private Pinyin() {
    }

    /**
     * @return the upper-case pinyin (no tones) of every Chinese character of str, other characters
     *         as they are, joined by separator
     */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String text = String.valueOf(c);
            try {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    text = pinyins[0];
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                text = String.valueOf(c);
            }
            if (i > 0 && separator != null) {
                builder.append(separator);
            }
            builder.append(text);
        }
        return builder.toString();
    }
}
