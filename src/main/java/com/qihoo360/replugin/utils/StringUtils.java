/*
 * Checks whether a string contains the text "http" at any position, treating null as false.
 */
package com.qihoo360.replugin.utils;

public class StringUtils {
    static public boolean isHttpUrl(String url){
        if (url==null){
            return false;
        }
        if (url.contains("http")||url.contains("https")){
            return true;
        }
        return false;
    }

}
