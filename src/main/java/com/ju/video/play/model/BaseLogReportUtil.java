/*
 * Builds playback event reports as string maps and hands them to two reporting channels. One is
 * LogReporter, fed through typed log-info builders. The other is a terminal Reporter from
 * ReportManager, fed through constantlyReport. The error path goes reportError → setVideoInfo
 * (fields taken from KeyInfo by getVideoInfo) → reportPlayError → reportBeanInfo, which adds
 * device, version, time and url fields, sends through report030001 to get a sequence id, then
 * calls reportLog, which sends through the terminal reporter and clears the shared videoInfo map.
 * reportLoading, reportComponentOk and reportAdError each build their own map instead of using
 * videoInfo. The terminal reporter is created lazily, once, with whatever appKey holds at that
 * moment.
 */
package com.ju.video.play.model;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playexception.FreeAdButPlayAdLogInfo;
import com.ju.loginfo.playexception.NoEnoughDiskSpaceExceptionLogInfo;
import com.ju.loginfo.playexception.UnifiedPlayFrameworkExceptionLogInfo;
import com.ju.video.stat.Tools;
import com.ju.video.util.LogReportTools;

import java.util.ConcurrentModificationException;
import java.util.HashMap;

public class BaseLogReportUtil {
    protected static final String TAG = "BaseLogReportUtil";
    /**
     * Fallback app key: stored into appKey when appKey is null or empty at the moment the terminal
     * reporter is first created.
     */
    public static final String JUUI_APP_KEY = "YOUR_APP_KEY";
    /**
     * Sent under the Version key by reportBeanInfo, reportLoading, reportComponentOk and
     * reportAdError.
     */
    private static final String VERSION_LOGREPORT = "1.5";
    private static final String VERSION_INTERFACE_LOGREPORT = "1.4";

    /**
     * Sent under JuuiVersion only by reportBeanInfo, and by reportAdError when its KeyInfo is
     * non-null.
     */
    private static final String JUUI_VERSION_LOGREPORT = "1.3";

    /**
     * Default play url for reportBeanInfo; a PATCH vendor or a non-empty hproxyRealCdnUrl replaces
     * it there.
     */
    private String videoUrl;
    /**
     * Sent as strings under the width and hight keys by setVideoInfo.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Created on first use by reportLog or checkTerminalReporter and reused afterwards, so the
     * context and appKey passed at creation stay in effect.
     */
    private Reporter mTerminalLogReporter;

    /**
     * Read only when the terminal reporter is created; changing it afterwards has no effect on the
     * existing reporter.
     */
    private String appKey;

    /**
     * Map keys and code values for the reports. eventType and eventPos together mark the event:
     * reportError uses 030/001, reportLoading 030/004, reportAdError 030/007 and reportComponentOk
     * 060/001.
     */
    public static class ReportKey {
        /**
         * code : 30投放 60底座
         */
        public static final String EVENT_TYPE = "eventType";
        public static final String EVENT_TYPE_CODE = "030";
        public static final String EVENT_TYPE_PLAY = EVENT_TYPE_CODE;
        public static final String EVENT_COMPONENT_OK_TYPE = "060";
        public static final String EVENT_COMPONENT_OK_POS = "001";
        public static final String EVENT_FREE_BUT_AD = "007";

        public static final String EVENT_POS = "eventPos";
        public static final String EVENT_PLAYER_POS_CODE = "001";
        public static final String EVENT_LOADING_POS_CODE = "004";

        /**
         * Value format is relative time and UTC time joined by a comma, for example "5000,42".
         */
        public static final String EVENT_TIME = "eventTime";
        public static final String VERSION = "Version";

        public static final String JUUI_VERSION = "JuuiVersion";
        public static final String DEVICE_CODE = "DeviceCode";
        public static final String DEVICE_MESSAGE = "DeviceMessage";
        public static final String DEVICE_ID = "DeviceId";
        public static final String VERSION_CODE = "PFAPPCode";
        public static final String VERSION_NAME = "VersionName";
        public static final String CUSTOMER_ID = "CustomerId";
        public static final String SUBSCRIBER_ID = "SubscriberId";

        public static final String WIDTH = "width";
        public static final String HIGHT = "hight";
        public static final String EXCEPTION_INFO = "exceptionInfo";
        public static final String Third_VIDEO_MSG = "thirdvideomsg";
        public static final String RESOLUTION = "resolution";

