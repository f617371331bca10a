package com.fenmevik.tv.vod;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean APM_STUB_IO = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ju.tv.playlet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "_function_normal_app";
  public static final String[] LICENSE = new String[] {"_WASUTV","_CNTV","_MANGOTV","_CIBN","_GITV","_BESTV","_SMC",};
  public static final String FLAVOR_function = "_function_normal";
  public static final String FLAVOR_plugin = "_app";
  public static final int VERSION_CODE = 1030108;
  public static final String VERSION_NAME = "2025.2.4.0.258000.1";
  public static final String LOG_JUUI_VERSION = "";
  public static final String API_VERSION = "3rd.juplaylet.394";
  public static final String REPLUGIN_VERSION = "2.3.3.62-agp";
  public static final boolean IS_PLUGIN = false;
  public static final boolean DEBUG_PLUGIN = true;
  public static final String THIRD_PARTY_DOMAIN = "hisense";
  public static final String THIRD_PARTY_CHANNEL = "f012";
  public static final String THIRD_PARTY_CHANNEL_CODE = "2626158001";
  public static final String SWITCH_CONFIG = "HISING";
  public static final String[] BASE_MEDIA = new String[] {"_IQIYI","_TENCENT","_YOUKU",};
  public static final int BASE_MEDIA_INDEX = 2;
  public static final String HISING_MEDIA_TYPE = "1";
  public static final String VIDAA_SYSTME = "_VIDAA_APP_LAUNCHER";
  public static final String WIDGET_MODEL = "_widget_no";
  public static final String WIDGET_PLUGIN_NAME = "Plugin_Component_Widget";
}
