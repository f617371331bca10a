/*
 * Reads feature and debug switches from Android system properties and turns them into booleans or
 * ints for the UI template code. getProp is the one read path: an empty value or any exception
 * falls back to the caller's default. Most boolean accessors cache the raw string in a static
 * field on their first call, so later property changes are not seen until the process restarts.
 * isMoviePost and isDelayUpdateCard read the property on every call instead.
 */
package com.ju.middleware.ui.uitemplate.util;

import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.middleware.ui.card.draw.ElementBitmapManager;

public class ProperUtils {

  static String DEBUG_CLEAR_VALUE;
  public static final String DEBUG_TRUE = "true";
  public static final String DEBUG_FALSE = "false";
  static final String DEBUG_GLIDE_CLEAR = "persist.md.debug.clear";
  public static final String DEBUG_CACHE_BITMAP = "persist.md.debug.cache";
  public static final String DEBUG_PRELOAD = "persist.md.preload";
  public static final String DEBUG_TEMPLATE_199_FILTER = "persist.md.debug.filter.199";
  public static final String DEBUG_TEMPLATE_IGNORE = "persist.md.debug.ignore";
  static final String DEBUG_TEMPLATE_DELAY = "persist.md.debug.delay";

  public static final String DEBUG_PRELOAD_VIDEO = "persist.md.feed.preload";
  public static final String DEBUG_PRELOAD_VIDEO1 = "persist.md.cover.animation";
  public static final String DEBUG_PRELOAD_VIDEO2 = "persist.md.cover.preload";

  public static final String MOVIE_POST = "persist.md.movie.post";

  static String DELAY_TITLE;
  static final String FOCUS_ADD_TITLE = "persist.md.debug.focus";
  static final String UPDATE_CARD_DELAY = "persist.md.msg.update.card";
  static String OPEN_ADAPTIVE_CARD;
  static final String ADAPTIVE_CARD = "persist.md.adaptive.card";
  static String FORCE_BORDER;
  static final String CORNER_FORCE_BORDER = "persist.md.force.border";

  static String OPEN_SAMEDRAW;
  static final String SAME_DISPATCH_DRAW = "persist.md.debug.draw";

  static final String TEMPLATE1_KEY = "template.log.id1";
  static String OPEN_TEMPLATE1;
  static final String TEMPLATE2_KEY = "template.log.id2";
  static String OPEN_TEMPLATE2;

  static String PRELOAD_VIDEO;
  static String PRELOAD_VIDEO_BY_FOCUS;

  /**
   * An empty value is treated like an unset one, and any exception from SystemProperties is
   * swallowed, so both cases return def; the result is empty only when def is.
   */
  public static String getProp(String key, String def) {
    try {
      String val = SystemProperties.get(key, def);
      if (!TextUtils.isEmpty(val)) {
        return val;
      }
    } catch (Exception e) {

    }
    return def;
  }

  public static boolean isOpenTemplateLog1() {
    // The cache is filled only while it is empty. Because getProp returns the non-empty default
    // when the key is unset, one call is enough and the property is never read again.
    if (TextUtils.isEmpty(OPEN_TEMPLATE1)) {
      OPEN_TEMPLATE1 = getProp(TEMPLATE1_KEY, DEBUG_FALSE);
    }
    return DEBUG_TRUE.equals(OPEN_TEMPLATE1);
  }

  public static boolean isOpenTemplateLog2() {
    if (TextUtils.isEmpty(OPEN_TEMPLATE2)) {
      OPEN_TEMPLATE2 = getProp(TEMPLATE2_KEY, DEBUG_FALSE);
    }
    return DEBUG_TRUE.equals(OPEN_TEMPLATE2);
  }

  //默认开启预加载
  public static boolean openPreload() {
    if (TextUtils.isEmpty(PRELOAD_VIDEO)) {
      PRELOAD_VIDEO = getProp(DEBUG_PRELOAD, DEBUG_TRUE);
    }
    // Preloading defaults to on when the property is unset, but sBootTime is checked on every
    // call, so while it is true this returns false whatever the cached value is.
    return DEBUG_TRUE.equals(PRELOAD_VIDEO) && !ElementBitmapManager.sBootTime;
  }

  public static int getInt(String key, int def) {
    int ret = def;
    try {
      // The default is passed as a string, so an unset key parses back to def. A non-numeric value
      // such as "abc" makes parseInt throw and ret keeps def, so getInt(key, 300) gives 300 in
      // both cases.
      ret = Integer.parseInt(getProp(key, String.valueOf(def)));
    } catch (Exception e) {

    }
    return ret;
  }

  public static boolean isSameDispatchDraw() {
    if (TextUtils.isEmpty(OPEN_SAMEDRAW)) {
      OPEN_SAMEDRAW = getProp(SAME_DISPATCH_DRAW, DEBUG_FALSE);
    }
    return DEBUG_TRUE.equals(OPEN_SAMEDRAW);
  }

  public static boolean isFocusAddTitleLayout() {
    if (TextUtils.isEmpty(DELAY_TITLE)) {
      // Unlike most switches here, this one defaults to "true" when the property is unset.
      DELAY_TITLE = getProp(FOCUS_ADD_TITLE, DEBUG_TRUE);
    }
    return DEBUG_TRUE.equals(DELAY_TITLE);
  }

  public static boolean isCornerForceBorder() {
    if (TextUtils.isEmpty(FORCE_BORDER)) {
      FORCE_BORDER = getProp(CORNER_FORCE_BORDER, DEBUG_FALSE);
    }
    return DEBUG_TRUE.equals(FORCE_BORDER);
  }

  public static boolean isAdaptiveCard() {
    if (TextUtils.isEmpty(OPEN_ADAPTIVE_CARD)) {
      OPEN_ADAPTIVE_CARD = getProp(ADAPTIVE_CARD, DEBUG_FALSE);
    }
    return DEBUG_TRUE.equals(OPEN_ADAPTIVE_CARD);
  }

  public static boolean isMoviePost() {
    // Not cached: the property is read on every call, so a change made while running takes effect
    // at once.
    String property = getProp(MOVIE_POST, DEBUG_FALSE);
    return TextUtils.equals(property, DEBUG_TRUE);
  }

     public static boolean isDelayUpdateCard() {
        String property = getProp(UPDATE_CARD_DELAY, DEBUG_TRUE);
        return TextUtils.equals(property, DEBUG_TRUE);
    }

}