        public static final String PLAY_TYPE = "playType";
        public static final String PAY_TYPE = "payType";
        public static final String VENDER_NAME = "venderName";
        public static final String EXCEPTION_TYPE = "exceptionType";
        public static final String EXCEPTION_MESSAGE = "exceptionMessage";
        public static final String PACKAGENAME = "packageName";
        public static final String SCENE = "scene";
        public static final String PRODUCTNAME = "ProductName";
        public static final String VENDER_ID = "venderId";
        public static final String HISENSE_VENDER_ID = "hisenseVenderId";
        public static final String HISENSE_PROVIDER_ID = "hisenseProvider";
        public static final String QIYI_VERSION = "qiyiVersion";
        public static final String YOUKU_VERSION = "youkuVersion";
        public static final String TENCENT_VERSION = "tencentVersion";
        public static final String HPROXY_VERSION = "HproxyVersion";
        public static final String VIDEO_ID = "videoId";
        public static final String Third_VIDEO_ID = "thirdVideoId";
        public static final String SECOND_VENDER_ID = "secondvender";
        public static final String PROGRAMID = "programid";
        public static final String EPISODEID = "episodeid";
        public static final String IS_DRM = "isDrm";
        public static final String MEDIA_ID = "mediaid";
        public static final String THIRD_MEDIA_ID = "thirdmediaid";
        public static final String MEDIA_TYPE = "mediatype";
        /**
         * reportError always sets this key to "1".
         */
        public static final String ACTION_EXCEPTION_YPE = "ActionType";
        /**
         * reportError fills this from its type argument, which also ends up in ExceptionMsg.
         */
        public static final String EXCEPTION_RETRYCOUNT = "retryCount";
        /**
         * reportError sends "what,extra" of the error info here; reportLoading sends the caller's
         * code unchanged.
         */
        public static final String EXCEPTION_CODE = "ExceptionCode";

        public static final String EXCEPTIN_MSG = "ExceptionMsg";

        public static final String KEY_PLAY_URL = "playurl";
        public static final String KEY_PLAY_RANDOM_ID = "playrandomid";
        public static final String KEY_API_VERSION = "apiversion";

        public static final String KEY_AD_VENDER = "advender";
        public static final String EXCEPTION_SCENE = "exceptionscene";
        public static final String KEY_PLAYER_TYPE = "playertype";

        public static final String IS_LOCAL = "islocal";
        public static final String PLAY_SEQUENCE_ID = "playsequenceid";
        public static final String PLUGIN_INFO_VERSION = "plugininfoversion";

    }

    ;

    /**
     * Shared accumulator for the error path. setVideoInfo and reportPlayError fill it, and
     * reportBeanInfo completes it. reportLog clears it only after a successful terminal report, so
     * fields left from a failed report carry into the next one. reportLoading and setVideoUrl also
     * read it.
     */
    protected final HashMap<String, String> videoInfo = new HashMap<>();
    /**
     * volatile so a reference published under the class lock is seen fully constructed by other
     * threads.
     */
    private static volatile BaseLogReportUtil instance;

    /**
     * Private so getInstance is the only way to obtain an instance.
     */
    private BaseLogReportUtil() {
        super();
    }

    /**
     * Takes the class lock on every call, so two racing threads cannot both see null and create
     * two instances.
     */
    public static BaseLogReportUtil getInstance() {
        synchronized (BaseLogReportUtil.class) {
            if (instance == null) {
                instance = new BaseLogReportUtil();
            }
        }
        return instance;
    }

