/*
 * Holds shared numeric constants for text layout: measure-mode codes 0, 1 and 2, two unit codes, a
 * pool size of 100, a timeout of 500, and default line height, max lines and spacing.
 */
package com.ju.view.textlayout;

public class JuTextLayoutConstant {

    public static final int MEASURE_MODE_UNSPECIFIED = 0;

    public static final int MEASURE_MODE_EXACTLY = 1;

    public static final int MEASURE_MODE_AT_MOST = 2;

    public static final int EMS = 1;

    public static final int PIXELS = 2;

    public static final int LRU_CACHE_POOL_SIZE = 100;

    public static final long IS_BORING_CALL_TIMEOUT = 500;

    public static final float DEFAULT_LINE_HEIGHT = Float.MAX_VALUE;

    public static final int DEFAULT_MAX_LINES = Integer.MAX_VALUE;

    public static final float DEFAULT_SPACING_MULT = 1.0f;

    public static final float DEFAULT_SPACING_ADD = 0.0f;

}
