/*
 * Holds one process-wide name string, initially a launcher activity class name, which any caller
 * can read or replace through static accessors.
 */
package com.ju.middleware.utils;

/**
 * 公共信息科关于包名的统一存放处
 */
public class PackageUtils
{
    private static String PACKAGE_NAME = "com.ju.main.launcher.LauncherActivity";

    /**
     * 获取包名
     * @return 包名
     */
    public static String getPackageName()
    {
        return PACKAGE_NAME;
    }

    /**
     * 设置包名
     * @param PACKAGE_NAME 包名
     */
    public static void setPackageName(String PACKAGE_NAME)
    {
        PackageUtils.PACKAGE_NAME = PACKAGE_NAME;
    }
}
