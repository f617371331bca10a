/*
 * Fetches ad configuration, ad content and mid-roll time lists from a separate ad service, mostly
 * through content provider queries whose selection argument carries a JSON request, and turns the
 * returned rows into AD, ADGroup and ADList models sorted by ad code. Header ads may instead come
 * over a binder managed by AdServiceManager, whose preload flag is read while building query JSON
 * and cleared after each header request. Playback events and timing are written back to the same
 * service through provider inserts, clicks are turned into app or activity launches, and player
 * states are sent as package-targeted broadcasts. The only state kept here is the cached ADConfig,
 * which is read and written only inside synchronized getADConfig.
 */
package com.ju.video.vendor.hisense.ad;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.zalmevik.hitv.hicloud.util.StartAppUtil;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.ADConfig;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.util.CommonTools;
import com.ju.video.util.Tools;
import com.ju.video.vendor.hisense.ad.models.AD;
import com.ju.video.vendor.hisense.ad.models.ADEvent;
import com.ju.video.vendor.hisense.ad.models.ADFrontPatchTimeInfo;
import com.ju.video.vendor.hisense.ad.models.ADGroup;
import com.ju.video.vendor.hisense.ad.models.ADList;
import com.ju.video.vendor.hisense.ad.models.ADScaleTrvPatchEntity;
import com.ju.video.vendor.hisense.ad.models.Image;
import com.ju.video.vendor.hisense.ad.models.ImageADList;
import com.ju.video.vendor.hisense.ad.models.PatchPicBean;
import com.ju.video.vendor.hisense.ad.models.TS;
import com.ju.video.vendor.hisense.ad.models.UrlInfo;
import com.ju.video.vendor.hisense.ad.models.Video;
import com.ju.video.vendor.hisense.ad.models.VideoADList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc : 广告帮助类
 */
public class ADHelper {
    private static final String TAG = "ADHelper2";

    /** 播放短视频 */
    public static final int PLAY_SHORT_VIDEO = 14;

    /** 跳转到链接应用 */
    public static final int CLICK_TYPE_LINK_APP = 30;
    /** 播放短视频 */
    public static final int CLICK_TYPE_PLAY = 14;
    /** 跳转到Topic */
    public static final int CLICK_TYPE_LINK_TOPIC = 33;
    /** 跳转到链接H5 */
    public static final int CLICK_TYPE_LINK_H5 = 32;

    /**
     * These hold the same numbers as the CLICK_TYPE_ constants above. adLinkTo has branches only
     * for 14, 30, 32 and 33, so an ad whose clickType is 40 or 41 makes it return false.
     */
    public static final int AD_CLICK_TYPE_SHORT_VIDEO = 14;
    public static final int AD_CLICK_TYPE_APP = 30;
    public static final int AD_CLICK_TYPE_TOPIC = 33;
    public static final int AD_CLICK_TYPE_H5 = 32;
    public static final int AD_CLICK_TYPE_QR_CODE = 40;
    //揭幕
    public static final int AD_CLICK_TYPE_UNVEILING = 41;

    /**
     * Values put under "businessType" in rows sent to the common report URI: 1 by the EVENT_END
     * branch of handleSpecialEventTypes, 4 by reportAdPathTime, 6 for EVENT_MID_FREE_PAUSE and 9
     * for both preload header events.
     */
    public static final int AD_REPORT_BUSINESS_TYPE_DURATION = 1;
    public static final int AD_REPORT_BUSINESS_TYPE_AD_PATCH_TIME = 4;
    //暂停渠道和免广渠道的广告码位上报标识
    public static final int AD_REPORT_BUSINESS_TYPE_MID_FREE_PAUSE = 6;
    public static final int AD_REPORT_BUSINESS_TYPE_PRELOAD_AD_CHECK = 9;

    /**
     * adType values read from an ad's content JSON. When the JSON has no adType, createAD falls
     * back to AD_TYPE_VIDEO for video codes and AD_TYPE_IMAGE for the rest; types 44 and 56 make
     * createVideoAD read its URLs from a nested object instead of a plain array.
     */
    public static final int AD_TYPE_VIDEO = 4;
    public static final int AD_TYPE_IMAGE = 5;
    public static final int AD_TYPE_IMAGES = 6;
    public static final int AD_TYPE_BINARY = 9;
    public static final int AD_TYPE_GIF = 11;
    public static final int AD_TYPE_SCALE_TRV_PATCH = 44;
    public static final int AD_TYPE_DETAIL_VIDEO = 56;
    public static final int AD_TYPE_DETAIL_VIDEO_STANDARD = 57;
    /**
     * 补丁图
     */
    public static final int AD_TYPE_PATCH_PIC = 47;

    /**
     * recordType values of an ADEvent. reportADLog inserts SHOW, CLICK, PLAY and SKIP rows into
     * the ad log, while END, MID_FREE_PAUSE and the two preload events are diverted by
     * handleSpecialEventTypes to the common report URI.
     */
    public static final int EVENT_SHOW = 27;
    public static final int EVENT_CLICK = 28;
    public static final int EVENT_PLAY = 29;
    public static final int EVENT_SKIP = 30;

    /**
     * Both preload events read the same extra key, "preload_header_skip_type"; skip reports result
     * "0" and play reports result "1".
     */
    public static final int EVENT_PRELOAD_HEADER_SKIP = 33;
    public static final int EVENT_PRELOAD_HEADER_PLAY = 34;


    /**
     * For this event the report also carries showDuration, playPosition and, when extras are
     * present, playUrl and extraMsg.
     */
    public static final int EVENT_END = 31;

    public static final int EVENT_MID_FREE_PAUSE = 32;

    /** 片头 */
    public static final String ADCODE_HEADER = "ad_vod_front";
    /** 免广片头 */
    public static final String ADCODE_HEADER_FREE = "ad_vod_front_free";
    /** Ai片头*/
    public static final String ADCODE_HEADER_AI = "ad_vod_front_ai";
    /** 片中 */
    public static final String ADCODE_MIDDLE = "ad_vod_mid";
    /** 免广片中 */
    public static final String ADCODE_MIDDLE_FREE = "ad_vod_mid_free";
    /**
     * Chosen by getADList in place of ADCODE_MIDDLE when MediaInfo.scene is 41.
     */
    public static final String ADCODE_MIDDLE_AI = "ad_vod_mid_ai";
    /** 片尾补暂停 */
    public static final String ADCODE_TAIL = "ad_vod_off";
    /**
     * Chosen by getHeaderAdCodeByScene when MediaInfo.scene is 43; it is treated as a video code
     * and filed with the header ads by addAD.
     */
    public static final String ADCODE_HEADER_PLAYLET = "ad_vod_front_short";
    /** 片尾广告（定时器打的广告）（业务层暂定） */
    public static final String ADCODE_END = "ad_vod_end";
    /** 精简剪辑集合广告（业务层暂定） */
    public static final String ADCODE_CLIP_TAIL = "ad_vod_clip_off";
    /** 收藏角标 */
    public static final String ADCODE_CORNER = "ad_vod_corner";
    /** 闹钟 */
    public static final String ADCODE_CLOCK = "ad_vod_clock";
    /** 暂停二维码 */
    public static final String ADCODE_PAUSE = "ad_vod_pause_qr";
    /** 场景化 */
    public static final String ADCODE_SCENE = "ad_vod_scene";

    /**
     * codeType strings produced by getCodeType: "5" for the two kid-lock codes, "8" for mid-roll,
     * corner, clock, scene and time-list codes, and "7" for every other code.
     */
    public static final String ADCODE_TYPE_VIDEO = "7";
    public static final String ADCODE_TYPE_ALBUM = "5";
    public static final String ADCODE_TYPE_VIDEO_TIME = "8";

    /**
     * Not present in AD_CODES; getCodeType maps both of these to ADCODE_TYPE_ALBUM.
     */
    public static final String ADCODE_KID_LOCK = "ad_kid_lock";
    public static final String ADCODE_KID_LOCK_REMIND = "ad_kid_lock_remind";

