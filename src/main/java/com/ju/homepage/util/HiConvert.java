/*
 * Converts strings to numbers and colors, returning a fallback instead of throwing when the input
 * cannot be parsed.
 */
package com.ju.homepage.util;

import android.graphics.Color;

import com.ju.lib.utils.log.LogUtil;

public class HiConvert {
  private final static String TAG = HiConvert.class.getName();

  /**
   * Any failure, including null input, is logged and yields def.
   */
  public static int String2Int(String str, int def) {
    try {
      return Integer.parseInt(str);
    } catch (Exception e) {
      LogUtil.i(TAG, e.getMessage());
      return def;
    }
  }

  public static long String2Long(String str, long def) {
    try {
      return Long.parseLong(str);
    } catch (Exception e) {
      LogUtil.i(TAG, e.getMessage());
      return def;
    }
  }

  /**
   * On failure it parses defColor instead, and if that also fails the next call parses white,
   * which succeeds, so recursion ends within three calls.
   */
  public static int color(String hexColor, String defColor) {
    try {
      return Color.parseColor(hexColor);
    } catch (Exception ex) {
      return color(defColor, "#ffffff");
    }
  }

  public static int color(String hexColor) {
    return color(hexColor, "#ffffff");
  }

  public static int color(String hexColor, int defColor) {
    try {
      return Color.parseColor(hexColor);
    } catch (Exception ex) {
      return defColor;
    }
  }

  public static int toInt(Integer value) {
    return value != null ? value : 0;
  }

  /**
   * Returns -1 when parsing fails, which also covers null input, since Long.parseLong throws
   * NumberFormatException for null.
   */
  public static long string2Long(String str) {
    try {
      return Long.parseLong(str);
    } catch (NumberFormatException e) {
      LogUtil.i(TAG, e.getMessage());
      return -1;
    }
  }
}
