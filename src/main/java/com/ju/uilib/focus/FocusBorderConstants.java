/*
 * Fixed integer offsets of a focus border's outer rounded corners from an element's edges: left
 * and top are negative, right and bottom positive.
 */
package com.ju.uilib.focus;

public class FocusBorderConstants {
//    focus边框外圆角距元素内左边的距离
    public static final int focus_left_round_border_margin = -33;
    //    focus边框外圆角距元素内顶部的距离
    public static final int focus_top_round_border_margin = -24;
    //    focus边框外圆角距元素内右边的距离
    public static final int focus_right_round_border_margin = 33;
    //    focus边框外圆角距元素内底部的距离
    public static final int focus_bottom_round_border_margin = 42;
}