    /**
     * Each list is sent as a single adCode string by getADTimeList: scene 40 uses the free list,
     * scene 41 the AI list and every other scene, 43 included, this default list. getCodeType
     * matches the whole joined string and returns "8".
     */
    public static final String ADCODE_AD_TIME_LIST = "ad_vod_mid,ad_vod_corner,ad_vod_clock,ad_vod_scene";
    public static final String ADCODE_SHAORT_FREE_AD_TIME_LIST = "ad_vod_mid_free,ad_vod_corner,ad_vod_clock,ad_vod_scene";
    public static final String ADCODE_SHAORT_AI_AD_TIME_LIST = "ad_vod_mid_ai,ad_vod_corner,ad_vod_clock,ad_vod_scene";
    /**
     * 片头小窗口
     */
    public static final String ADCODE_HEADER_SCALE = "ad_vod_trv_front_pro";

    /**
     * Maps MediaInfo.from to the source name sent as "from" in query JSON. A key not in the map
     * gives null, and org.json drops a key put with a null value. reportADLog sends the raw int
     * instead.
     */
    private static final SparseArray<String> FROM;
    static {
        FROM = new SparseArray<String>();
        FROM.put(-1, "unknown");
        FROM.put(1, "app");
        FROM.put(2, "wechat_vod");
        FROM.put(3, "wechat_live");
        FROM.put(4, "voice");
    }
    /**
     * Keys are the ad types used by ADList and getADList. SparseArray keeps keys sorted, so
     * although 3 is inserted after 5, iteration runs 0,1,2,3,4,5,6,8, and the server list becomes
     * the front, mid, off, pause, corner, clock, scene and clip-off codes in that order. Key 7 is
     * absent, so AD_CODES.get(7) yields null.
     */
    private static final SparseArray<String> AD_CODES;
    static {
        AD_CODES = new SparseArray<String>();
        AD_CODES.put(0, ADCODE_HEADER);
        AD_CODES.put(1, ADCODE_MIDDLE);
        AD_CODES.put(2, ADCODE_TAIL);
        AD_CODES.put(4, ADCODE_CORNER);
        AD_CODES.put(5, ADCODE_CLOCK);
        AD_CODES.put(3, ADCODE_PAUSE);
        AD_CODES.put(6, ADCODE_SCENE);
        AD_CODES.put(8, ADCODE_CLIP_TAIL);
    }

    /**
     * All paths share one authority. Every use acquires an unstable client, so if the provider
     * process dies the call fails with an exception instead of taking this process down; each
     * client is released in a finally block right after its single query or insert.
     */
    private static final Uri URI_AD_CONFIG = Uri.parse("content://com.zalmevik.service.ad/adconfig/");
    private static final Uri URI_CP_LIST = Uri.parse("content://com.zalmevik.service.ad/cplist/");
    private static final Uri URI_AD_CONTENT = Uri.parse("content://com.zalmevik.service.ad/adcontent/");
    private static final Uri URI_AD_ADTIMELIST = Uri.parse("content://com.zalmevik.service.ad/adTimeList/");
    private static final Uri URI_AD_LOG = Uri.parse("content://com.zalmevik.service.ad/adreport/");
    private static final Uri URI_AD_ERROR = Uri.parse("content://com.zalmevik.service.ad/errorreport/");
    private static final Uri URI_AD_COMMON_REPORT = Uri.parse("content://com.zalmevik.service.ad/adCommonReport/");

    /**
     * Process-wide cache of the last fetched configuration, filled by getADConfig and handed out
     * only as new ADConfig instances built from it.
     */
    private static final ADConfig TEMP_AD_CONFIG = new ADConfig();

    /**
     * Whenever the cached config is not accepted by ADConfig.isValid, both provider queries run
     * again into a fresh object. The class lock serialises concurrent callers so only one fetch
     * runs at a time and the cache is never read half-updated.
     */
    public static final synchronized ADConfig getADConfig(Context context) {
        ADConfig adConfig = TEMP_AD_CONFIG;
        if (adConfig.isValid()) {
            LogUtil.i(TAG, "-- getADConfig from cache: ", adConfig);
            // The cached instance is never returned; callers get a new ADConfig built from it.
            return new ADConfig(adConfig);
        }

        ADConfig newADConfig = new ADConfig();
        // 1. 获取广告配置信息
        _getADConfig(context, newADConfig);
        // 2. 获取广告CP列表
        _getCpList(context, newADConfig);
        LogUtil.i(TAG, "-- getADConfig from ad service: ", newADConfig);

        // The cache takes the fetched values through set, while the caller receives the fetched
        // object itself, a different instance from the cache.
        adConfig.set(newADConfig);
        return newADConfig;
    }

