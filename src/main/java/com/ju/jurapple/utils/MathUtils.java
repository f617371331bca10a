/*
 * Treats two floats as equal when they differ by less than 0.0001.
 */
package com.ju.jurapple.utils;

public class MathUtils {
    public static boolean equals(float first, float second) {
        return Math.abs(first - second) < 1.0E-4F;
    }
}
