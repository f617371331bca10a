/*
 * Holds endpoint URLs for the album, label-page and welfare requests, grouped in nested classes.
 * The single instance comes from a holder class.
 */
package com.ju.component.member.columnalbum.utils;

/**
 * VOD模块网络api存各个页面内部公用类，只留当前需要使用的url地址
 */
public class UnifiedNetworkApiHelper {

    /**
     * The JVM initializes this holder on first access, so the instance is built once, on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final UnifiedNetworkApiHelper INSTANCE = new UnifiedNetworkApiHelper();
    }

    public static UnifiedNetworkApiHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static class Album {
        public static final String COLUMN_ALBUM_URL = "http://layout-launcher.example/api/v1.7.0/layoutApi/columnPage";
    }

    public static class LabelPage {

        public static final String URL_COLUMN_DETAIL = "http://home-launcher.example/api/columnDetail";
        public static final String URL_ACTIVITY_RESOURCES = "http://home-launcher.example/api/activityResources";
    }

    public static class Welfare {
        public static final String ACTIVITY_RESOURCES = "https://layout-launcher.example/api/activityResources";
    }
}
