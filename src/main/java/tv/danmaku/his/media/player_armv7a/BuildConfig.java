package tv.danmaku.his.media.player_armv7a;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  public static final String APPLICATION_ID = "tv.danmaku.his.media.player_armv7a";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = -1;
  public static final String VERSION_NAME = "";
  public static final String HSMEDIA_PLAYER_VERSION = "v2.3.1J-76-37d4c8ad20a422f7820659e1d1fff30090ecc2ef";
  public static final String LIBRARY_PACKAGE_NAME = "tv.danmaku.his.media.player_armv7a";
}
