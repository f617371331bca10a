/*
 * Checks whether a non-null, non-empty string consists only of digits and hyphens, so "12-3" and
 * "-" both pass.
 */
package com.ju.sdk.message.mqtt.util;

import java.util.regex.Pattern;

/**
 * 文本工具类。
 */
public class TextUtil {

    public static boolean isNumber(String number) {
        String regex = "^[0-9\\-\\-]+$";
        Pattern pattern = Pattern.compile(regex);
        return number != null && number.length() > 0 && pattern.matcher(number).find();
    }
}
