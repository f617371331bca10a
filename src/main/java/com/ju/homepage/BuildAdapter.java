/*
 * Holds a fixed application id string and a build flag that always reports true.
 */
package com.ju.homepage;

public class BuildAdapter {
    public static String APPLICATION_ID = "com.ju.homepage";

    public static boolean isNewTv() {
        return true;
    }
}
