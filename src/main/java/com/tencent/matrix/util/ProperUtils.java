/*
 * Reads Android system properties through reflection on the hidden SystemProperties class and
 * wraps each read in a TraceUtil section.
 */
package com.tencent.matrix.util;

import java.lang.reflect.Method;

public class ProperUtils {

    private static final String TAG = "Matrix.ProperUtils";

    /**
     * read system properties
     */
    public static String getString(String key, String defValue) {

        // A failure in the class lookup, method lookup or invocation is logged, and the caller's
        // default is returned unchanged. TraceUtil.end still runs afterwards because the catch
        // swallows the exception.
        TraceUtil.begin("getString");

        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", String.class, String.class);
            get.setAccessible(true);
            defValue = (String) get.invoke(null, key, defValue);
        } catch (Exception e) {
            MatrixLog.e(TAG, "[getString] err = ", e);
            e.printStackTrace();
        }

        TraceUtil.end();

        return defValue;
    }

    public static int getInt(String key, int defValue) {

        // Same flow as getString, but the reflected getter's Integer result replaces the default.
        TraceUtil.begin("getInt");

        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method getInt = clazz.getDeclaredMethod("getInt", String.class, int.class);
            getInt.setAccessible(true);
            defValue = (Integer) getInt.invoke(null, key, defValue);
        } catch (Exception e) {
            MatrixLog.e(TAG, "[getInt] err = ", e);
            e.printStackTrace();
        }

        TraceUtil.end();

        return defValue;
    }

}
