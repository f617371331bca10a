/*
 * Defines string constants that name components, so code can refer to a component through one
 * shared identifier instead of repeating the literal text; every member is static.
 */
package com.ju.loginfo.common;

/**
 * These are compile-time constants, so their values are copied into the code that uses them, and
 * changing a value means rebuilding that code too.
 */
public final class ComponentName {

    public static final String HISING = "hichang";

    public static final String HILISTEN = "hiting";

    public static final String JUTVLIVE = "xiaojutv";

    public static final String MIDDLEWARE = "middleware";

    public static final String CAROUSEL = "carousel";

    public static final String COMMON = "common";

    public static final String PUBLICBUSINESS = "publicbusiness";

    public static final String MDADAPTER = "mdAdapter";

    public static final String SPORT = "sport";

    public static final String CINEMA = "cinema";

    public static final String FITNESS = "fitness";

    public static final String MUSIC = "music";

    public static final String EDU = "edu";

    public static final String KID ="kid";

    public static final String VOD ="vod";

    public static final String SHORTVIDEO ="shortVideo";

    public static final String HOMEPAGE = "homepage";

}