    /**
     * Sends the comma-joined server code list plus the package name as JSON in the selection
     * argument and reads the timeout and freqControl columns of the first row only. Any exception
     * is logged and swallowed, leaving adConfig with whatever it held before, so getADConfig still
     * returns normally.
     */
    private static final void _getADConfig(Context context, ADConfig adConfig) {
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            JSONObject json = new JSONObject();
            json.put("adCode", _getADCodeListForServer());
            json.put("packageName", context.getPackageName());

            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_AD_CONFIG);
            if (client != null) {
                try {
                    // The provider reads the JSON request from the selection slot; this query
                    // passes "0" in the sort-order slot where the ad content queries pass "1".
                    cursor = client.query(URI_AD_CONFIG, null, json.toString(), null, "0");
                } finally {
                    // The client is released as soon as the query returns; the cursor is read
                    // afterwards and closed in the outer finally.
                    client.release();
                }
            }
            if (cursor != null && cursor.moveToFirst()) {
                // The client-side key list (0 to 6 and 8) is handed to ADConfig together with each
                // raw column string; how a string is matched to these keys is decided inside
                // ADConfig.
                ArrayList<Integer> adCodes = _getADCodeListForClient();
                // 获取广告配置-延时时长
                String timeout = getStringFromCursor(cursor, "timeout");
                adConfig.setRequestTimeout(adCodes, timeout);
                // 获取广告配置-次数控制
                String freqControl = getStringFromCursor(cursor, "freqControl");
                adConfig.setRequestLimit(adCodes, freqControl);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "_getADConfig Exception = ", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Same request pattern as _getADConfig but with only the package name; the cplist column of
     * the first row is stored as-is, and failures leave the CP list unchanged.
     */
    private static final void _getCpList(Context context, ADConfig adConfig) {
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            JSONObject json = new JSONObject();
            json.put("packageName", context.getPackageName());

            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_CP_LIST);
            if (client != null) {
                try {
                    cursor = client.query(URI_CP_LIST, null, json.toString(), null, "0");
                } finally {
                    client.release();
                }
            }
            if (cursor != null && cursor.moveToFirst()) {
                // 获取广告CP列表
                String cpList = getStringFromCursor(cursor, "cplist");
                adConfig.setCpList(cpList);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "_getCpList Exception = ", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * The column index is not checked, so a missing column surfaces as an exception that the
     * calling method's catch block absorbs.
     */
    private static final String getStringFromCursor(Cursor cursor, String param) {
        return cursor.getString(cursor.getColumnIndex(param));
    }

    /**
     * Joins all values with commas and no trailing comma by appending the last value outside the
     * loop. This needs AD_CODES to be non-empty; it always holds eight entries, so the result is
     * the eight codes in key order.
     */
    private static final String _getADCodeListForServer() {
        SparseArray<String> adCodes = AD_CODES;
        final int count = adCodes.size();
        StringBuilder builder = new StringBuilder(96);
        for (int i = 0; i < count - 1; i++) {
            builder.append(adCodes.valueAt(i)).append(",");
        }
        builder.append(adCodes.valueAt(count - 1));
        LogUtil.i(TAG, "_getADCodeListForServer: ", builder);
        return builder.toString();
    }

    /**
     * Returns the AD_CODES keys in sorted order, giving [0, 1, 2, 3, 4, 5, 6, 8].
     */
    private static final ArrayList<Integer> _getADCodeListForClient() {
        SparseArray<String> adCodes = AD_CODES;
        final int count = adCodes.size();
        ArrayList<Integer> list = new ArrayList<Integer>(count);
        for (int i = 0; i < count; i++) {
            list.add(adCodes.keyAt(i));
        }
        LogUtil.i(TAG, "_getADCodeListForClient: ", list);
        return list;
    }

    /**
     * Picks the header ad code from the media flags, lets the scene override it, builds the
     * request JSON and asks the binder when the service is bound and connected, otherwise the
     * provider. With a null context or media no request is made and an empty ADGroup comes back;
     * the result is never null.
     */
    public static final ADGroup getHeaderAD(Context context, MediaInfo media) {
        long startTime = SystemClock.elapsedRealtime();
        ADGroup adGroup = new ADGroup();
        String adCode = ADCODE_HEADER;
        // With detail-page playback the small-window code is used only on the first entry into the
        // page; without it, only the small-window flag counts. Example: detail true, scale true,
        // first-in-page false keeps ad_vod_front.
        if (media != null) {
            if (media.isSupportDetailOpenAd) {
                //支持详情页联播
                if (media.isSupportAdFrontScale) {
                    //支持片头小窗口
                    if (media.isFirstInPage) {
                        //首次展示
                        adCode = ADCODE_HEADER_SCALE;
                    }
                }
            } else {
                if (media.isSupportAdFrontScale) {
                    //支持片头小窗口
                    adCode = ADCODE_HEADER_SCALE;
                }
            }
            LogUtil.i(TAG, "getHeaderAD() isFirstInPage = ", media.isFirstInPage,
                    ", isSupportDetailOpenAd = ", media.isSupportDetailOpenAd,
                    ", isSupportAdFrontScale = ", media.isSupportAdFrontScale,
                    ", adCode = ", adCode);
        } else {
            LogUtil.i(TAG, "getHeaderAD() media is NULL, so adCode = ", adCode);
        }
        if (context != null && media != null) {
            // The scene override runs after the scale choice and replaces it, so scene 40 yields
            // ad_vod_front_free even when the small-window code was picked.
            adCode = getHeaderAdCodeByScene(adCode, media);//添加免广渠道
            String adQuestScene = media.getExtra("adQuestScene");
            // An "advancedHeader" marker is rewritten to ADCODE_HEADER before the params are
            // built, and getQueryParams turns that value back into adQuestScene "advancedHeader"
            // in the request; moving this below getQueryParams would drop the marker from the
            // JSON.
            if(TextUtils.equals(adQuestScene,"advancedHeader")){
                //预加载
                media.putExtra("adQuestScene", ADCODE_HEADER);
            }
            final String params = getQueryParams(context, media, adCode);
            // checkAndBindService can report a binding while the connection is not yet up, so the
            // connection is checked separately and the provider is used as a fallback.
            if (AdServiceManager.getInstance().checkAndBindService(context)) {
                //绑定了服务
                LogUtil.i(TAG, "getHeaderAD support binder");
                if(AdServiceManager.getInstance().isServiceConnected()){
                    adGroup = getHeaderAdByBinder(params,adCode);
                }else{
                    //绑定失败 走 provider
                    LogUtil.i(TAG, "support binder, but service is not connected, use provider");
                    adGroup = getHeaderAdByProvider(params,adCode,context);
                    //预加载恢复
                    AdServiceManager.getInstance().setIsPreload(false);
                }

            } else {
                //没绑定服务,走 provider
                LogUtil.i(TAG, "getHeaderAD not support binder,use provider");
                adGroup = getHeaderAdByProvider(params, adCode,context);
            }

            // The elapsed time is only logged.
            long consume = SystemClock.elapsedRealtime() - startTime;
            // Clears the preload flag after every header request on either path, so later header
            // queries omit preload_ability until something sets the flag again.
            AdServiceManager.getInstance().setIsPreload(false);
            LogUtil.i(TAG, "  getHeaderAD consume", consume, " adgroup=", adGroup," adCode =",adCode);
        }
        return adGroup;
    }

    /**
     * 免广用户走片头免广的码位
     */
    private static String getHeaderAdCodeByScene(String defaultAdCode, MediaInfo media) {
        // Scenes 40, 41 and 43 select the free, AI and short-play header codes; any other scene
        // keeps the code passed in, including the small-window code.
        if (media.scene == 40) {
            defaultAdCode = ADCODE_HEADER_FREE;
        } else if (media.scene == 41) {
            defaultAdCode = ADCODE_HEADER_AI;
        }else if (media.scene == 43) {
            defaultAdCode = ADCODE_HEADER_PLAYLET;
        }
        return defaultAdCode;
    }

    /**
     * Expects a JSON object whose "data" array holds rows with _ID, packageName, adCode and
     * Content. Each ad is built with the requested adCode, while the row's own adCode is only
     * logged. Unlike the provider path, the group is not trimmed or sorted. Any parse error, such
     * as a missing key, discards ads already collected and returns an empty group.
     */
    private static ADGroup getHeaderAdByBinder(String params,String adCode){
        ADGroup group = new ADGroup();
        String jsonStr = AdServiceManager.getInstance().getHeaderPolicy(params);
        if(TextUtils.isEmpty(jsonStr)){
            LogUtil.e(TAG, "getHeaderAD param is null");
            return group;
        }
        try {
            JSONObject dataObject = new JSONObject(jsonStr);
            JSONArray jsonArray = dataObject.getJSONArray("data");
            if(jsonArray.length()<=0){
                LogUtil.e(TAG, "getHeaderAD json array is empty");
                return group;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject bean = jsonArray.getJSONObject(i);
                String id = bean.getString("_ID");
                String packageName = bean.getString("packageName");
                String adCodeInner = bean.getString("adCode");
                String adContent = bean.getString("Content");
                LogUtil.i(TAG, "id=", id, ", pkgName=", packageName, ", adCode=", adCodeInner, ", adContent=", adContent);
                AD ad = createAD(packageName, adCode, adContent);
                if(ad != null){
                    addAD(group,ad);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getHeaderAdByBinder() Throwable");
            group = new ADGroup();
        }
        return group;
    }

    /**
     * Turns every cursor row into an AD, routes it into the group by ad code, then trims and sorts
     * the group. An empty cursor, a failed query or an exception all end in a new empty ADGroup,
     * so callers never receive null.
     */
    private static ADGroup getHeaderAdByProvider(String params, String adCode,Context context) {
        ADGroup adGroup;
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_AD_CONTENT);
            if (client != null) {
                try {
                    cursor = client.query(URI_AD_CONTENT, null, params, null, "1");
                } finally {
                    client.release();
                }
            }

            if (cursor == null || !cursor.moveToFirst()) {
                SystemClock.elapsedRealtime();
                LogUtil.e(TAG, "query failed when get header ad.");
                return new ADGroup();
            }

            adGroup = new ADGroup();

            do {
                AD ad = createAD(cursor);
                if (ad != null) {
                    addAD(adGroup, ad);
                }
            } while (cursor.moveToNext());

            LogUtil.i(TAG, "---- getHeaderAD-group.header = ", adGroup.header);
            LogUtil.d(TAG, "---- getHeaderAD-group.tail = ", adGroup.tail);
            LogUtil.d(TAG, "---- getHeaderAD-group.pause = ", adGroup.pause);
            LogUtil.d(TAG, "---- getHeaderAD-group.middle = ", adGroup.middles);
            LogUtil.d(TAG, "---- getHeaderAD-group.corner = ", adGroup.corners);
            LogUtil.d(TAG, "---- getHeaderAD-group.clock = ", adGroup.clocks);

            // trim runs before sort, and both are ADGroup operations applied only on this path.
            adGroup.trim();
            adGroup.sort();
            LogUtil.i(TAG, "-- getHeaderAD-done group.header = ", adGroup.header);
            LogUtil.d(TAG, "-- getHeaderAD-done group.tail = ", adGroup.tail);
            LogUtil.d(TAG, "-- getHeaderAD-done group.pause = ", adGroup.pause);
            LogUtil.d(TAG, "-- getHeaderAD-done group.middle = ", adGroup.middles);
            LogUtil.d(TAG, "-- getHeaderAD-done group.corner = ", adGroup.corners);
            LogUtil.d(TAG, "-- getHeaderAD-done group.clock = ", adGroup.clocks);
        } catch (Exception e) {
            adGroup = null;
            LogUtil.e(TAG, "-- getHeaderAD Exception = ", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        if (adGroup != null) {
            return adGroup;
        }
        SystemClock.elapsedRealtime();
        return new ADGroup();
    }

    /**
     * media must be non-null, as its scene is read first. Each row becomes a placeholder ad with
     * no content, only code, labels and timing, built as a Video for video codes and an Image
     * otherwise, then routed by addAD. The group is sorted but not trimmed, and any failure
     * returns an empty group.
     */
    public static final ADGroup getADTimeList(Context context, MediaInfo media) {
        ADGroup adGroup;
        String params;
        if(media.scene == 40){
             params = getQueryParams(context, media, ADCODE_SHAORT_FREE_AD_TIME_LIST);
        }else if(media.scene == 41){
             params = getQueryParams(context, media, ADCODE_SHAORT_AI_AD_TIME_LIST);
        }else{
             params = getQueryParams(context, media, ADCODE_AD_TIME_LIST);
        }
        LogUtil.i(TAG, "get adTimeList ad params: ", params);
        ContentProviderClient client = null;
        Cursor cursor = null;
        // 1. 获取广告内容
        try {
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_AD_ADTIMELIST);
            if (client != null) {
                try {
                    cursor = client.query(URI_AD_ADTIMELIST, null, params, null, "1");
                } finally {
                    client.release();
                }
            }
            if (cursor == null || !cursor.moveToFirst()) {
                LogUtil.e(TAG, "query failed when get adTimeList ad.");
                return new ADGroup();
            }
            adGroup = new ADGroup();
            do {
                String adCode = cursor.getString(cursor.getColumnIndex("adCode"));
                String type = cursor.getString(cursor.getColumnIndex("type"));
                String labels = cursor.getString(cursor.getColumnIndex("labels"));
                long time = cursor.getLong(cursor.getColumnIndex("time"));
                long randTime = cursor.getLong(cursor.getColumnIndex("randTime"));
                // Random offset in [0, randTime); with randTime 30000 and a random value of 0.5
                // the offset is 15000. randTime and offsetTime keep the provider's units while
                // time is divided by 1000.
                long offsetTime = (long) (Math.random() * randTime);
                AD ad;
                if (isVideoAdCode(adCode)) {
                    ad = new Video();
                    ad.adType = AD_TYPE_VIDEO;
                } else {
                    ad = new Image();
                    ad.adType = AD_TYPE_IMAGE;
                }
                ad.adCode = adCode;
                ad.labels = labels;
                // Integer division truncates, so a time of 125999 becomes 125.
                ad.ts.time = time / 1000;
                ad.ts.randTime = randTime;
                ad.ts.offsetTime = offsetTime;
                // Type "1" maps to ts.type 2 and anything else, null included, to 1.
                // getQueryParams sends ts.type 1 as tickType "0", and reportADLog adds
                // relativeTime only for type 1.
                if ("1".equals(type)) {
                    ad.ts.type = 2;
                } else {
                    ad.ts.type = 1;
                }
                addAD(adGroup, ad);
            } while (cursor.moveToNext());

            LogUtil.i(TAG, "---- getADTimeList-group.middle = ", adGroup.middles);
            LogUtil.i(TAG, "---- getADTimeList-group.corner = ", adGroup.corners);
            LogUtil.i(TAG, "---- getADTimeList-group.clock = ", adGroup.clocks);
            LogUtil.i(TAG, "---- getADTimeList-group.scenes = ", adGroup.scenes);

            adGroup.sort();
            LogUtil.i(TAG, "-- getADTimeList-done group.middle = ", adGroup.middles);
            LogUtil.i(TAG, "-- getADTimeList-done group.corner = ", adGroup.corners);
            LogUtil.i(TAG, "-- getADTimeList-done group.clock = ", adGroup.clocks);
            LogUtil.i(TAG, "-- getADTimeList-done group.scenes = ", adGroup.scenes);
            return adGroup;
        } catch (Exception e) {
            LogUtil.e(TAG, "-- getADTimeList- Exception = ", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ADGroup();
    }

    /**
     * Decides the placeholder class for time-list rows. Unlike checkAdCodeIsVideo, this set does
     * not contain ADCODE_CLIP_TAIL.
     */
    private static boolean isVideoAdCode(String adCode) {
        if (TextUtils.equals(ADCODE_HEADER, adCode)
                || TextUtils.equals(ADCODE_HEADER_FREE, adCode)
                || TextUtils.equals(ADCODE_HEADER_AI, adCode)
                || TextUtils.equals(ADCODE_HEADER_SCALE, adCode)
                || TextUtils.equals(ADCODE_MIDDLE, adCode)
                || TextUtils.equals(ADCODE_MIDDLE_FREE, adCode)
                || TextUtils.equals(ADCODE_MIDDLE_AI, adCode)
                || TextUtils.equals(ADCODE_TAIL, adCode)
                || TextUtils.equals(ADCODE_END, adCode)
                || TextUtils.equals(ADCODE_HEADER_PLAYLET, adCode)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ad types 1, 4, 5 and 6 are requested with the list's TS and labels, types 2, 3 and 8 without
     * them, and any other type, 0 included, gets ADList(-1, -1) without a query.
     */
    public static final ADList getADList(Context context, MediaInfo media, ADList adList) {
        final int type = adList.getADType();
        switch (type) {
            case 1:
            case 4:
            case 5:
            case 6:
                return getADList(context, media, adList.getADType(), adList.getADMediaType(), adList.getTS(), adList.getLabels());

            case 2:
            case 3:
            case 8:
                return getADList(context, media, adList.getADType(), adList.getADMediaType(), null, null);

            default: {
                LogUtil.e(TAG, "invalid ad type: ", adList);
                return new ADList(-1, -1);
            }
        }
    }

    /**
     * Maps the ad type to its code through AD_CODES, switching the mid-roll code to the free or AI
     * variant for scenes 40 and 41, queries the content provider and builds every row into the
     * list, which is then trimmed and sorted. media must be non-null. A failed query or an
     * exception returns an empty ADList carrying the requested types.
     */
    public static final ADList getADList(Context context, MediaInfo media, int adType, int adMediaType, TS ts, String labels) {
        LogUtil.i(TAG, "get ad list: ", Tools.getADTypeString(adType), " ", Tools.getADMediaTypeString(adMediaType), " ", ts, " ", labels);
        String adCode = AD_CODES.get(adType);
        if(TextUtils.equals(ADCODE_MIDDLE,adCode)){
            //如果是片中码位 从 片中 和 免广片中码位 二选一
            if(media.scene == 40){
                adCode =  ADCODE_MIDDLE_FREE;
            }else if(media.scene  == 41){
                adCode =  ADCODE_MIDDLE_AI;
            }
        }

        final String params = getQueryParams(context, media, adCode, labels, ts);
        LogUtil.i(TAG, "get ad list params: ", params);
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_AD_CONTENT);
            if (client != null) {
                try {
                    cursor = client.query(URI_AD_CONTENT, null, params, null, "1");
                } finally {
                    client.release();
                }
            }
            if (cursor == null || !cursor.moveToFirst()) {
                LogUtil.e(TAG, "-- get ad list: query failed! return empty list ", Tools.getADTypeString(adType), " ", Tools.getADMediaTypeString(adMediaType));
                return new ADList(adType, adMediaType);
            }
            ADList adList = new ADList(adType, adMediaType);
            do {
                AD ad = createAD(cursor);
                if (ad != null) {
                    // Content rows carry no timing or labels, so the requested TS and labels are
                    // stamped onto every ad.
                    ad.ts.set(ts);
                    ad.labels = labels;
                    adList.add(ad);
                }
            } while (cursor.moveToNext());
            LogUtil.i(TAG, "-- detail = ", adList);
            adList.trim();
            adList.sort();
            LogUtil.i(TAG, "-- done adList = ", adList);
            return adList;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getADList() Exception");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ADList(adType, adMediaType);
    }

    /**
     * Only the first row is used. The result is null when the query fails, the row has empty
     * content or an exception occurs.
     */
    public static final AD getWatchLockAD(Context context, MediaInfo media, String adCode) {
        String params = getQueryParams(context, media, adCode);
        LogUtil.i(TAG, "getWatchLockAD() ad params: ", params);
        ContentProviderClient client = null;
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            client = contentResolver.acquireUnstableContentProviderClient(URI_AD_CONTENT);
            if (client != null) {
                try {
                    cursor = client.query(URI_AD_CONTENT, null, params, null, "1");
                } finally {
                    client.release();
                }
            }
            if (cursor == null || !cursor.moveToFirst()) {
                LogUtil.e(TAG, "query failed when get watch lock ad.");
                return null;
            }
            AD ad = createAD(cursor);
            return ad;
        } catch (Exception e) {
            LogUtil.e(TAG, "-- getHeaderAD Exception = ", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Fills the fields shared by every event, then either diverts the event to the common report
     * or inserts it into the ad log. Events rejected by Tools.isValidAdEvent, or with a null
     * context, are only logged. objectId here is always program_episode, without the channel
     * prefix that setJson adds for carousel VOD.
     */
    public static final void reportADLog(Context context, ADEvent event) {
        LogUtil.d(TAG, "report ad log: ", event);
        if (context != null && Tools.isValidAdEvent(event)) {
            ContentValues values = new ContentValues();
            values.put("recordType", event.recordType);
            values.put("codeType", getCodeType(event.ad.adCode));
            values.put("labels", event.ad.labels);
            values.put("packageName", event.ad.pkgName);
            values.put("adCode", event.ad.adCode);
            values.put("adId", event.ad.adId);
            values.put("policyId", event.ad.policyId);
            if (event.ad.ts.type == 1) {
                values.put("relativeTime", event.ad.ts.time);
            }
            values.put("objectId", event.mediaInfo.programId + "_" + event.mediaInfo.episodeId);
            values.put("providerId", Tools.getVendorId(event.mediaInfo.license));
            values.put("from", event.mediaInfo.from);
            values.put("playType", event.mediaInfo.type);
            values.put("isPayFlag", event.mediaInfo.isVip || event.mediaInfo.isSingle ? "1" : "0");
            values.put("isBuyPack", event.mediaInfo.isBuy ? "1" : "0");

            // effectiveDuration is sent only when the event supplies it.
            if (!event.extras.isEmpty() && event.extras.containsKey("effectiveDuration")) {
                values.put("effectiveDuration", event.extras.get("effectiveDuration"));
            }

            // Must run after the shared fields are filled, because the common report carries them
            // as well; it returns true when it has already sent the event.
            if (handleSpecialEventTypes(values, context, event)) return;

            ContentProviderClient client = null;
            try {
                ContentResolver contentResolver = context.getContentResolver();
                client = contentResolver.acquireUnstableContentProviderClient(URI_AD_LOG);
                if (client != null) {
                    try {
                        client.insert(URI_AD_LOG, values);
                    } finally {
                        client.release();
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, e, "reportADLog() Exception");
            }
        } else {
            LogUtil.e(TAG, "-- report ad log: return cause invalid event");
        }
    }

    /**
     * Adds the event-specific fields and sends the row to the common report, returning true; other
     * record types return false so the caller uses the ad log. For the preload events an empty
     * skip type becomes errorInfo "0" on skip and "-1" on play.
     */
    private static boolean handleSpecialEventTypes(ContentValues values, Context context, ADEvent event) {
        switch (event.recordType) {
            case EVENT_END:
                //播放结束埋点
                values.put("showDuration", event.ad.showDuration);
                values.put("playPosition", event.ad.playPosition);
                values.put("businessType", AD_REPORT_BUSINESS_TYPE_DURATION);
                if (!event.extras.isEmpty()) {
                    values.put("playUrl", event.extras.get("playUrl"));
                    values.put("extraMsg", event.extras.get("extraMsg"));
                }
                doAdCommonReport(values, context);
                return true;

            case EVENT_MID_FREE_PAUSE:
                values.put("businessType", AD_REPORT_BUSINESS_TYPE_MID_FREE_PAUSE);
                doAdCommonReport(values, context);
                return true;

            case EVENT_PRELOAD_HEADER_SKIP:
                String adSkipType = event.extras.get("preload_header_skip_type");
                values.put("result","0");
                values.put("errorInfo",TextUtils.isEmpty(adSkipType)?"0":adSkipType);
                values.put("businessType", AD_REPORT_BUSINESS_TYPE_PRELOAD_AD_CHECK);
                doAdCommonReport(values, context);
                return true;

            case EVENT_PRELOAD_HEADER_PLAY:
                String adPlayType = event.extras.get("preload_header_skip_type");
                values.put("result","1");
                values.put("errorInfo",TextUtils.isEmpty(adPlayType)?"-1":adPlayType);
                values.put("businessType", AD_REPORT_BUSINESS_TYPE_PRELOAD_AD_CHECK);
                doAdCommonReport(values, context);
                return true;

            default:
                return false;
        }
    }

    /**
     * Null values or context are logged and ignored; a missing client or an insert exception is
     * logged and never thrown to the caller.
     */
    public static void doAdCommonReport(ContentValues values, Context context) {
        try {
            if (values == null || context == null) {
                LogUtil.e(TAG, "doAdCommonReport parameter null!");
                return;
            }
            LogUtil.d(TAG, "doAdCommonReport ad log: ", values);
            ContentResolver contentResolver = context.getContentResolver();

            ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(URI_AD_COMMON_REPORT);
            if (client != null) {
                try {
                    client.insert(URI_AD_COMMON_REPORT, values);
                } finally {
                    client.release();
                }
            } else {
                LogUtil.e(TAG, "doAdCommonReport client null!");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "doAdCommonReport() Throwable");
        }
    }

    /**
     * Copies the front-patch timing fields into a common report row with businessType 4. A null
     * info is logged and ignored; a null context fails inside the try and is only logged.
     */
    public static void reportAdPathTime(ADFrontPatchTimeInfo adFrontPatchTimeInfo, Context context) {
        try {
            if (adFrontPatchTimeInfo == null) {
                LogUtil.e(TAG, "reportAdPathTime adFrontPatchTimeInfo null!");
                return;
            }
            ContentValues values = new ContentValues();

            values.put("adRequestId", adFrontPatchTimeInfo.adRequestId);
            values.put("adReturnTime", adFrontPatchTimeInfo.adReturnTime);
            values.put("eventTime", adFrontPatchTimeInfo.eventTime);
            values.put("policyId", adFrontPatchTimeInfo.policyId);
            values.put("adId", adFrontPatchTimeInfo.adId);
            values.put("adCode", adFrontPatchTimeInfo.adCode);
            values.put("timeOut", adFrontPatchTimeInfo.timeOut);
            values.put("msg", adFrontPatchTimeInfo.msg);
            values.put("result", adFrontPatchTimeInfo.result);
            values.put("businessType", AD_REPORT_BUSINESS_TYPE_AD_PATCH_TIME);
            LogUtil.d(TAG, "reportAdPathTime ad log: ", values);
            ContentResolver contentResolver = context.getContentResolver();
            ContentProviderClient client = contentResolver.acquireUnstableContentProviderClient(URI_AD_COMMON_REPORT);
            if (client != null) {
                try {
                    client.insert(URI_AD_COMMON_REPORT, values);
                } finally {
                    client.release();
                }
            } else {
                LogUtil.e(TAG, "reportAdPathTime client null!");
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "reportAdPathTime() Throwable");
        }
    }

    /**
     * Returns true only when a navigation was started. For app links the third StartAppUtil
     * argument is false in a SuperApp build and true otherwise; click types 14, 0 and unknown
     * values return false.
     */
    public static boolean adLinkTo(Context context, AD ad) {
        LogUtil.i(TAG, "adLinkTo-context:", context, ", ad:", ad);
        if (context == null || ad == null) {
            return false;
        }
        switch (ad.clickType) {
            case CLICK_TYPE_PLAY:
                // 播放短视频点击不支持，点击直接消失
                return false;
            case CLICK_TYPE_LINK_APP:
                if (isSuperApp(context)) {
                    StartAppUtil.startApp(context, ad.clickPath, false);
                } else {
                    StartAppUtil.startApp(context, ad.clickPath, true);
                }
                return true;
            case CLICK_TYPE_LINK_H5:
                return startH5Activity(context, ad);
            case CLICK_TYPE_LINK_TOPIC:
                return startAdTopicActivity(context, ad);
            default:
                break;
        }
        return false;
    }

    /**
     * Status strings meant for the status parameter of sendBroadcastToAdService.
     */
    public static class VodStatus {
        //广告大屏
        public static final String STATUS_PATCH_SCREEN_FULL = "100";
        //广告小屏
        public static final String STATUS_PATCH_SCREEN_SMALL = "101";
    }

    /**
     * Reads the "package_version" meta-data of this app; any failure, including absent meta-data,
     * counts as "". Only the exact value "SuperApp" returns true.
     */
    public static boolean isSuperApp(Context context) {
        String metaDataPackageVersion = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaDataPackageVersion = appInfo.metaData.getString("package_version");
        } catch (Throwable e) {
            metaDataPackageVersion = "";
            LogUtil.e(TAG, e, "isSuperApp() Throwable");
        }
        LogUtil.d(TAG, "isSuperApp-metaDataPackageVersion : ", metaDataPackageVersion);
        boolean ret;
        if ("SuperApp".equals(metaDataPackageVersion)) {
            ret = true;
        } else {
            ret = false;
        }
        LogUtil.d(TAG, "isSuperApp-isSuperApp : ", ret);
        return ret;
    }

    /**
     * Parses clickPath as a JSON array and returns the first non-empty "url" field, so
     * [{"url":""},{"url":"u"}] gives "u". A parse failure logs and returns "".
     */
    private static String getUrl(AD ad) {
        String url = "";
        try {
            JSONArray array = new JSONArray(ad.clickPath);
            for (int i = 0, len = array.length(); i < len; i++) {
                url = array.optJSONObject(i).optString("url");
                if (!TextUtils.isEmpty(url)) {
                    break;
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getUrl() Exception");
        }
        return url;
    }

    /**
     * Checks that some activity resolves the intent before starting it, returning false if none
     * does or if startActivity throws. FLAG_ACTIVITY_NEW_TASK is needed because the context need
     * not be an Activity. clickPath is passed unchanged as the "url" extra.
     */
    private static boolean startH5Activity(Context context, AD ad) {
        Intent intent = new Intent();
        intent.setAction("com.zalmevik.service.ad..intent.action.h5");
        intent.putExtra("policyId", ad.policyId);
        intent.putExtra("adId", ad.adId);
        intent.putExtra("packageName", ad.pkgName);
        intent.putExtra("adCode", ad.adCode);
        intent.putExtra("url", ad.clickPath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfoList == null || resolveInfoList.isEmpty()) {
            LogUtil.e(TAG, "ERROR: NO intent receiver!");
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LogUtil.i(TAG, "start url=", ad.clickPath);
        return false;
    }

    /**
     * The third StartAppUtil argument is false when the ad's package is this app and true
     * otherwise; the method always returns true.
     */
    private static boolean startAdTopicActivity(Context context, AD ad) {
        final String pkgName = ad.pkgName;
        if (context.getPackageName().equals(pkgName)) {
            StartAppUtil.startApp(context, ad.clickPath, false);
        } else {
            StartAppUtil.startApp(context, ad.clickPath, true);
        }
        return true;
    }

    /**
     * Ads that are not Video are dropped without a log.
     */
    private static void addVideoAd(VideoADList list, AD ad) {
        if (ad instanceof Video) {
            list.add((Video) ad);
        }
    }

    /**
     * Routes an ad into the group by code: all header variants and the tail go into one shared
     * VideoADList each, every mid-roll video gets its own VideoADList of type 1, pause takes only
     * Image ads, and other codes go to addADExtend. A null ad or empty code is logged and dropped.
     */
    private static void addAD(ADGroup adGroup, AD ad) {
        if (ad == null || TextUtils.isEmpty(ad.adCode)) {
            LogUtil.e(TAG, "ad or adCode is null ", ad);
            return;
        }
        switch (ad.adCode) {
            case ADHelper.ADCODE_HEADER:
            case ADHelper.ADCODE_HEADER_FREE:
            case ADHelper.ADCODE_HEADER_AI:
            case ADHelper.ADCODE_HEADER_SCALE:
            case ADHelper.ADCODE_HEADER_PLAYLET:
                addVideoAd(adGroup.header, ad);
                break;

            case ADHelper.ADCODE_MIDDLE:
            case ADHelper.ADCODE_MIDDLE_FREE:
            case ADHelper.ADCODE_MIDDLE_AI:
                if (ad instanceof Video) {
                    adGroup.middles.add(new VideoADList(1, (Video) ad));
                }
                break;

            case ADHelper.ADCODE_TAIL:
                addVideoAd(adGroup.tail, ad);
                break;

            case ADHelper.ADCODE_PAUSE:
                if (ad instanceof Image) {
                    adGroup.pause.add((Image) ad);
                }
                break;

            default:
                addADExtend(adGroup, ad);
                LogUtil.i(TAG, "addADExtend ", ad.adCode);
                break;
        }
    }

    /**
     * Clock, corner and scene images are each wrapped in a new ImageADList with type 5, 4 and 6,
     * matching their AD_CODES keys. Any other code, ADCODE_CLIP_TAIL and ADCODE_END included, is
     * logged as invalid and not stored.
     */
    private static void addADExtend(ADGroup adGroup, AD ad) {
        switch (ad.adCode) {
            case ADHelper.ADCODE_CLOCK:
                if (ad instanceof Image) {
                    adGroup.clocks.add(new ImageADList(5, (Image) ad));
                }
                break;
            case ADHelper.ADCODE_CORNER:
                if (ad instanceof Image) {
                    adGroup.corners.add(new ImageADList(4, (Image) ad));
                }
                break;
            case ADHelper.ADCODE_SCENE:
                if (ad instanceof Image) {
                    adGroup.scenes.add(new ImageADList(6, (Image) ad));
                }
                break;
            default:
                LogUtil.e(TAG, "invalid ad code: ", ad.adCode);
                break;
        }
    }

    /**
     * Reads the current row only; _ID is logged but not used to build the ad.
     */
    private static final AD createAD(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        String id = cursor.getString(cursor.getColumnIndex("_ID"));
        String pkgName = cursor.getString(cursor.getColumnIndex("packageName"));
        String adCode = cursor.getString(cursor.getColumnIndex("adCode"));
        String adContent = cursor.getString(cursor.getColumnIndex("Content"));
        LogUtil.i(TAG, "id=", id, ", pkgName=", pkgName, ", adCode=", adCode, ", adContent=", adContent);
        return createAD(pkgName, adCode, adContent);
    }

    /**
     * Empty content yields null. The code decides between Video and Image; adType comes from the
     * content JSON, defaulting to 4 or 5 by that choice. Any exception while building, including a
     * malformed aspect ratio, yields null.
     */
    private static final AD createAD(String pkgName, String adCode, String adContent) {
        if (adContent == null || adContent.isEmpty()) return null;

        try {
            JSONObject json = new JSONObject(adContent);
            int adType = json.optInt("adType", -1);
            AD ad;
            if (checkAdCodeIsVideo(adCode)) {
                if (adType == -1) adType = AD_TYPE_VIDEO;
                ad = createVideoAD(pkgName, adCode, adType, json, adContent);
            } else {
                if (adType == -1) adType = AD_TYPE_IMAGE;
                ad = createImageAD(pkgName, adCode, adType, json);
            }
            return ad;
        } catch (Exception e) {
            LogUtil.e(TAG, e, "createAD() Exception");
        }
        return null;
    }

    /**
     * Video code set used when building ads from content; it includes ADCODE_CLIP_TAIL, which
     * isVideoAdCode leaves out.
     */
    private static boolean checkAdCodeIsVideo(String adCode) {
        return TextUtils.equals(ADHelper.ADCODE_HEADER, adCode)
                || TextUtils.equals(ADHelper.ADCODE_HEADER_FREE, adCode)
                || TextUtils.equals(ADHelper.ADCODE_HEADER_AI, adCode)
                || TextUtils.equals(ADHelper.ADCODE_MIDDLE, adCode)
                || TextUtils.equals(ADHelper.ADCODE_MIDDLE_FREE, adCode)
                || TextUtils.equals(ADHelper.ADCODE_MIDDLE_AI, adCode)
                || TextUtils.equals(ADHelper.ADCODE_TAIL, adCode)
                || TextUtils.equals(ADHelper.ADCODE_END, adCode)
                || TextUtils.equals(ADHelper.ADCODE_HEADER_SCALE, adCode)
                || TextUtils.equals(ADHelper.ADCODE_CLIP_TAIL, adCode)
                || TextUtils.equals(ADHelper.ADCODE_HEADER_PLAYLET, adCode);
    }

    /**
     * Keeps the raw content string on the video. For types 44 and 56, adUrl holds a JSON object
     * parsed into ADScaleTrvPatchEntity whose patchUrl supplies the URL list and whose float
     * fields are copied; type 57 and every other type read adUrl directly as the URL array.
     */
    private static final Video createVideoAD(String pkgName, String adCode, int adType, JSONObject json, String jsonStr) {
        Video video = new Video();
        assembleAD(video, pkgName, adCode, adType, json);

        String adUrl = json.optString("adUrl", "");
        video.miniAdUrl = json.optString("miniAdUrl", "");//小窗口的URL地址
        video.adContent = jsonStr;
        video.unveilShowType = json.optString("unveilShowType", "");
        video.unveilJumpType = json.optString("unveilJumpType", "");
        video.unveilPic = json.optString("unveilPic", "");
        video.unveilPicMd5 = json.optString("unveilPicMd5", "");
        video.patchPic = json.optString("patchPic", "");
        video.minDur = json.optString("minDur", "");
        if (adType == AD_TYPE_SCALE_TRV_PATCH || adType == AD_TYPE_DETAIL_VIDEO) {
            //缩放视频
            ADScaleTrvPatchEntity entity = getADScaleTrvPatchEntity(adUrl);
            // If the nested object is missing or fails to parse, the video is returned without
            // URLs or float data.
            if (entity != null) {
                assembleVideoUrls(video, entity.patchUrl);
                video.floatUrl = entity.floatUrl;
                video.floatDur = entity.floatDur;
            }
        } else {
            assembleVideoUrls(video, adUrl);
        }
        LogUtil.i(TAG, "create video ad: ", video);
        return video;
    }

    private static ADScaleTrvPatchEntity getADScaleTrvPatchEntity(String jsonStr) {
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                return JsonUtil.parse(jsonStr, ADScaleTrvPatchEntity.class);
            } catch (Throwable e) {
                LogUtil.e(ADHelper.TAG, e, "getADScaleTrvPatchEntity() Throwable");
            }
        }
        return null;
    }

    /**
     * Parses the patchPic string stored by createVideoAD; null when it is empty or cannot be
     * parsed.
     */
    public static PatchPicBean getPatchPicBean(String patchPic) {
        if (!TextUtils.isEmpty(patchPic)) {
            try {
                return JsonUtil.parse(patchPic, PatchPicBean.class);
            } catch (Throwable e) {
                LogUtil.e(ADHelper.TAG, e, "getPatchPicBean() Throwable");
            }
        }
        return null;
    }

    /**
     * Walks the array from last to first, so when two entries share a definition the earlier one
     * overwrites the later: [hd→a, hd→b] stores a. Entries lacking a definition or URL, or with a
     * definition Tools.isValidDefinition rejects, are skipped. A parse error stores nothing.
     */
    private static final void assembleVideoUrls(Video video, String adUrl) {
        LogUtil.i(TAG, "adUrl: ", adUrl);
        HashMap<String, String> urls = new HashMap<String, String>();
        HashMap<String, UrlInfo> urlInfos = new HashMap<String, UrlInfo>();
        // Returns before putUrls, so an empty adUrl leaves the video's URL maps untouched.
        if (TextUtils.isEmpty(adUrl)) return;
        try {
            JSONArray array = new JSONArray(adUrl);
            for (int i = array.length() - 1; i >= 0; i--) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    UrlInfo info = new UrlInfo();
                    info.definition = json.optString("definition");
                    info.length = json.optInt("length");
                    info.resolution = json.optString("resolution");
                    info.kbps = json.optString("kbps");
                    info.url = json.optString("url");
                    if (TextUtils.isEmpty(info.definition) || TextUtils.isEmpty(info.url) || !Tools.isValidDefinition(info.definition)) {
                        LogUtil.e(TAG, "invalid url info: ", info);
                    } else {
                        urls.put(info.definition, info.url);
                        urlInfos.put(info.definition, info);
                    }
                }
            }
            video.putUrls(urls);
            video.putUrlInfos(urlInfos);
        } catch (Exception e) {
            LogUtil.e(TAG, e, "assembleVideoUrls() Throwable");
        }
    }

    /**
     * aspectratio "W:H" sets the spec size, e.g. "16:9" gives width 16 and height 9. Any exception
     * here, such as a non-numeric side, propagates to createAD, which returns null for the ad.
     */
    private static final Image createImageAD(String pkgName, String adCode, int adType, JSONObject json) {
        Image image = new Image();
        assembleAD(image, pkgName, adCode, adType, json);
        image.url = json.optString("adUrl", "");
        image.md5 = json.optString("adMd5", "");
        image.textBack = json.optString("textBack", "");
        String aspectRatio = json.optString("aspectratio", "");
        if (!TextUtils.isEmpty(aspectRatio)) {
            String[] array = aspectRatio.split(":");
            if (!TextUtils.isEmpty(array[0]))
                image.specWidth = Integer.valueOf(array[0]);
            if (!TextUtils.isEmpty(array[1]))
                image.specHeight = Integer.valueOf(array[1]);
        }
        LogUtil.i(TAG, "create image ad: ", image);
        return image;
    }

    /**
     * The JSON index is 1-based and stored 0-based, so index 3 becomes 2 and a missing index
     * becomes 0. A missing clickType becomes 0, for which adLinkTo returns false.
     */
    private static final void assembleAD(AD ad, String pkgName, String adCode, int adType, JSONObject json) {
        ad.pkgName = pkgName;
        ad.adCode = adCode;
        ad.adType = adType;
        ad.adId = json.optString("adId", "");
        ad.policyId = json.optString("policyId", "");
        ad.clickType = json.optInt("clickType", 0);
        ad.clickPkgName = json.optString("clickPkgName", "");
        ad.clickPath = json.optString("clickPath", "");
        ad.index = json.optInt("index", 1) - 1;
        ad.duration = json.optInt("duration", 0);
    }

    /**
     * Without labels or TS, tickType and tickTime are sent as empty strings and labels as "".
     */
    private static final String getQueryParams(Context context, MediaInfo media, String adCode) {
        return getQueryParams(context, media, adCode, null, null);
    }

    /**
     * media must be non-null. An exception stops filling midway and the partial JSON is still
     * returned. tickType is "0" for ts.type 1 and "1" otherwise, so type 2 with time 125 sends "1"
     * and "125". adRequestTime is time since boot in milliseconds, not wall-clock time.
     */
    private static final String getQueryParams(Context context, MediaInfo media, String adCode, String labels, TS ts) {
        JSONObject json = new JSONObject();
        try {
            String licence = media.license;
            // The carousel form of this license is sent as its plain license string in providerId.
            if (TextUtils.equals("TENCENT_CAROUSEL", media.license)) {
                LogUtil.i(TAG, " query ad params, change LICENSE_TENCENT_CAROUSEL  to LICENSE_TENCENT");
                licence = "TENCENT";
            }
            setJson(json, context, media, adCode, licence);
            String realType = "", realTime = "";
            if (ts != null) {
                realType = (ts.type == 1) ? "0" : "1";
                realTime = String.valueOf(ts.time);
            }
            json.put("tickType", realType);
            json.put("tickTime", realTime);
            if (!TextUtils.isEmpty(media.videoId)) {
                json.put("videoId", media.videoId);
            }
            if (!TextUtils.isEmpty(media.typeCode)) {
                json.put("typeCode", media.typeCode);
            }
            if (TextUtils.isEmpty(labels)) labels = "";
            String adQuestScene = media.getExtra("adQuestScene");
            // The reverse of the rewrite in getHeaderAD: an extra equal to ADCODE_HEADER is sent
            // as adQuestScene "advancedHeader".
            if(TextUtils.equals(adQuestScene,ADHelper.ADCODE_HEADER)){
                json.put("adQuestScene", "advancedHeader");
            }
            // Only the plain and small-window header codes carry preload_ability; the free, AI and
            // short-play header codes never do.
            if(TextUtils.equals(adCode,ADHelper.ADCODE_HEADER)
                    || TextUtils.equals(adCode,ADHelper.ADCODE_HEADER_SCALE)){
                //片头才需要加
                if(AdServiceManager.getInstance().getIsPreload()){
                    json.put("preload_ability", Tools.supportPreloadAd);
                }
            }
            json.put("labels", labels);//来源标识
            json.put("adRequestId", media.playSequenceId);
            json.put("adRequestTime", String.valueOf(SystemClock.elapsedRealtime()));
        } catch (Exception e) {
            LogUtil.e(TAG, e, "getQueryParams() Throwable");
        }
        return json.toString();
    }

    /**
     * Carousel VOD prefixes objectId with the channel id, e.g. channel 9, program 100, episode 2
     * gives "9_100_2". Empty vendor ids default to "-1", vipId to "0" and product to "-1". A
     * JSONException is caught here, so getQueryParams still adds its own fields.
     */
    private static void setJson(JSONObject json, Context context, MediaInfo media, String adCode, String licence) {
        try {
            json.put("packageName", context.getPackageName());
            json.put("adCode", adCode);
            json.put("codeType", getCodeType(adCode));
            // 轮播台直播回看，objectId 前加 channelId
            if (media.isCarouselVodVideo()) {
                json.put("objectId", media.channelId + "_" + media.programId + "_" + media.episodeId);
            } else {
                json.put("objectId", media.programId + "_" + media.episodeId);
            }
            json.put("providerId", licence);
            json.put("from", FROM.get(media.from));
            json.put("playType", media.type);
            json.put("isPayFlag", media.isVip || media.isSingle ? "1" : "0");
            json.put("isBuyPack", media.isBuy ? "1" : "0");
            json.put("buyedFirstVendorId", TextUtils.isEmpty(media.buyedFirstVendorId) ? "-1" : media.buyedFirstVendorId);
            json.put("buyedSecondVendorId", TextUtils.isEmpty(media.buyedSecondVendorId) ? "-1" : media.buyedSecondVendorId);
            json.put("duration", media.duration);
            json.put("buyedVipId", TextUtils.isEmpty(media.buyedVipId) ? "-1" : media.buyedVipId);
            json.put("firstVendorId", TextUtils.isEmpty(media.firstVendorId) ? "-1" : media.firstVendorId);
            json.put("secondVendorId", TextUtils.isEmpty(media.secondVendorId) ? "-1" : media.secondVendorId);
            json.put("vipId", !TextUtils.isEmpty(media.vipId)?media.vipId:"0");
            json.put("product", !TextUtils.isEmpty(media.productCode)?media.productCode:"-1");
            if(media.extras!=null && media.extras.get("previewLimit")!=null){
                json.put("previewTime", media.extras.get("previewLimit"));
            }
        } catch (JSONException e) {
            LogUtil.e(TAG, "setJson error, exception=", e.getMessage());
        }
    }

    /**
     * Exact string matches only: ad_kid_lock gives "5", ad_vod_corner gives "8", and ad_vod_front
     * or a null code gives "7".
     */
    private static String getCodeType(String adCode) {
        if (TextUtils.equals(adCode, ADHelper.ADCODE_KID_LOCK) || TextUtils.equals(adCode, ADHelper.ADCODE_KID_LOCK_REMIND)) {
            return ADHelper.ADCODE_TYPE_ALBUM;
        } else if (TextUtils.equals(adCode, ADCODE_AD_TIME_LIST)
                || TextUtils.equals(adCode, ADCODE_SHAORT_AI_AD_TIME_LIST)
                || TextUtils.equals(adCode, ADCODE_SHAORT_FREE_AD_TIME_LIST)
                || TextUtils.equals(adCode, ADCODE_MIDDLE)
                || TextUtils.equals(adCode, ADCODE_MIDDLE_FREE)
                || TextUtils.equals(adCode, ADCODE_MIDDLE_AI)
                || TextUtils.equals(adCode, ADCODE_CORNER)
                || TextUtils.equals(adCode, ADCODE_CLOCK)
                || TextUtils.equals(adCode, ADCODE_SCENE)) {
            return ADHelper.ADCODE_TYPE_VIDEO_TIME;
        } else {
            return ADHelper.ADCODE_TYPE_VIDEO;
        }
    }

    private static void startAdVideo(Context context, AD ad) {
    }

    /**
     * The package is set so only the ad service receives the intent. Any exception from building
     * or sending is logged and swallowed.
     */
    public static void sendBroadcastToAdService(Context context, String status, String adCode, String policyId, String adId) {
        LogUtil.i(TAG, "sendBroadcastToAdService() status = ", status, ", adCode = ", adCode, ", policyId = ", policyId, ", adId = ", adId);
        try {
            Intent intent = new Intent("com.zalmevik.service.ad.action.ACTION_VOD_PATCH_STATUS");
            intent.addFlags(0x00000020);
            intent.setPackage("com.zalmevik.service.ad");
            intent.putExtra("status", status);

            intent.putExtra("adCode", adCode);
            intent.putExtra("policyId", policyId);
            intent.putExtra("adId", adId);
            CommonTools.sendBroadcast(context, intent);
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "sendBroadcastToAdService() Throwable");
        }
    }

    /**
     * Same delivery as sendBroadcastToAdService but with a different action and only the status
     * extra.
     */
    public static void sendBroadcastToAdServiceOnStateChanged(Context context, String status) {
        LogUtil.i(TAG, "sendBroadcastToAdServiceOnStateChanged() status=", status);
        try {
            Intent intent = new Intent("com.zalmevik.service.ad.action.ACTION_VOD_ON_STATE_CHANGED");
            intent.addFlags(0x20);
            intent.setPackage("com.zalmevik.service.ad");
            intent.putExtra("status", status);
            CommonTools.sendBroadcast(context, intent);
        } catch (Throwable e) {
            LogUtil.e(TAG, e, "sendBroadcastToAdServiceOnStateChanged() Throwable");
        }
    }

}
