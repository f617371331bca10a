/*
 * Lists component names as String constants, one per module, from the shared middleware and common
 * layers to content areas such as vod, music and edu. Several values differ from their field
 * names, for example JUTVLIVE is "xiaojutv" and HISING is "hichang", so match on the value rather
 * than the name.
 */
package com.ju.middleware.helper.logreport;

public final class ComponentName {
    public ComponentName() {
    }

    public static final String MIDDLEWARE = "middleware";
    public static final String COMMON = "common";
    public static final String MDADAPTER = "mdAdapter";
    public static final String SPORT = "sport";
    public static final String FITNESS = "fitness";
    public static final String VOD = "vod";
    public static final String KID = "kid";
    public static final String CINEMA = "cinema";
    public static final String MUSIC = "music";
    public static final String SHORTVIDEO = "shortVideo";
    public static final String HOMEPAGE = "homepage";
    public static final String JUTVLIVE = "xiaojutv";
    public static final String CAROUSEL = "carousel";
    public static final String HISING = "hichang";
    public static final String HILISTEN = "hiting";
    public static final String EDU = "edu";
}