    /**
     * Caller entries overwrite any same-named keys already in videoInfo before the combined map is
     * reported. Synchronized on the instance, like reportError and reportAdError.
     */
    public synchronized void reportPlayError(HashMap<String, String> hashMap, Context context) {
        LogUtil.i(TAG, "reportPlayError: ", hashMap);
        videoInfo.putAll(hashMap);
        reportBeanInfo(context);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Reads each field from the given map through BaseTools getters and stores it under the
     * ReportKey names. Every getter runs before the first put, so an exception from a getter
     * leaves videoInfo unchanged. The exception is printed and not rethrown.
     */
    public void setVideoInfo(HashMap<String, String> hashMap, KeyInfo extra) {

        try {
            String videoId = BaseTools.getVideoId(hashMap);
            String programId = BaseTools.getProgramId(hashMap);
            String episodeId = BaseTools.getEpisodeId(hashMap);
            String thirdVideoId = BaseTools.getThirdVideoId(hashMap);
            String venderId = BaseTools.getVenderId(hashMap);
            String vernderName = BaseTools.getVenderName(hashMap);
            String playType = String.valueOf(BaseTools.getPlayType(hashMap));
            String payType = String.valueOf(BaseTools.getIsBuied(hashMap));
            String packageName = BaseTools.getPackageName(hashMap);
            String productName = BaseTools.getProductName(hashMap);
            String scene = BaseTools.getScene(hashMap);
            String hisnseVenderId = BaseTools.getHisnseVenderId(hashMap);
            String hisenseProvider = BaseTools.getHisenseProvider(hashMap);
            String isDrm = BaseTools.getIsDrm(hashMap);

            String secondVenderId = BaseTools.getSecondVenderId(hashMap);
            String playSequenceId = BaseTools.getPlaySequenceId(hashMap);
            String isLocal = BaseTools.getIsLocal(hashMap);
            String thirdMediaId = BaseTools.getThirdMediaId(hashMap);

            String mediaId = BaseTools.getMediaId(hashMap);
            String mediaType = BaseTools.getMediaType(hashMap);


            // Dimensions come from the instance fields, not from the incoming map.
            videoInfo.put(ReportKey.WIDTH, String.valueOf(videoWidth));
            videoInfo.put(ReportKey.HIGHT, String.valueOf(videoHeight));
            videoInfo.put(ReportKey.VIDEO_ID, videoId);
            videoInfo.put(ReportKey.PROGRAMID, programId);
            videoInfo.put(ReportKey.EPISODEID, episodeId);
            videoInfo.put(ReportKey.Third_VIDEO_ID, thirdVideoId);
            videoInfo.put(ReportKey.VENDER_ID, venderId);
            videoInfo.put(ReportKey.PLAY_TYPE, playType);
            videoInfo.put(ReportKey.PAY_TYPE, payType);
            videoInfo.put(ReportKey.VENDER_NAME, vernderName);
            videoInfo.put(ReportKey.PACKAGENAME, packageName);
            videoInfo.put(ReportKey.SCENE, scene);
            videoInfo.put(ReportKey.PRODUCTNAME, productName);

            videoInfo.put(ReportKey.HISENSE_VENDER_ID, hisnseVenderId);
            videoInfo.put(ReportKey.HISENSE_PROVIDER_ID, hisenseProvider);
            videoInfo.put(ReportKey.IS_DRM, isDrm);

            videoInfo.put(ReportKey.MEDIA_ID, mediaId);
            videoInfo.put(ReportKey.THIRD_MEDIA_ID, thirdMediaId);
            videoInfo.put(ReportKey.MEDIA_TYPE, mediaType);


            videoInfo.put(ReportKey.SECOND_VENDER_ID, secondVenderId);
            videoInfo.put(ReportKey.PLAY_SEQUENCE_ID, playSequenceId);
            videoInfo.put(ReportKey.IS_LOCAL, isLocal);

            // With a null extra, the player version fields, customer and subscriber ids and plugin
            // version are not written by this call.
            if (extra != null) {
                videoInfo.put(ReportKey.QIYI_VERSION, extra.qiyiVersion);
                videoInfo.put(ReportKey.TENCENT_VERSION, extra.tencentVersion);
                videoInfo.put(ReportKey.YOUKU_VERSION, extra.youkuVersion);
                videoInfo.put(ReportKey.HPROXY_VERSION, extra.hproxyVersion);

                videoInfo.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
                videoInfo.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
                videoInfo.put(ReportKey.PLUGIN_INFO_VERSION, extra.pluginVersion);
            }

            LogUtil.i(TAG, ">>>setVideoInfo:", videoInfo);

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    /**
     * Precondition: errorInfo and extra must both be non-null, since each is dereferenced before
     * any check. The type argument is reported twice: as the retry count and as the second half of
     * ExceptionMsg.
     */
    public synchronized void reportError(BaseErrorInfo errorInfo, int type, Context context, KeyInfo extra) {

        LogUtil.i(TAG, "reportError: ", errorInfo);

        // Example: what -38 and extra 0 give "-38,0". Likewise, vendorId "12" with type 2 gives
        // ExceptionMsg "12,2".
        String errorCode = errorInfo.what + "," + errorInfo.extra;
        String exceptionMsg = extra.vendorId + "," + type;
        String exceptionText = errorInfo.message;
        String exceptionType = String.valueOf(errorInfo.type);
        // Uses the app version when the KeyInfo carries no api version (null or empty).
        String apiVersion = TextUtils.isEmpty(extra.apiVersion) ? Tools.getAppVersion() : extra.apiVersion;

        HashMap<String, String> map = new HashMap<String, String>();
        map.put(ReportKey.EXCEPTION_RETRYCOUNT, String.valueOf(type));
        map.put(ReportKey.ACTION_EXCEPTION_YPE, "1");
        map.put(ReportKey.EXCEPTION_CODE, errorCode);
        map.put(ReportKey.EXCEPTIN_MSG, exceptionMsg);
        map.put(ReportKey.EXCEPTION_MESSAGE, exceptionText);
        map.put(ReportKey.EXCEPTION_TYPE, exceptionType);
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_PLAY);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_PLAYER_POS_CODE);
        map.put(ReportKey.KEY_API_VERSION, apiVersion);

        // Must run before reportPlayError, because reportPlayError sends and clears videoInfo;
        // running it afterwards would leave the video fields for the next report.
        setVideoInfo(getVideoInfo(extra), extra);

        reportPlayError(map, context);
    }

    /**
     * Copies KeyInfo values into a new map under the key names that setVideoInfo reads back
     * through BaseTools. Later puts win over earlier ones: fixed fields first, then info.urls,
     * then the remaining fields, and info.extras last. A null info yields an empty map.
     */
    private final HashMap<String, String> getVideoInfo(KeyInfo info) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (null == info) {
            return hashMap;
        }
        hashMap.put("Vender", info.license);
        // Example: type 3 becomes "3", and isBuy true becomes "1".
        hashMap.put("playType", info.type + "");
        hashMap.put("IsBuied", info.isBuy ? "1" : "0");
        hashMap.put("PackageName", info.packageName);
        hashMap.put("ProductName", info.productCode);
        hashMap.put("Scene", info.sence + "");
        hashMap.put("VenderId", info.vendorId);

        hashMap.put(ReportKey.SECOND_VENDER_ID, info.secondVendorId);
        hashMap.put(ReportKey.PLAY_SEQUENCE_ID, info.playSequenceId);
        hashMap.put(ReportKey.IS_LOCAL, info.isLocal);

        // Any url entry whose key matches a field put after this line is overwritten by that
        // field.
        hashMap.putAll(info.urls);

        // String concatenation turns a null extra into the text "null", which checkValue does not
        // replace because it is not empty.
        hashMap.put("HisenseVenderId", info.getExtra("HisenseVenderId") + "");
        hashMap.put("HisenseProviderId", info.getExtra("HisenseProviderId") + "");

        String videoId = info.videoId;
        LogUtil.i(TAG, "before info.thirdMediaId=", info.thirdMediaId, " videoId=", videoId);
        // A null, empty or "0" videoId means the program id is sent as ThirdVideoId with VideoId
        // "0". Example: videoId "" with programId "p9" gives VideoId "0" and ThirdVideoId "p9";
        // videoId "123" gives VideoId "123" and ThirdVideoId "0".
        if (videoId == null || "0".equals(videoId) || TextUtils.isEmpty(videoId)) {//第三方传递的是节目id
            hashMap.put("VideoId", "0");
            hashMap.put("ThirdVideoId", info.programId);
        } else {//第三方传递的是视频id
            hashMap.put("VideoId", videoId);
            hashMap.put("ThirdVideoId", "0");
        }

        hashMap.put("ProgramId", info.programId);
        hashMap.put("EpisodeId", info.episodeId);

        hashMap.put(ReportKey.IS_DRM, info.isDrm);

        // "0" is passed to KeyInfo.fixStrVal as the fallback for the three media fields.
        hashMap.put(ReportKey.MEDIA_ID, KeyInfo.fixStrVal(info.mediaId, "0"));
        hashMap.put(ReportKey.MEDIA_TYPE, KeyInfo.fixStrVal(info.mediaType, "0"));
        hashMap.put(ReportKey.THIRD_MEDIA_ID, KeyInfo.fixStrVal(info.thirdMediaId, "0"));

        // Extras are merged last, so they override any key set above. If a
        // ConcurrentModificationException interrupts the copy, a clone of the extras is merged
        // instead. Entries copied before the interruption remain in the result either way.
        final HashMap<String, String> extras = info.extras;
        if (extras != null) {
            try {
                if (!extras.isEmpty())
                    hashMap.putAll(extras);
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
                HashMap<String, String> extras1 = (HashMap<String, String>) info.extras.clone();
                if (extras1 != null && !extras1.isEmpty()) {
                    hashMap.putAll(extras1);
                }
            }
        }

        return hashMap;
    }


