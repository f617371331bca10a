/*
 * Builds a local-resource URL string by appending the numeric resource id to a fixed prefix.
 */
package com.ju.middleware.ui.utils;

/**
 * 添加所有，本地图片的url
 *
 */
public class LocalImageUtils {

    public static String getMiddlewareLocalResUrl(int resourceId) {
        return "Component@Middleware@file://resource:" + resourceId;
    }
}
