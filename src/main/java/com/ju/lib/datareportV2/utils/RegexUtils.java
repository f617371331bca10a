/*
 * Regex and type checks used for validation: digit-only strings, http/https/ftp/file URLs, and
 * primitive-or-wrapper types. The two Pattern fields are compiled the first time each check runs
 * and are reused after that.
 */
package com.ju.lib.datareportV2.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    private static final String URL_REGEX = "^(http(s)?|ftp|file)://.*$";

    private static final String DIGIT_REGEX = "\\d+";

    private static Pattern urlPattern;

    private static Pattern numberPattern;

    private RegexUtils() {
        throw new ExceptionInInitializerError("RegexUtils can't and needn't be newly constructed!");
    }

    /**
     * 是否全是数字
     * @param target
     * @return boolean
     */
    public static boolean isAllNumber(String target) {
        // Unlike isUrlValid there is no empty check here; "" still returns false because \d+ needs
        // at least one digit.
        if (numberPattern == null) {
            numberPattern = Pattern.compile(DIGIT_REGEX);
        }
        return numberPattern.matcher(target).matches();
    }

    /**
     * Check type is primitive type,if type is null,will return false.
     * @param type
     * @return boolean
     */
    public static boolean isPrimitiveType(Class<?> type){
        if (type == null){
            return false;
        }
        boolean isPrimitiveType = false;
        // String and the wrapper classes are counted as primitive along with the real primitive
        // types.
        if (type.isPrimitive() || type == Integer.class || type == Double.class || type == Boolean.class
                || type == Float.class || type == Long.class || type == Short.class || type == Character.class
                || type == String.class || type == Byte.class) {
            isPrimitiveType = true;
        }
        return isPrimitiveType;
    }

    /**
     * 判断URL是否合法
     * @param target
     * @return boolean
     */
    public static boolean isUrlValid(String target) {
        if (NullUtils.isEmpty(target)) {
            return false;
        }
        if (urlPattern == null) {
            urlPattern = Pattern.compile(URL_REGEX);
        }
        // matches() tests the whole string, and .* does not cross line breaks, so a URL containing
        // a newline fails.
        return urlPattern.matcher(target).matches();
    }
}
