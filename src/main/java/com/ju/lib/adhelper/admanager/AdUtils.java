/*
 * Collects shared constants for the ad helper plus three small static helpers. The constants are
 * content URIs for the ad service provider, string key names for ad parameters and reports, fixed
 * code values grouped in nested classes, and a few int codes. getMyPackagename swaps one known
 * package name for another, isSuperApp reads an application meta-data flag, and isNeedCloseAdKey
 * classifies remote-control key codes. Nothing here holds mutable state, so every member can be
 * used without setup.
 */
package com.ju.lib.adhelper.admanager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;
import android.view.KeyEvent;

import com.ju.lib.adhelper.R;

public class AdUtils {
    /**
     * All nine URIs below share one authority and end with a slash. Changing the authority means
     * editing each of them.
     */
    public static final String AD_REGISTER_URI = "content://com.zalmevik.service.ad/adregister/";
    public static final String AD_GET_URI = "content://com.zalmevik.service.ad/adcontent/";
    public static final String AD_MAGIC_RECOMMENDED_START = "content://com.zalmevik.service.ad/magicRecommendedStart/";
    public static final String AD_LOG_REPORT = "content://com.zalmevik.service.ad/adreport/";
    public static final String AD_FLOAT_AD_LOG_REPORT = "content://com.zalmevik.service.ad/vodfloatadnotshow/";
    public static final String AD_ERRORLOG_REPORT = "content://com.zalmevik.service.ad/errorreport/";
    public static final String AD_ALI_LOG_REPORT = "content://com.zalmevik.service.ad/adalitablogreport/";
    public static final String AD_GET_TIMEOUT = "content://com.zalmevik.service.ad/adtimeout/";
    public static final String AD_COMMON_LOG_REPORT = "content://com.zalmevik.service.ad/adCommonReport/";

    public static final String AD_ADD_CART_CODE = "addCartCode";
    public static final String AD_GOODS_INFO = "aliGoodsInfo";
    public static final String AD_ALI_LOG_TYPE = "aliLogType";
    public static final String AD_BENEFIT_ACTIVITY_CODE = "benefitActivityCode";
    public static final String AD_BENEFIT_CODE = "benefitCode";
    public static final String AD_ADD_CART_MSG = "addCartMsg";
    public static final String AD_BENEFIT_MSG = "benefitMsg";

    /**
     * Common log report
     */
    public static final String AD_APPOPEN = "ad_app_op";
    public static final String AD_RECMD = "ad_recmd";
    public static final String AD_SEARCH = "ad_search_pop";
    public static final String AD_TOPIC = "ad_topic";
    public static final String AD_TAB = "ad_tab";
    public static final String AD_LB_CH_INF = "ad_lb_ch_inf";
    public static final String AD_FLOAT = "ad_float";
    public static final String AD_FLOAT_TAB = "ad_float_tab";
    public static final String AD_DETAIL = "ad_detail";
    public static final String AD_LOG = "ad_log";

    public static final String AD_OP_SEEK_BAR= "ad_op_seek_bar";
    public static final String AD_OP_DEFINITION = "ad_op_definition";
    public static final String AD_VIDEO_PLAY_TIME = "videoPlayTime";
    public static final String AD_LAG_END_TYPE = "endType";
    public static final String AD_LAG_ACTION_TYPE = "actionType";
    /**
     * Holds the same text as AD_DURATION, so if both are used as keys in one map they write the
     * same entry.
     */
    public static final String AD_LAG_ACTION_DURATION = "duration";
    public static final String AD_LAG_EVENT_DURATION = "lagDuration";
    public static final String AD_PAGE_STAY_TIME ="pageStayTime";
    public static final String AD_TAB_EXPOSE_DURATION ="tabExposeDuration";
    public static final String AD_VOD_SYNC_SCENE_OFF = "ad_vod_syncscene_off";
    public static final String AD_VOD_TRV_FRONT_PRO = "ad_vod_trv_front_pro";
    public static final String AD_VOD_PORTRAIT_VIEW = "ad_vod_portraitview";

    public static final String AD_TYPE_CONST = "adType";
    /**
     * Same value as ADCODE below; either name produces the identical key.
     */
    public static final String AD_CODE_CONST = "adCode";

