/*
 * Static helpers and constants for a rights and payment component. They map a stored notice state
 * to a status code, check connectivity, and build and cache a payment session id from a UUID,
 * local IP and time. They also hash the connected router's BSSID, read and write typed values in
 * one private preferences file, and build a signed JSON request body. Session id, polling id,
 * router hash and the preferences handle are lazily filled static fields shared by every caller. A
 * new session id is made only after resetPaymentUUID clears the old one.
 */
package com.ju.component.rights.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.zalmevik.hitv.hicloud.util.Md5;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.rights.log.RLog;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.utils.log.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class RightsUtils {

    /**
     * Cached payment session id; null or empty makes the next getPaymentUUID build a new one, and
     * resetPaymentUUID sets it back to null.
     */
    private static String sSid = null;
    /**
     * Name of the private preferences file that every typed getter, setter and removeKey here
     * reads and writes.
     */
    public static final String SPR_HOST = "HitvPay";
    public static final String SPR_HOST_AREA_PACKAGES = "areaPackages";
    public static final String SPR_HOST_MAXTIMES = "maxTimes";
    public static final String SPR_HOST_INTERVAL = "interval";
    public static final String SPR_HOST_ORDER_STATUS_INTERVAL = "orderStatusInterval";
    public static final String SPR_HOST_ORDER_INTERVAL = "orderInterval";
    public static final String INVALID_STRING = "";
    public static final int DEFAULT_COUNT = 3;
    public static final String PARAM_PACKAGE = "originPackage";
    public static String STRING_ONE = "1";
    public static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";
    /**
     * Cached MD5 of the router BSSID; empty means not found yet, so each getRouterMacAddress call
     * retries until a match is cached, and nothing in this class clears it afterwards.
     */
    private static String sRouterMacAddress = "";
    private static String sPollingSid;
    public static final String VIP_INFO_REQUEST_TIME = "vipInfoTime";
    public static final String SPR_HOST_SVIP_INFO = "SVIPInfo";
    public static final String ACTION_MESSAGE_SERVICE = "messageservice.applicationchannel.broadcast";
    public static final String ACTION_OHTER_APP_REFRESH = "com.ju.third.rights.refresh";
    public static final String MEMBER_SHIP_CARD = "com.ju.main.cardexchange.com.fenmevik.tv.vod";
    public static final String KUGOU_PLATFORM_ID = "2012";

    /**
     * Opened on the first getSharedPreferences call with that call's context; later calls reuse it
     * whatever context they pass.
     */
    private static SharedPreferences sSharedPreFerences;

    /**
     * Only a stored value equal to NoticeState.SHOWED yields RIGHT_UNKNOW ("0"); a null context, a
     * missing key (default ""), NOSHOW, SHOWING, SHOWFAIL or any other text all yield RIGHT_ON
     * ("1"). For example, a stored "SHOWED" gives "0", while "SHOWING" falls through every branch
     * to "1".
     */
    public static String getRequestStatus(Context context) {
        // 如果上下文为空，返回"1"
        if (context == null) {
            return Status.RIGHT_ON;
        }
        // 从SharedPreferences获取保存的状态
        String flag = AccountSharedPreferencesUtils.getString(context,
                "ChildRightsNotice", "");
        return NoticeState.NOSHOW.name().equals(flag) ?
                Status.RIGHT_ON :
                NoticeState.SHOWED.name().equals(flag) ? Status.RIGHT_UNKNOW :
                        NoticeState.SHOWFAIL.name().equals(flag) ?
                                Status.RIGHT_ON :
                                Status.RIGHT_ON;
    }

    /**
     * 网络的可用性
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context != null) {
            // getSystemService may return null, so the manager is null-checked before asking for
            // the active network.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager == null ?
                    null :
                    connectivityManager.getActiveNetworkInfo();
            // True only when an active network exists and reports itself connected; a network that
            // is present but still connecting gives false.
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }

    /**
     * Plain static holder for a polling session id; it starts null and changes only through
     * setPollingSid.
     */
    public static String getPollingSid() {
        return sPollingSid;
    }

    public static void setPollingSid(String pollingSid) {
        RightsUtils.sPollingSid = pollingSid;
    }

    public static void resetPaymentUUID() {
        sSid = null;
    }

    /**
     * Returns the same id until resetPaymentUUID is called. The normal path appends the local IP
     * when one is found, appends the current millis, MD5s the result and adds "p1". If anything
     * throws, a bare UUID string without the "p1" suffix is cached instead, so callers can see
     * either format.
     */
    public static String getPaymentUUID() {
        if (TextUtils.isEmpty(sSid)) {
            try {
                String sid = UUID.randomUUID().toString().replace("_", "");
                String lAddress = getLocalIpAddress();
                if (!TextUtils.isEmpty(lAddress)) {
                    // The IP is appended only when getLocalIpAddress found one; a null or empty
                    // result leaves just the UUID text.
                    sid = sid + lAddress;
                }
                // Adding the current time in milliseconds means two ids built from the same UUID
                // and IP still hash differently.
                sSid = Md5.md5(sid + System.currentTimeMillis()) + "p1";
            } catch (Exception e) {
                sSid = UUID.randomUUID().toString();
            }
        }
        return sSid;
    }

    /**
     * Walks interfaces and their addresses in enumeration order and returns the first non-loopback
     * address, which may be IPv4 or IPv6. It returns null when there is none or when enumeration
     * throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface
                    .getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        // 表示获取到设备的IP地址
                        return addr.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return null;
    }

    /**
     * Every setter and removeKey uses commit(), which writes synchronously; its boolean result is
     * ignored, so a failed write is not reported.
     */
    public static void setIntValue(Context context, String key, int value) {
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static int getIntValue(Context context, String key, int defValue) {
        return getSharedPreferences(context).getInt(key, defValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static long getLongValue(Context context, String key, long defValue) {
        return getSharedPreferences(context).getLong(key, defValue);
    }

    public static void setStringValue(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return getSharedPreferences(context).getString(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).commit();
    }

    /**
     * The first call needs a non-null context, because the file is opened from it; after that the
     * argument is unused.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        if (sSharedPreFerences == null) {
            sSharedPreFerences = context.getSharedPreferences(SPR_HOST, Context.MODE_PRIVATE);
        }
        return sSharedPreFerences;
    }

    /**
     * Get router mac address md5 .
     */
    public static String getRouterMacAddress(Context context) {
        // Any exception in the lookup is caught, so failures end in the same "0" fallback as a
        // missing BSSID.
        try {
            if (TextUtils.isEmpty(sRouterMacAddress)) {
                PackageManager packageManager = context.getApplicationContext().
                        getPackageManager();
                // Both fine and coarse location permission must be granted to this package; if
                // either is missing, only a log line is written and nothing is cached.
                if (packageManager != null
                        && packageManager.checkPermission(Manifest.permission
                        .ACCESS_FINE_LOCATION, context.getPackageName())
                        == PackageManager.PERMISSION_GRANTED
                        && packageManager.checkPermission(Manifest.permission
                        .ACCESS_COARSE_LOCATION, context.getPackageName())
                        == PackageManager.PERMISSION_GRANTED) {
                    WifiManager wifiManager = (WifiManager)
                            context.getApplicationContext().getSystemService(Context
                                    .WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo info = wifiManager.getConnectionInfo();
                        List<ScanResult> scanResults = wifiManager.getScanResults();
                        // The connected BSSID is used only when it is non-empty and a non-empty
                        // scan list is available to confirm it against.
                        if (info != null && !TextUtils.isEmpty(info.getBSSID()) &&
                                scanResults != null && scanResults.size() > 0) {
                            // Only cache the BSSID if it appears in the scan results
                            for (ScanResult result : scanResults) {
                                // For example, if the connected BSSID is absent from the latest
                                // scan list, nothing is cached and the method returns "0",
                                // retrying on the next call.
                                if (info.getBSSID().equals(result.BSSID)) {
                                    sRouterMacAddress = Md5.md5(info.getBSSID());
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // No PERMISSION and to do nothing!
                    RLog.i("getRouterMacAddress== no PERMISSION!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RLog.i("getRouterMacAddress==", sRouterMacAddress);
        // "0" stands in for an unknown router, so callers never receive null or an empty string
        // here.
        return TextUtils.isEmpty(sRouterMacAddress) ? "0" : sRouterMacAddress;
    }

    /**
     * Same as the two-argument form with the signature stored under the key "sign".
     */
    public static Map<String, String> getSignParameters(final Map<String, String> params) {
        return getSignParameters(params, "sign");
    }

    /**
     * Keys are sorted in natural String order, and pairs with null or empty values are left out of
     * both the JSON and the signed text. Kept pairs are joined as key=value with "&", encrypted
     * with HiCloudKey's public key, and stored under signKey. For example, {b:"2", a:"1", c:""}
     * signs "a=1&b=2" and yields JSON with a, b and the signature. The returned map always holds a
     * single "Json" entry, which is "{}" when params is null.
     */
    public static Map<String, String> getSignParameters(final Map<String, String> params,
                                                        final String signKey) {

        Map<String, String> result = new HashMap<String, String>();
        JSONObject jsonObject = new JSONObject();
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            // Sorting makes the signed text independent of the map's iteration order, so the same
            // parameters always give the same string.
            Collections.sort(keys);

            StringBuilder signParams = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                String key = keys.get(i);
                String value = params.get(key);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        jsonObject.put(key, value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The separator is added only when text is already present, so the first pair
                    // has no leading "&".
                    signParams.append(signParams.length() <= 0 ? "" : "&")
                            .append(key)
                            .append("=")
                            .append(value);
                }
                // Every key is logged with its value, including the skipped empty ones.
                LogUtil.d("PayUtil", "key=", key, "--value=", value);
            }

            String sing = null;
            try {
                // Encrypt
                sing = HiCloudKey.encypt(signParams.toString(),
                        HiCloudKey.getPublicKey());
                // JSONObject.put replaces an existing entry, so a parameter whose key equals
                // signKey is overwritten by the signature. If encryption throws, no signature
                // entry is added and the JSON is still returned.
                jsonObject.put(signKey, sing);
            } catch (UnsupportedEncodingException e) {
                LogUtil.i("PayUtil", "UnsupportedEncodingException=" + e);
            } catch (Exception e) {
                e.printStackTrace();
            }
            LogUtil.i("PayUtil", "post sign=", sing);
        }

        result.put("Json", jsonObject.toString());
        return result;
    }

    /**
     * True only when the running package name equals this fixed string; a null context gives
     * false.
     */
    public static boolean isYuanxian(Context context) {
        if (context == null) {
            return false;
        }
        return "com.jhk.tv.cinema".equals(context.getPackageName());
    }

    public static class Time {
        /**
         * Each product is computed in int arithmetic and then widened; one day is 86,400,000 ms,
         * which fits in an int.
         */
        public static final long TIME_ONE_DAY = 24 * 60 * 60 * 1000; // one day mills secondes
        public static final long TIME_ONE_MIN = 60 * 1000; // one min mills secondes
        public static final long TIME_THREE_SECOND = 3 * 1000; // three seconds mills secondes
        public static final long TIME_TEN_SECOND = 10 * 1000; // ten seconds mills secondes
        public static final long TIME_HALF_SECOND = 500L;
        public static final long TIME_ONE_SECOND = 1000L;
    }

    /**
     * Status codes are kept as strings, and getRequestStatus returns them directly.
     */
    public static final class Status {

        /**
         * [{"status":1}; {"status":2}]
         */
        public static final String RIGHT_OFF = "2";

        /**
         * [{"status":1}; {"status":2}]
         */
        public static final String RIGHT_ON = "1";

        /**
         * 状态-未知
         */
        public static final String RIGHT_UNKNOW = "0";
    }


    /**
     * 优惠券类型
     */
    public static final class CouponType {
        /**
         * Coupon type codes are plain ints: 1 for normal and 11 to 13 for the other kinds.
         */
        public static final int NORMAL = 1; // 普通优惠券
        public static final int COMMON = 11; // 通用优惠券
        public static final int SINGLE = 12; // 单点优惠券
        public static final int SESSION = 13; // 会话优惠券
    }

    public static final class PopupType {
        /**
         * Popup kinds: 1 for a coupon popup, 2 for an activity popup.
         */
        public static final int COUPON_TYPE = 1;// 优惠券
        public static final int ACTIVITY_TYPE = 2;// 活动弹框
    }

    /**
     * 小孩节vip业务，获取SVIP接口的参数
     */
    public static final class Category {
        /**
         * Lower-case category values used as parameters for the SVIP request; the *_RIGHT strings
         * are the matching right names.
         */
        public static final String PARAMS_VIP_EDU = "edu";
        public static final String PARAMS_VIP_EDUC = "educ";
        public static final String PARAMS_VIP_VOD = "vod";
        public static final String EDU_RIGHT = "eduRight"; // 教育业务
        public static final String EDUC_RIGHT = "educRight"; // 儿童节业务
        public static final String VOD_RIGHT = "vodRight"; // 视频业务
    }

    /**
     * SVIP业务参数
     */
    public static final class Product {

        /**
         * Product identifiers mix upper- and lower-case spellings, so a comparison needs the exact
         * spelling shown.
         */
        public static final String EDU = "EDU"; // 教育业务
        public static final String KID = "KID"; // 儿童节业务
        public static final String BRO_TEL = "livetv"; //直播
        public static final String VIDEO = "VOD"; // 视频业务
        public static final String FITNESS = "FITNESS"; // 健身
        public static final String HISING = "HISING"; // 唱歌
        public static final String EDUBOX = "edubox"; //视频会员
        public static final String KNOWLEDGE = "knowledge";
        public static final String EDU_LIVE = "edulive";
        public static final String HITING = "hiting";
    }

    /**
     * 我的页面卡片相关业务参数
     */
    public static final class ProductCode {
        /**
         * Card business codes are numeric strings and must be compared as strings, for example "1"
         * for video.
         */
        public static final String EDU = "2"; //我的课程
        public static final String JD = "12"; //京东影视
        public static final String KID = "21"; //少儿
        public static final String VIDEO = "1"; // 视频
        public static final String APP = "4"; // 应用
        public static final String SHOPPING = "3"; // 购物
        public static final String GAME = "5"; // 游戏
        public static final String FITNESS = "31"; // 健身
        public static final String IOT = "33"; // 智能家居
        public static final String HISING = "14"; // 唱歌
        public static final String SOCIAL = "25"; // 社交
        public static final String VERTICAL = "38"; // 竖屏
        public static final String BOS = "18"; // 广电台直播 bos
        public static final String MUSIC = "83"; // 广电 music

        ////////////////////////////////
        public static final String LIVETV = "42"; //直播-live
        public static final String LIVEEDU = "45"; //教育-live
        public static final String KNOWLEDGE = "36"; //知识课堂
        public static final String HILISTEN = "48";
        public static final String LAUNCHER = "8"; //案例专用

        // 视频
        public static final String CAROUSEL = "6"; // 轮播图
        public static final String MY = "97";
        public static final String ADVERTISEMENT = "10"; // 广告
        public static final String OTHER = "9"; // 其他
        public static final String LIVE_BROADCAST = "7"; // 直播

    }

    /**
     * 福利回收类型
     */
    public static class Gift {
        /**
         * Gift recovery type codes run from 6 to 9.
         */
        public static final int VIP_BODY_GIFT = 6;   // vip体验卡
        public static final int VIP_TICKET_GIFT = 7; // 排片券
        public static final int VIP_CARD_GIFT = 8;   // 优惠券
        public static final int VIP_PRIZE_GIFT = 9;   // 奖品
    }

    /**
     * 教育资源类型
     */
    public static final class EDUResourceType {
        /**
         * Resource type codes are not in constant order; TYPE_0 is the single tutoring lesson and
         * TYPE_3 is the series.
         */
        public static final int TYPE_1 = 1; // 视频课
        public static final int TYPE_2 = 2; // 素材及其他资源
        public static final int TYPE_3 = 3;   // 辅导课（系列课）
        public static final int TYPE_0 = 0; // 辅导课（单课）
        public static final int TYPE_4 = 4;   // 英语笔记资源
        public static final int TYPE_6 = 6;   // 用户上传的课程
        public static final int TYPE_12 = 12;  // 直播课
    }

    /**
     * url to jutv 线上配置
     */
    public static final class Url {
        /**
         * Fixed endpoint addresses held as compile-time constants.
         */
        public static final String JUTV_AREA_PACKAGES = "http://v2-api-channel-launcher.tv-service.example/liveapi/jutv/areaPackages";

        /**
         * 点播会员模板特殊
         */
        public static final String URL_VIP_TEMPLATE_SPECIAL = "https://api-bos.tv-service.example/v2.0/goodsinfo/pvipinfo";
        /**
         * 接口:查询用户是否是黑名单中的VIP会员
         */
        public static final String GET_USER_IS_SVIP = "http://param-api-launcher.tv-service" +
                ".example/paramApi/v1.0/userProfile/UPMContain";
    }

    /**
     * License管理授权返回的cdn名称
     */
    public static final class VenderName {
        /**
         * Vendor names expected in license authorization results; WASU maps to the text "HUASHU",
         * not its own name.
         */
        public static final String LICENSE_TENCENT = "TENCENT";
        public static final String LICENSE_LETV = "LETV";
        public static final String LICENSE_QIYI = "IQIYI";
        public static final String LICENSE_YOUKU = "YOUKU";
        public static final String LICENSE_SOHU = "SOHU";
        public static final String LICENSE_CNTV = "CNTV";
        public static final String LICENSE_WASU = "HUASHU";
        public static final String LICENSE_URL = "URL";
        public static final String LICENSE_IFENG = "IFENG";
        public static final String LICENSE_KU6 = "KU6";
        public static final String LICENSE_VOOLE = "VOOLE";
        public static final String LICENSE_PPTV = "PPTV";
        public static final String LICENSE_SKGARDEN = "SKGARDEN";
        public static final String LICENSE_WANGSU = "WANGSU";
        public static final String LICENSE_LEKAN = "LEKAN";
    }

    /**
     * Public mutable statics: the license code defaults to "1015" and the third-party channel to
     * empty, and any caller may reassign them.
     */
    public static String sLicenseCode = "1015";
    public static String sThirdPartyChannel = "";

    /**
     * 主动刷新我的页面业务code的场景：开机，登录，消费后
     */
    public static final class RefreshSvipInfoScene {
        /**
         * Scene codes for an active refresh: 1 for SDK init, 2 for login, 3 after a purchase.
         */
        public static final int SDK_INIT = 1;
        public static final int LOGIN = 2;
        public static final int CONSUME = 3;
    }

    /**
     * 首次请求权益接口失败的重试策略
     */
    public static final class RetryNewUserRightsStrategy {
        /**
         * Retry policy codes for a failed first rights request: 1 retries when the request fails,
         * 2 retries a fixed number of times.
         */
        public static final int RETRY_WHEN_REQUEST_FAIL = 1;
        public static final int RETRY_FIXED_TIMES = 2;
    }

    /**
     * Constant names are stored as text under "ChildRightsNotice" and compared by name() in
     * getRequestStatus, so renaming a constant changes how saved values are read.
     */
    public enum NoticeState {
        NOSHOW, SHOWING, SHOWFAIL, SHOWED
    }

}
