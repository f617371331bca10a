package com.ju.middleware.appdata;

/**
 * AUTO-GENERATED FILE.  DO NOT MODIFY.
 */
public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int app_name = 0x7f11011c;
  }
}
