/*
 * Reads the value of a named field through reflection and switches off Java access checks first,
 * so private fields can be read too. Any exception is caught and logged, and the method then
 * returns null.
 */
package com.ju.lib.datareportV2.utils;

import java.lang.reflect.Field;

public class ReflectUtils {

    private static final String TAG = "ReflectUtils";

    /**
     * 利用反射获取对象中指定属性的值
     *
     * @param type      属性所在的类
     * @param fieldName 属性名称
     * @param t         读取属性的对象
     * @return 属性值，失败时为null
     */
    public static <T> T getField(Class<?> type, String fieldName, Object t) {
        T value = null;
        try {
            // getDeclaredField only finds fields declared directly on type, so a field inherited
            // from a superclass fails and null is returned.
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            // The cast to T is unchecked, so a wrong T is only caught when the caller assigns the
            // result, outside this try block.
            value = (T) field.get(t);
        } catch (Exception e) {
            LogReportUtils.writeLog(TAG, "getField() Exception", "->", e);
        }
        return value;
    }

    /**
     * 利用反射获取类中指定静态属性的值
     *
     * @param type      属性所在的类
     * @param fieldName 属性名称
     * @return 属性值，失败时为null
     */
    public static <T> T getStaticField(Class<?> type, String fieldName) {
        T value = null;
        try {
            Field field = type.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = (T) field.get(null);
        } catch (Exception e) {
            LogReportUtils.writeLog(TAG, "getStaticField() Exception", "->", e);
        }
        return value;
    }
}