    /**
     * Adds the common fields to videoInfo, chooses the play url, reports through LogReporter
     * first, stores the returned sequence id, and then sends everything through the terminal
     * reporter. Any exception is printed and swallowed. If that happens before reportLog runs,
     * videoInfo keeps its fields.
     */
    private void reportBeanInfo(Context context) {
        if (videoInfo == null) {
            return;
        }
        try {
            String versionCode = Tools.getAppVersionCode();
            String versionName = Tools.getAppVersion();
            String deviceCode = Tools.getDeviceVersion();
            String deviceMessage = Tools.getDeviceMessage();
            String deviceId = Tools.getDeviceId();
            String relTime = String.valueOf(Tools.getRelTime());
            String utcTimeString = String.valueOf(Tools.getUTCTime());
            // Example: relTime 5000 and UTC 42 give "5000,42".
            String eventTimeShow = relTime + "," + utcTimeString;

            videoInfo.put(ReportKey.VERSION, VERSION_LOGREPORT);
            videoInfo.put(ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);

            videoInfo.put(ReportKey.DEVICE_CODE, deviceCode);
            videoInfo.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
            videoInfo.put(ReportKey.DEVICE_ID, deviceId);

            videoInfo.put(ReportKey.VERSION_CODE, versionCode);
            videoInfo.put(ReportKey.VERSION_NAME, versionName);

            videoInfo.put(ReportKey.EVENT_TIME, eventTimeShow);

            // Receives the live videoInfo map, not a copy.
            ComponentNoEnoughSpaceRecord.getInstance().reportErrorLog(videoInfo);

            // Url precedence, lowest to highest: videoUrl, then the patch url when the vendor id
            // is exactly "PATCH", then a non-empty hproxyRealCdnUrl.
            String usePlayUrl = videoUrl;
            String venderId = Tools.getVenderId(videoInfo);
            if (TextUtils.equals(venderId, "PATCH")) {
                usePlayUrl = Tools.getPatchUrlSafely(videoInfo);
            }
            // the real CDN url from hproxy takes precedence when set
            if (!TextUtils.isEmpty(hproxyRealCdnUrl)) {
                usePlayUrl = hproxyRealCdnUrl;
            }

            videoInfo.put(ReportKey.KEY_PLAY_URL, usePlayUrl);
            // seqId is null when report030001 fails. The null is stored under "seqid", and
            // reportLog's checkValue later turns it into "N".
            String seqId = report030001(context);

            videoInfo.put("seqid", seqId);

            reportLog(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * checkValue rewrites empty values in videoInfo itself to "N" before the copy is made. Both
     * this report and the later terminal report therefore carry "N". Only the copy goes through
     * MapValueToLowerCase. Returns null on an empty map or any exception, including one from
     * checkReportState.
     */
    private String report030001(final Context context) {

        LogUtil.i(TAG, "report030001");
        HashMap<String, String> extraObjMap = new HashMap<String, String>(checkValue(videoInfo));
        if (extraObjMap.isEmpty()) {
            return null;
        }

        extraObjMap = LogReportTools.MapValueToLowerCase(extraObjMap);

        String seqId = null;
        try {
            LogReportTools.checkReportState();

            UnifiedPlayFrameworkExceptionLogInfo unifiedPlayFrameworkExceptionLogInfo = new UnifiedPlayFrameworkExceptionLogInfo.Builder()
                    .extraObjMethod(extraObjMap).build();

            // The sequence id is read from the built log info after it has been handed to
            // LogReporter.
            LogReporter.getInstance().report(unifiedPlayFrameworkExceptionLogInfo);

            if (unifiedPlayFrameworkExceptionLogInfo != null) {
                seqId = unifiedPlayFrameworkExceptionLogInfo.getSeqIdString();
            }
            LogUtil.i(TAG, "report030001 unifiedPlayFrameworkExceptionLogInfo:", unifiedPlayFrameworkExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030001 exception:", e.getMessage());
        }

        return seqId;
    }

    /**
     * Lazily creates the terminal reporter in the same way as checkTerminalReporter, then sends a
     * copy of videoInfo with empty values set to "N". Clearing videoInfo afterwards makes the next
     * error report start from an empty map. When no reporter is obtained, nothing is sent and
     * videoInfo keeps its fields.
     */
    private void reportLog(Context context) {
        if (mTerminalLogReporter == null) {
            if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(appKey)) {
                LogUtil.e(TAG, "can not find app key in media info & init params.");
                appKey = JUUI_APP_KEY;
            }

            String deviceId = Tools.getDeviceId();
            String versionCode = String.valueOf(Tools.getAppVersionCode());
            // The reporter is looked up by appKey on the ReportManager built from this context,
            // device id and version code.
            mTerminalLogReporter = ReportManager.getInstance(context, deviceId, versionCode).getReporter(appKey);
            LogUtil.i(TAG, "mTerminalLogReporter", mTerminalLogReporter, "appkey", appKey, "getDeviceId", deviceId);
        }
        if (mTerminalLogReporter != null) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.putAll(checkValue(videoInfo));
            LogUtil.i(TAG, "updata :", map);
            mTerminalLogReporter.constantlyReport(map);
            videoInfo.clear();
        }
    }

    /**
     * Builds a fresh map and does not modify videoInfo. Video id, third video id, pay type,
     * product name and scene are read from videoInfo through Tools getters, so they reflect
     * whatever is left there, which is nothing after reportLog has cleared it. Empty values are
     * sent as they are because checkValue is not applied. Only the terminal channel is used, with
     * no sequence id.
     */
    public void reportLoading(Context context, String exceptionCode, String exceptionMsg, KeyInfo extra) {
        Reporter reporter = checkTerminalReporter(context);
        if (reporter == null) {
            LogUtil.i(TAG, "reportAccountException for reporter is null");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();

        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();

        String eventTimeShow = Tools.getRelTime() + "," + Tools.getUTCTime();

        map.put(ReportKey.VERSION, VERSION_LOGREPORT);

        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());

        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTimeShow);

        // With a null extra, only the device, version, time and exception fields are sent.
        if (extra != null) {

            String videoId = Tools.getVideoId(videoInfo);
            String thirdVideoId = Tools.getThirdVideoId(videoInfo);
            Tools.getVenderId(videoInfo);
            String payType = String.valueOf(Tools.getIsBuied(videoInfo));
            String productName = Tools.getProductName(videoInfo);
            String scene = Tools.getScene(videoInfo);
            String hisnseVenderId = Tools.getHisnseVenderId(videoInfo);
            String hisenseProvider = Tools.getHisenseProvider(videoInfo);

            map.put(ReportKey.EPISODEID, extra.episodeId);
            map.put(ReportKey.PROGRAMID, extra.programId);
            map.put(ReportKey.PLAY_TYPE, extra.type + "");
            map.put(ReportKey.EXCEPTION_INFO, extra.title);

            map.put(ReportKey.VIDEO_ID, videoId);
            map.put(ReportKey.Third_VIDEO_ID, thirdVideoId);
            // The vendor id and vendor name come from extra, not from videoInfo.
            map.put(ReportKey.VENDER_ID, extra.vendorId);

            map.put(ReportKey.SECOND_VENDER_ID, extra.secondVendorId);
            map.put(ReportKey.PLAY_SEQUENCE_ID, extra.playSequenceId);
            map.put(ReportKey.IS_LOCAL, extra.isLocal);

            map.put(ReportKey.PAY_TYPE, payType);
            map.put(ReportKey.VENDER_NAME, extra.license);
            map.put(ReportKey.SCENE, scene);
            map.put(ReportKey.PRODUCTNAME, productName);
            map.put(ReportKey.HISENSE_VENDER_ID, hisnseVenderId);
            map.put(ReportKey.HISENSE_PROVIDER_ID, hisenseProvider);
            map.put(ReportKey.PLUGIN_INFO_VERSION, extra.pluginVersion);
        }

        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_PLAY);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_LOADING_POS_CODE);
        map.put(ReportKey.EXCEPTIN_MSG, exceptionMsg);
        map.put(ReportKey.EXCEPTION_CODE, exceptionCode);