    public static final String AD_TITLE = "title";
    public static final String AD_ITEM_ID = "itemId";
    public static final String AD_VIDEO_URL = "videoURL";
    public static final String AD_IMAGE_URL = "imageURL";
    public static final String AD_MONURL = "monUrl";
    public static final String AD_CLICK_MONURL = "clickMonUrl";
    public static final String AD_RESOURCE = "resource";
    public static final String URL = "url";
    public static final String POLICYID = "policyId";
    public static final String ADID = "adId";
    public static final String AD_PRODUCT = "product";
    public static final String AD_PRICE = "price";
    public static final String AD_PID = "pid";
    public static final String AD_CODE_TYPE = "codeType";
    public static final String AD_VIPID = "vipId";
    public static final String AD_FIRSTVENDOR_ID = "firstVendorId";
    public static final String AD_SECONDVENDOR_ID = "secondVendorId";
    public static final String AD_IS_BUY_PACK = "isBuyPack";
    public static final String RECORDTYPE = "recordType";
    public static final String AD_BUYEDVIP_ID = "buyedVipId";
    public static final String AD_BUYED_FIRST_VENDORID = "buyedFirstVendorId";
    public static final String AD_BUYED_SECONDE_VENDORID = "buyedSecondVendorId";
    public static final String AD_IS_SINGLE = "isSingle";
    public static final String AD_IS_PAY = "isPayFlag";
    public static final String AD_BRAND = "brand";
    public static final String AD_PROVIDER_ID = "providerId";
    public static final String AD_SOURCE_TYPE = "sourceType";
    public static final String AD_DURATION = "duration";
    public static final String EFFECTIVEDURATION = "effectiveDuration";
    public static final String SHOW_DURATION = "showDuration";
    public static final String LOCATION_X = "locationX";
    public static final String LOCATION_Y = "locationY";
    public static final String LICENSE = "license";
    public static final String AD_TOPICID = "topicId";
    public static final String OUTSIDE_AD_TYPE = "outsideAdType";
    public static final String EXTRA_MSG = "extraMsg";
    public static final String AD_EXPIRE = "expire";
    public static final String AD_ACTIVITY_ID = "activityId";
    public static final String AD_LAG_REPORT_EVENT_TYPE = "reportEventType";
    public static final String AD_LAG_PLAYER_UUID = "playerUuid";
    public static final String AD_ERROR_CODE = "errorCode";
    public static final String AD_MEDIA_SERIES = "series";
    public static final String AD_MEDIA_CUSTOMERID = "customerId";
    public static final String AD_MEDIA_VIDEOID = "videoId";
    public static final String AD_ERROR_TYPE = "errorType";
    public static final String AD_REPORT_TYPE = "reportType";
    public static final String AD_ERRORMSG = "errormsg";
    public static final String BUSINESS_TYPE = "businessType";
    public static final String ADCODE = "adCode";
    /**
     * These codes are Strings, so compare them with equals, not ==. They are separate from the int
     * constants AD_CODE_RECMD, AD_CODE_TOPIC and AD_CODE_APPOPEN further down.
     */
    public static final String ADCODE_TYPE_ALBUM = "5";
    public static final String ADCODE_TYPE_VIDEO_TIME = "8";
    public static final String ADCODE_TYPE_VIDEO = "7";
    public static final String AD_OBJECTID = "objectId";

    public static final String TRACK_NAME = "trackName";
    public static final String TRACK_DATA = "trackData";
    public static final String TRACK_TYPE = "trackType";


    // 轮播类型字段
    public static final String AD_MEDIA_IS_NEW_ARCHITECTURE = "isNewArchitecture";
    public static final String AD_PLAY_TYPE = "playType";
    public static final String PLAY_POSITION = "playPosition";
    public static final String PLAY_URL = "playUrl";

    /**
     * Action codes are the Strings 1 through 5, so comparisons need equals rather than ==.
     */
    public static class AdLagActionType {
        public static final String ACTION_START = "1";
        public static final String ACTION_STOP = "2";
        public static final String ACTION_BUFFERING_END = "3";
        public static final String ACTION_PAUSE_END = "4";
        public static final String ACTION_RENDERED_END = "5";
    }

