/*
 * Maps a product-line name to a numeric product code string, returning "1" for any name not
 * listed.
 */
package com.ju.middleware.data.utils;

/**
 * 产品线适配类
 */
public class ProductConvertUtils {
    public static String convertProductCode(String others) {
        if ("jubos".equals(others)) {
            return "101";
        }
        // A null argument passes the equals check above but makes this switch throw
        // NullPointerException; matching is case-sensitive, and both "educ" and "HIKID" give "21".
        switch (others) {
            case "fitness":
                return "31";
            case "hiting":
                return "48";
            case "livetv":
                return "42";
            case "hc":
                return "14";
            case "educ":
            case "HIKID":
                return "21";
            case "HIEDU":
                return "2";
            case "music":
                return "83";
            case "hometheater":
                return "70";
            default:
                return "1";
        }
    }
}