        mTerminalLogReporter.constantlyReport(map);
        LogUtil.i(TAG, "report Loading exception :", map);

    }

    /**
     * @param context
     * @param map:HashMap<String,String>=【"componentState":组件当前状态:"2|3","componentErrorCode"：组件错误码,
     *                            "componentType"：组件调用类型,"componentPackageName"：组件包名】。
     */
    public void reportComponentOk(Context context, HashMap<String, String> map) {
        // Sends common device and version fields plus the caller's map, first through report060001
        // to get a sequence id and then through the terminal reporter. map must be non-null, since
        // putAll on null throws. No eventTime field is added on this path.
        Reporter reporter = checkTerminalReporter(context);
        if (reporter == null) {
            LogUtil.i(TAG, "reportComponentOk for reporter is null");
            return;
        }
        HashMap<String, String> mapInfo = new HashMap<String, String>();

        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();

        mapInfo.put(ReportKey.VERSION, VERSION_LOGREPORT);

        mapInfo.put(ReportKey.DEVICE_CODE, deviceCode);
        mapInfo.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        mapInfo.put(ReportKey.DEVICE_ID, deviceId);

        mapInfo.put(ReportKey.VERSION_CODE, versionCode);
        mapInfo.put(ReportKey.VERSION_NAME, versionName);

        mapInfo.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_COMPONENT_OK_TYPE);
        mapInfo.put(ReportKey.EVENT_POS, ReportKey.EVENT_COMPONENT_OK_POS);
        // Merged last, so caller entries override any common field or event code with the same
        // key.
        mapInfo.putAll(map);

        String seqId = report060001(mapInfo);
        // A failed report060001 stores null here; no checkValue runs, so the null is sent as it
        // is.
        mapInfo.put("seqid", seqId);

        mTerminalLogReporter.constantlyReport(mapInfo);
        LogUtil.i(TAG, "reportComponentOk :", mapInfo);

    }

    /**
     * Builds a fresh map from extra only, leaving videoInfo untouched. With a null extra, only the
     * device, time, event and ad fields remain. The report goes through report030007 for a
     * sequence id and then through the terminal reporter.
     */
    public synchronized void reportAdError(Context context, KeyInfo extra, String exceptionMsg, String sence, String adVender) {
        Reporter reporter = checkTerminalReporter(context);
        if (reporter == null) {
            LogUtil.i(TAG, "reportAdError for reporter is null");
            return;
        }

        HashMap<String, String> map = new HashMap<String, String>();

        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();

        String eventTimeShow = Tools.getRelTime() + "," + Tools.getUTCTime();

        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());

        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTimeShow);


        if (extra != null) {
            map.put(ReportKey.EPISODEID, extra.episodeId);
            map.put(ReportKey.PROGRAMID, extra.programId);
            // On this path the third video id comes from thirdMediaId, unlike the error path,
            // which derives it from videoId and programId.
            map.put(ReportKey.Third_VIDEO_ID, extra.thirdMediaId);
            map.put(ReportKey.VENDER_ID, extra.vendorId);

            map.put(ReportKey.SECOND_VENDER_ID, extra.secondVendorId);
            map.put(ReportKey.PLAY_SEQUENCE_ID, extra.playSequenceId);
            map.put(ReportKey.IS_LOCAL, extra.isLocal);

            map.put(ReportKey.VENDER_NAME, extra.license);
            map.put(ReportKey.PRODUCTNAME, extra.productCode);
            map.put(ReportKey.PLUGIN_INFO_VERSION, extra.pluginVersion);
            map.put(ReportKey.PACKAGENAME, extra.packageName);

            map.put(ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);
            map.put(ReportKey.QIYI_VERSION, extra.qiyiVersion);
            map.put(ReportKey.YOUKU_VERSION, extra.youkuVersion);
            map.put(ReportKey.TENCENT_VERSION, extra.tencentVersion);
            map.put(ReportKey.HPROXY_VERSION, extra.hproxyVersion);

            map.put(ReportKey.KEY_API_VERSION, extra.apiVersion);
            map.put(ReportKey.KEY_PLAYER_TYPE, extra.playerType);

            map.put(ReportKey.PLAY_TYPE, extra.type + "");
        }

        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_PLAY);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_FREE_BUT_AD);
        map.put(ReportKey.EXCEPTIN_MSG, exceptionMsg);
        // The sence and adVender arguments are stored as given, even when null or empty.
        map.put(ReportKey.EXCEPTION_SCENE, sence);
        map.put(ReportKey.KEY_AD_VENDER, adVender);

        String seqId = report030007(map, context);
        map.put("seqid", seqId);

        mTerminalLogReporter.constantlyReport(map);
        LogUtil.i(TAG, "report adError map :", map);
    }

    /**
     * Returns null for a null map or when any step throws; the exception message is logged. The
     * reassignment to the lower-case result changes only this local variable, not the caller's
     * reference.
     */
    private String report030007(HashMap<String, String> map, Context context) {
        String seqId = null;
        if (map == null) {
            return null;
        }
        // Only the map returned here is given to the log-info builder.
        map = LogReportTools.MapValueToLowerCase(map);
        try {
            LogReportTools.checkReportState();
            FreeAdButPlayAdLogInfo freeAdButPlayAdLogInfo = new FreeAdButPlayAdLogInfo.Builder()
                    .extraObjMethod(map).build();

            LogReporter.getInstance().report(freeAdButPlayAdLogInfo);

            if (freeAdButPlayAdLogInfo != null) {
                seqId = freeAdButPlayAdLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report030007 freeAdButPlayAdLogInfo:", freeAdButPlayAdLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030007 exception:", e.getMessage());
        }

        return seqId;
    }

    //组件初始化成功
    private String report060001(HashMap<String, String> map) {
        // Same pattern as report030007 with a different log-info type: lower-case conversion,
        // state check, build, report, and the sequence id or null.
        String seqId = null;
        LogUtil.d(TAG, "report060001 start");
        if (map == null) {
            return null;
        }
        map = LogReportTools.MapValueToLowerCase(map);
        try {
            LogReportTools.checkReportState();
            NoEnoughDiskSpaceExceptionLogInfo noEnoughDiskSpaceExceptionLogInfo = new NoEnoughDiskSpaceExceptionLogInfo.Builder()
                    .extraObjMethod(map).build();

            LogReporter.getInstance().report(noEnoughDiskSpaceExceptionLogInfo);
            if (noEnoughDiskSpaceExceptionLogInfo != null) {
                seqId = noEnoughDiskSpaceExceptionLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report060001 noEnoughDiskSpaceExceptionLogInfo:", noEnoughDiskSpaceExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report060001 exception:", e.getMessage());
        }

        return seqId;
    }

    /**
     * Returns null without creating anything when context is null. Otherwise it creates the
     * terminal reporter once and returns the cached one on later calls, whatever context is passed
     * then.
     */
    private Reporter checkTerminalReporter(Context context) {
        if (null == context) {
            LogUtil.e(TAG, " context is null when report account exception");
            return null;
        }

        if (mTerminalLogReporter == null) {
            // The fallback key is written into appKey, so later reads of appKey also see
            // JUUI_APP_KEY.
            if (TextUtils.isEmpty(appKey) && TextUtils.isEmpty(appKey)) {
                LogUtil.e(TAG, "can not find app key in media info & init params.");
                appKey = JUUI_APP_KEY;
            }

            String deviceId = Tools.getDeviceId();
            String versionCode = String.valueOf(Tools.getAppVersionCode());
            mTerminalLogReporter = ReportManager.getInstance(context, deviceId, versionCode).getReporter(appKey);
            LogUtil.i(TAG, "mTerminalLogReporter", mTerminalLogReporter, "appkey", appKey, "getDeviceId", deviceId);
        }

        return mTerminalLogReporter;
    }

    /**
     * Mutates and returns the same map. Example: {a:"", b:null, c:"x"} becomes {a:"N", b:"N",
     * c:"x"}. Only values of existing keys are replaced, so the map's structure does not change
     * while its key set is being iterated.
     */
    public HashMap<String, String> checkValue(HashMap<String, String> values) {

        for (String key : values.keySet()) {
            if (TextUtils.isEmpty(values.get(key))) {
                values.put(key, "N");
            }
        }

        return values;
    }


    /**
     * The result of Tools.getUrlSafely is kept until the next call and used by every later
     * reportBeanInfo.
     */
    public void setVideoUrl(String url) {
        LogUtil.v(TAG, "setVideoUrl: ", url);
        videoUrl = Tools.getUrlSafely(videoInfo, url);
    }

    /**
     * Nothing in this class resets this field. Once it is set non-empty, it overrides the play url
     * in every later error report until it is set to null or empty.
     */
    private String hproxyRealCdnUrl;

    public void setHproxyRealCdnUrl(String hproxyCdnUrl) {
        this.hproxyRealCdnUrl = hproxyCdnUrl;
    }

}
