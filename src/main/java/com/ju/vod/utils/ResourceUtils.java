/*
 * Static shortcuts to the application's Resources for colors, dimensions, drawables and strings.
 * All are resolved through the context stored in JuApplication.sContext.
 */
package com.ju.vod.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.ju.vod.common.detail.JuApplication;

public class ResourceUtils {
  public static Context getContext() {
    // Every helper here goes through this, so a null sContext makes each of them throw
    // NullPointerException.
    return JuApplication.sContext;
  }

  public static int getColor(int res) {
    return getContext().getResources().getColor(res);
  }

  public static int getDimen(int res) {
    // Gives the dimension in pixels, truncated to an int.
    return getContext().getResources().getDimensionPixelOffset(res);
  }

  public static Drawable getDrawable(int res) {
    return getContext().getResources().getDrawable(res);
  }

  public static String getString(int res) {
    return getContext().getResources().getString(res);
  }

  public static String getString(int res, Object... params) {
    // The params fill the format placeholders of the string resource.
    return getContext().getResources().getString(res, params);
  }
}
