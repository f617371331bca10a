package com.ju.jurapple.utils;

import com.ju.lib.utils.log.LogUtil;

import java.lang.reflect.Field;

/**
 * Reflection helpers for the animation drawables: set a field that the class keeps private.
 */
public class ReflectUtil {

    private static final String TAG = "ReflectUtil";

    /**
     * Sets the field named fieldName, declared by the class of target or one of its superclasses,
     * to value.
     *
     * @return whether the field was set
     */
    public static boolean resetFieldValue(Object target, String fieldName, Object value) {
        if (target == null || fieldName == null) {
            return false;
        }
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                LogUtil.w(TAG, "resetFieldValue ", fieldName, " failed: ", e.getMessage());
                return false;
            }
        }
        LogUtil.w(TAG, "resetFieldValue no field ", fieldName, " in ", target.getClass());
        return false;
    }
}
