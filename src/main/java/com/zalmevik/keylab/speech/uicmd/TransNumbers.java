/*
 * Number-to-text conversion for Chinese speech. arabicTrans reverses a digit string, spells each
 * four-digit group through trans4 from the least significant end, adds the group's large unit,
 * then reverses the whole result back. trans1 maps a single digit, and romaToArabic reads I, V and
 * X numerals. One shared instance is created lazily by getInstance.
 */
package com.zalmevik.keylab.speech.uicmd;

import android.util.Log;

public class TransNumbers {
    private static final String TAG = "speechtrans_TransNumbers";
    String[] units = {"",
            "十", "百", "千", "万", "亿"};

    String[] numeric = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private static TransNumbers transNumbers;

    private TransNumbers() {
    }

    protected static TransNumbers getInstance() {
        if (transNumbers == null) {
            transNumbers = new TransNumbers();
        }
        return transNumbers;
    }

    /**
     * arabicTrans method
     * 阿拉伯数字转中文
     */
    protected String arabicTrans(String parStrs) {
        //去掉前面的无效的0
        int zeroLen = parStrs.length();
        int cou = 0;
        while (cou < zeroLen && (parStrs.charAt(cou) == '0' || parStrs.charAt(cou) == ' '))
            cou++;
        // Zeros and spaces with at least one zero give 零; an empty or all-space string falls
        // through and yields an empty result.
        if (cou == zeroLen && parStrs.indexOf('0') >= 0) {
            return numeric[0];
        }
        parStrs = parStrs.substring(cou);

        StringBuffer buffer = new StringBuffer();
        // 每4位一组的单位（万、亿）
        StringBuffer unitBuffer = new StringBuffer();
        unitBuffer.append("");

        //将原始的字符串反转
        StringBuffer syb = new StringBuffer(parStrs.substring(0));
        syb = syb.reverse();
        String temp = syb.toString();

        int p4, p5; // 表示每4个的开头
        int plen = temp.length();

        int p4Post = plen > 4 ? 4 : plen;

        for (p4 = 0, p5 = p4Post; p4 < plen; p4 = p5, p5 += 4) {

            String tmp = trans4(temp.substring(p4, p5 < plen ? p5 : plen));

            // An all-zero group yields nothing, so its unit is left out as well.
            if (tmp.length() > 0) {
                buffer.append(unitBuffer);
                buffer.append(tmp);
            }

            // 处理万的问题
            int bLen = unitBuffer.length();
            // Group units run "", 万, 亿, 亿万 (万亿 once reversed): a trailing 万 is swapped for 亿,
            // otherwise 万 is appended.
            if (bLen > 0 && unitBuffer.lastIndexOf("万") == bLen - 1) {
                unitBuffer.setLength(bLen - 1);
                unitBuffer.append("亿");
            } else {
                unitBuffer.append("万");
            }
        }

        buffer = buffer.reverse();
        Log.i(TAG, "arabicTrans: " + buffer.toString());
        return buffer.toString();
    }

    /**
     * trans1
     * 把0到9转成汉字
     */
    public String trans1(String str) {
        return numeric[str.charAt(0) - '0'];
    }

    /**
     * trans4
     * 把4位的一个数字字符串转成汉字
     */
    private String trans4(String str) {
        // Works on a reversed group and appends the unit before the digit, so the later reversal
        // reads digit then unit; 1050 arrives as "0501", builds "十五零千一" and reads "一千零五十".
        StringBuffer tb = new StringBuffer();

        int l = str.length();
        int p, count;
        for (p = 0, count = 0; p < l; ++p, ++count) {
            int c = str.charAt(p) - '0';
            if (c > 0) {
                tb.append(units[count]);
                tb.append(numeric[c]);
            } else {
                // A zero at the start of the reversed group emits nothing; an inner run of zeros
                // emits one 零 while the loop skips the rest and moves the unit index along.
                if (p > 0) {
                    tb.append(numeric[c]);
                }
                // 跳过连续的0，单位位置同步前进
                do {
                    ++count;
                } while (++p < 4 && str.charAt(p) - '0' == 0);
                --p;
                --count;
            }

        }

        return tb.toString();
    }


    /**
     * 罗马数字转阿拉伯数字
     */
    protected String romaToArabic(String s) {
        int res = 0;
        int[] a = new int[400];
        a['I'] = 1;
        a['V'] = 5;
        a['X'] = 10;

        char[] r = s.toCharArray();

        res = a[r[0]];
        // Values add up, but a smaller value before a larger one was already added once, so twice
        // it is taken back: "XIV" gives 10, 11, then 11 + 5 - 2 = 14. s must be non-empty; other
        // letters count as 0.
        for (int i = 0; i < r.length - 1; i++) {
            if (a[r[i]] >= a[r[i + 1]]) {
                res += a[r[i + 1]];
            } else {
                res = res + a[r[i + 1]] - 2 * a[r[i]];
            }
        }
        Log.i(TAG, "romaToArabic: " + String.valueOf(res));
        return String.valueOf(res);
    }
}
