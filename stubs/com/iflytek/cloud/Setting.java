/* Stand-in for the iFlytek speech SDK's Setting, which is not served. */
package com.iflytek.cloud;

public class Setting {
    private static String sLogPath;

    public static void setLogPath(String path) {
        sLogPath = path;
    }
}
