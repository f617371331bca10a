/*
 * Holds shared constants for the home page code: server result and error codes, token-invalid
 * codes, language codes, platform and source ids, paging limits and a few action names. All but
 * SLIDE_THRESHOLD are compile-time constants that Java inlines at each use site, so reading them
 * never initializes this class. The first read of SLIDE_THRESHOLD does initialize it, and that
 * runs the resource lookup.
 */
package com.ju.homepage.util;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.imp.R;
import com.ju.jurapple.utils.ResourceUtil;

public class Constants {
    public static final String ACTION_PAGE_WEATHER = "com.ju.main.apppage.WeatherActivity";
    public static final String AQIYI = "1002";
    public static final int ASSETS_POSTER = 6;
    public static final String CNTV = "1004";
    public static final String CONTENT_ERROR_CODE = "000001";
    public static final int DATATYPE_JSON = 1;
    public static final int DATATYPE_XML = 0;
    public static final String DEFAULTAPIVERSION = "7.6";
    public static final String DEFAULT_CUSTOMER_ID = "5989126";
    public static final String ENCODE = "UTF-8";
    public static final int IDTYPE_IDCARD = 1;
    /**
     * Token-invalid codes are ints while the other result codes are Strings. INVALID_TOKEN_CODE5
     * and REFRESHTOKEN_INVALID_CODE hold the same number in the two forms, so use the one that
     * matches the type of the code being compared.
     */
    public static final int INVALID_TOKEN_CODE1 = 100028;
    public static final int INVALID_TOKEN_CODE2 = 100027;
    public static final int INVALID_TOKEN_CODE3 = 100026;
    public static final int INVALID_TOKEN_CODE4 = 100030;
    public static final int INVALID_TOKEN_CODE5 = 202010;
    public static final int INVALID_TOKEN_CODE6 = 100013;
    public static final String INVOKESOURCE_TERMINAL = "1";
    public static final String INVOKESOURCE_WEB = "2";
    public static final String LANGUAGE_ARABIC = "9";
    public static final String LANGUAGE_CHINESE = "0";
    public static final String LANGUAGE_CHINESE_T = "8";
    public static final String LANGUAGE_DUTCH = "13";
    public static final String LANGUAGE_ENGLISH = "1";
    public static final String LANGUAGE_FRENCH = "2";
    public static final String LANGUAGE_GERMAN = "7";
    public static final String LANGUAGE_ITALIAN = "12";
    public static final String LANGUAGE_JAPANESE = "5";
    public static final String LANGUAGE_KOREAN = "3";
    public static final String LANGUAGE_PERSIAN = "10";
    public static final String LANGUAGE_RUSSIAN = "4";
    public static final String LANGUAGE_SPANISH = "6";
    public static final String LANGUAGE_THAI = "11";
    public static final String LOGINNAME_OR_PASSWD_ERROR_CODE = "202012";
    public static final int MSG_MAX_COUNT = 200;
    public static final String NET_ERROR_CODE = "000000";
    public static final int POINT_SERVICE = 3;
    public static final String REFRESHTOKEN_INVALID_CODE = "202010";
    public static final String SEND_VERIFY_CODE_FREQUENTLY = "201076";
    public static final String SIGN_ERROR_CODE = "900001";
    public static final String TENCENT = "1011";
    public static final String THIRD_PLATFORMID_FOR_QQ = "1101";
    public static final String THIRD_PLATFORMID_FOR_WACHAT = "1100";
    public static final String THIRD_PLATFORMID_FOR_WASU = "1102";
    public static final String THIRD_TOKEN_LOGIN_FOR_LOGOUT_CODE = "201610";
    /**
     * Values repeat across groups: VIP_EXPERIENCE_COUPON and VIP_RIGHTS are both 2, and
     * VIP_POINT_COUPON and VIP_SERVICE are both 1. They are only distinct within the group their
     * names belong to.
     */
    public static final int VIP_EXPERIENCE_COUPON = 2;
    public static final int VIP_POINT_COUPON = 1;
    public static final int VIP_RIGHTS = 2;
    public static final int VIP_SERVICE = 1;
    public static final String VOD_LICENCE_ID = "vod_licenceId";
    public static final String VOD_LOGIN_URI = "com.fenmevik.tv.vod.action.AccountRecords";
    public static final String WASU = "1015";
    public static final String YOUKU = "1007";
    public static final int pageSize = 20;
    public static final int totalnum = 500;

    /**
     * Computed at class initialization from the application's dimen_50 resource through
     * ResourceUtil. The home page environment holder and its component context must already be set
     * when this field is first read. The field is not inlined, and it keeps the value of that
     * first lookup.
     */
    public static final int SLIDE_THRESHOLD = ResourceUtil.getDimen(HomePageApiImp.getsEnvHolder().getComponentContext().getApplication(), 50, R.dimen.dimen_50);
}
