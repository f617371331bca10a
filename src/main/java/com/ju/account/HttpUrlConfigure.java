/*
 * Holds fixed endpoint addresses for account sign-in, short QR link conversion, favorite download
 * and content upload. TO_SHORT_QR_CODE is built when the class initializes, by appending a path to
 * SHORT_QR_HOST.
 */
package com.ju.account;

public class HttpUrlConfigure {
    public static final String ANOY_CUSTOMER_URL = "Http://auth-launcher.tvservice.example/aaa/sign_in";
    public static final String SHORT_QR_HOST = "https://portal-qrconvert.tvservice.example";
    public static final String TO_SHORT_QR_CODE = SHORT_QR_HOST + "/qrConvert/s/genShortUrlByRedirectUrl";
    public static final String FAVORITE_DOWNLOAD_URL = "http://vipcloud-launcher.tvservice.example/vipcloud/favorite/download";
    public static final String UPLOAD_URL = "http://sjds-album-cn.tvservice.example/vip/1.0/user/common/content/upload";
}
