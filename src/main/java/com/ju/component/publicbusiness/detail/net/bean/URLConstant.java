/*
 * Holds the two fixed endpoint strings that AIVideoDetailBean and AIVideoChannelBean return from
 * getUrl.
 */
package com.ju.component.publicbusiness.detail.net.bean;

/**
 * 网络请求的url地址
 */

public class URLConstant {

    public static final String AI_VIDEO_DETAIL_URL = "http://collection.tv-api.example/polymerApi/v1.0.0/easyCollection/detail";

    public static final String AI_VIDEO_CHANNEL_URL = "http://collection.tv-api.example/polymerApi/v1.0.0/easyCollectionChannel/detail";
}
