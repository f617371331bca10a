/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get, returning an
 * empty string when the lookup throws.
 */
package com.ralnenix.karaoke.check;

import android.content.Context;

import java.lang.reflect.Method;

public class SysPropUtil {
    public static String getSysProp(Context context, String key) {
        String ret = "";
        try {
            Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The class object is passed as the receiver; Method.invoke ignores the receiver for a
            // static method.
            ret = (String) (get.invoke(c, key));
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