    /**
     * End codes are the Strings 0 through 3; 0 is the catch-all other case.
     */
    public static class AdLagEndType {
        public static final String END_TYPE_OTHER = "0";
        public static final String END_TYPE_USER_CLOSE = "1";
        public static final String END_TYPE_ERROR = "2";
        public static final String END_TYPE_VIDEO_STOP = "3";
    }

    /**
     * Unlike the lag codes above, this value is an int.
     */
    public static class OutSideAdType {
        public static final int AD_TYPE_FEEDS = 1;
    }
    
    public static final String LICENSE_TENCENT = "TENCENT";
    public static final String LICENSE_TENCENT_CAROUSEL = "TENCENT_CAROUSEL";
    
    /**
     * PACKAGENAME is a key name. The next two are the package names that getMyPackagename swaps
     * from and to.
     */
    public static final String PACKAGENAME = "packageName";
    public static final String PackageNameSuperApp = "com.fenmevik.tv.vod";
    public static final String PackageNameSuperAppReplace = "com.ju.tv.vod";

    public static final String FILE_NAME_AD_CONTENT = "ad_sdk_helper_ad_content_info";

    /**
     * These are literal placeholder tokens, with the dollar sign and braces included. Java does no
     * substitution on them, so any replacement must search for the whole token text.
     */
    public static final String CMP_H5_VIDEO_START_TIME = "${CMP_H5_VIDEO_START_TIME}";
    public static final String CMP_H5_VIDEO_URL = "${CMP_H5_VIDEO_URL}";

    /* 轮播类型 */
    public static final int MEDIA_SUB_TYPE_VOD_CAROUSEL = 1;

    /**
     * Comes from a generated id resource rather than a literal, which is the kind of key
     * View.setTag(int, Object) accepts.
     */
    public static final int VIEW_AD_BEAN_TAG = R.id.ad_sdk_helper_tag_ad_view;

    public static final int AD_CODE_RECMD = 4;
    public static final int AD_CODE_TOPIC = 5;

    public static final int AD_CODE_APPOPEN = 2;

    /**
     * 获取自己的packageName，超级应用的packageName为com.fenmevik.tv.vod，需要处理成为
     * com.ju.tv.vod，广告侧使用
     * @param mContext
     * @return
     */
    public static String getMyPackagename(Context mContext) {
        // A null context gives an empty string, which passes through the mapping unchanged, so
        // callers get an empty string rather than null. Example: a context whose package is
        // PackageNameSuperApp returns PackageNameSuperAppReplace; any other name, including
        // PackageNameSuperAppReplace itself, is returned as is.
        String packagename = mContext == null ? "" : mContext.getPackageName();
        return PackageNameSuperApp.equals(packagename) ? PackageNameSuperAppReplace : packagename;
    }


    /**
     * 是否是超级应用
     * @param context
     * @return
     */
	public static boolean isSuperApp(Context context){
		// Starts empty, so any failure below leaves a value that fails the final comparison.
		String metaDataPackageVersion = "";
		try {
			// Reads the package_version entry from this app's manifest meta-data. If the app has
			// no meta-data bundle, metaData is null and the call throws; a null context also
			// throws; the Throwable branch catches both. A missing key makes getString return
			// null.
			metaDataPackageVersion = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("package_version");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}catch (Throwable e){
			e.printStackTrace();
		}
		Log.d("AdUtils", "CEXX-isSuperApp-metaDataPackageVersion : " + metaDataPackageVersion);
        // This local is used only for the log line. The return statement repeats the same
        // comparison, so the logged and returned results always agree.
        boolean isSuperApp = "SuperApp".equals(metaDataPackageVersion);
		Log.d("AdUtils", "CEXX-isSuperApp-isSuperApp : " + isSuperApp);
		// An exact, case-sensitive match: SuperApp gives true, while superapp, an empty string or
		// null gives false.
		return "SuperApp".equals(metaDataPackageVersion);
	}
	
	/**
	 * Returns true for exactly five key codes: the four D-pad directions and Back. Example:
	 * KEYCODE_DPAD_LEFT gives true, while KEYCODE_DPAD_CENTER, KEYCODE_ENTER or any other code
	 * gives false.
	 */
	public static boolean isNeedCloseAdKey(int keyCode) {
        boolean isNeed = keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
                keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_BACK;
        return isNeed;
    }
	
}
