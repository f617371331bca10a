package com.ju.lib.utils.string;

/**
 * 字符串工具
 */
public class TextUtil {

    private TextUtil() {
    }

    /**
     * 是否为非空的纯数字串 (只含 0-9, 不带符号和小数点)
     */
    public static boolean isNumber(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }
}
