package com.ju.vod.main.utils;

public class NumberUtils {
    //数字误差
    public static final double DIS = 1.0E-6;

    /**
     * 比较浮点数（float）是否相等
     * @param a
     * @param b
     * @return
     */
    public static boolean isFloatEquals(float a ,float b){
        // Absolute tolerance of 1e-6. NaN is never equal, even to itself.
        return Math.abs(a - b) < DIS;
    }
}
