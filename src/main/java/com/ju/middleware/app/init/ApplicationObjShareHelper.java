/*
 * Keeps a process-wide map from Class to object, used through static methods to share data between
 * the platform and host applications. A null key or value is rejected by printing a stack trace
 * instead of throwing.
 */
package com.ju.middleware.app.init;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * ApplicationObjShareHelper
 * -----------------------------------------------------------------<br>
 *
 * 以Class为键，在平台Application和HostApplication之间共享数据对象。
 * <p>
 */
public class ApplicationObjShareHelper
{

    /**
     * Holds one entry per class, so putting the same class again replaces the earlier object.
     */
    private static Map<Class<?>, Object> sShareData = new HashMap<>();

    /**
     * Class指定这个数据对应的class类，用于注销或者获取数据。<br>
     * Object 数据对象。<br>
     *
     * @param clazz
     * @param data
     */
    public static <T> void putData(Class<T> clazz, T data)
    {
        LogUtil.d(getTag(), "putData class =", clazz, ", data =", data);
        if (clazz == null)
        {
            printException("clazz is null");
            return;
        }

        if (data == null)
        {
            printException("data is null");
            return;
        }

        sShareData.put(clazz, data);

    }

    /**
     * Returns null for a null class or an absent entry. The cast is unchecked, but entries stored
     * through putData always match their key's type.
     */
    public static <T> T getData(Class<T> clazz)
    {
        if (clazz == null)
        {
            printException("clazz is null");
            return null;
        }

        Object dataObj = sShareData.get(clazz);

        if (dataObj == null)
        {
            return null;
        }

        return (T) dataObj;
    }

    /**
     * A null class is logged but still passed to remove. putData never stores a null key, so that
     * case returns null.
     */
    public static <T> T removeData(Class<T> clazz)
    {
        if (clazz == null)
        {
            printException("clazz is null");
        }

        Object dataObj = sShareData.remove(clazz);

        if (dataObj == null)
        {
            return null;
        }

        return (T) dataObj;
    }

    public static void clearAll()
    {
        sShareData.clear();
    }

    /**
     * Prints a stack trace for diagnosis without throwing, so callers continue.
     */
    private static void printException(String string)
    {
        new Exception(string).printStackTrace();
    }

    private static final String getTag()
    {
        return "ApplicationObjShareHelper";
    }
}
