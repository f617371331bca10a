/*
 * Keys and codes for tab fold strategies, plus item size values. Strategy codes run from 0 (none)
 * to 3 (always); the two time keys end in the digits of the power and str codes.
 */
package com.ju.homepage.launcher.contentview.indicator;

public class NaviConstants {

    public static final String FOLD_STRATEGY_TIME_KEY_POWER = "FOLD_STRATEGY_TIME_1";

    public static final String FOLD_STRATEGY_TIME_KEY_STR = "FOLD_STRATEGY_TIME_2";

    public static final String FOLD_STRATEGY_EXPANDED = "FOLD_STRATEGY_EXPANDED";

    public static final int FOLD_STRATEGY_NONE = 0;

    public static final int FOLD_STRATEGY_POWER = 1;

    public static final int FOLD_STRATEGY_STR = 2;

    public static final int FOLD_STRATEGY_ALWAYS = 3;

    public static final int navi_item_arr_width = 18;
    public static final int navi_item_arr_height = 18;

    public static final int navi_item_text_margin = 24;
}
