/*
 * Holds the key that tells ad pages a login is required.
 */
package com.ju.component.advertisement.api;

/**
 * 广告页面传参公用
 */
public class AdvertisementJumpUtils {
    
    public static final String NEED_LOGIN = "needLogin";//会员专享类的广告，需要用户登录
}
