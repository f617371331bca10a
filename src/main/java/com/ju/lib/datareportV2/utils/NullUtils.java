package com.ju.lib.datareportV2.utils;

import java.util.Collection;
import java.util.Map;

/**
 * 判空工具类
 */
public class NullUtils {

    private NullUtils() {
        throw new ExceptionInInitializerError("NullUtils is a util class,can't and no need to be instantiated!");
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * True when at least one string is empty, or when no strings are given.
     */
    public static boolean isAnyEmpty(CharSequence... strs) {
        if (strs == null || strs.length == 0) {
            return true;
        }
        for (CharSequence str : strs) {
            if (isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every string is empty, or when no strings are given.
     */
    public static boolean isAllEmpty(CharSequence... strs) {
        if (strs == null || strs.length == 0) {
            return true;
        }
        for (CharSequence str : strs) {
            if (!isEmpty(str)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isObjectArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }
}
