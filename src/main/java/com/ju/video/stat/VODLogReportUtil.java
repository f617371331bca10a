/*
 * Collects playback, interface, account, plugin and loading events into key/value maps and sends
 * them over two log channels. The first is the v2 LogReporter, whose log-info objects return a
 * sequence id. The second is a terminal Reporter from ReportManager, created on first use.
 * Play-error and interface-error reports build up fields in the shared videoInfo map through
 * setVideoInfo, filterNullMap and checkReportBean, get a seq id from report030001 or report040001,
 * and are then sent by reportLog, which clears the map. The account, plugin, loading and
 * definition-lack paths build a new map on each call and do not change videoInfo; reportLoading
 * only reads from it. Video size and URL must be set before an error report for those fields to
 * carry real values.
 */
package com.ju.video.stat;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playexception.DefinitionLackExceptionLogInfo;
import com.ju.loginfo.playexception.DownloadProxyExceptionLogInfo;
import com.ju.loginfo.playexception.InterfaceExceptionLogInfo;
import com.ju.loginfo.playexception.PurchasedPreviewExceptionLogInfo;
import com.ju.loginfo.playexception.StartTimeLogInfo;
import com.ju.loginfo.playexception.SwitchDefinitionDurationLogInfo;
import com.ju.loginfo.playexception.UnifiedPlayFrameworkExceptionLogInfo;
import com.ju.video.ext.IExt;
import com.ju.video.ext.IQiyiExt;
import com.ju.video.ext.ITencentExt;
import com.ju.video.ext.IYoukuExt;
import com.ju.video.play.model.BaseLogReportUtil;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.KeyInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.PlayerInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.LogReportTools;
import com.ju.video.vendor.hisense.IHisenseExt;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 1、push 业务日志
 * 2、记录业务日志seqid
 * 3、上报业务日志
 */
public class VODLogReportUtil {
    /**
     * Last-resort app key used by reportLog and checkTerminalReporter when neither setAppKey nor
     * SDKManager.getAppKey supplied a non-empty key.
     */
    public static final String JUUI_APP_KEY = "YOUR_JUUI_APP_KEY";
    protected static final String TAG = VODLogReportUtil.class.getSimpleName();

    /**
     * Written by the init/login exception map for fields it has no source for, and for vendor SDK
     * versions whose extension is not present.
     */
    private static final String REPORT_DEFAULT_VALUE = "-1";

    /**
     * Version 2.0 goes on play, account, plugin and loading maps. 1.3 fills the JuuiVersion field.
     * 1.4 is the Version value written by reportInterfaceBeanInfo for interface-error reports.
     */
    private static final String VERSION_LOGREPORT = "2.0";
    private static final String JUUI_VERSION_LOGREPORT = "1.3";
    private static final String VERSION_INTERFACE_LOGREPORT = "1.4";

    /**
     * Created on the first getInstance call; the constructor is private, so this is the only
     * instance.
     */
    private static volatile VODLogReportUtil instance = null;
    private static final Object LOCK = new Object();

    /**
     * Created once by reportLog or checkTerminalReporter and reused afterwards. Once it exists,
     * appKey is no longer read, so a later setAppKey does not change where reports go.
     */
    private Reporter mTerminalLogReporter;

    /**
     * Accumulation map shared by play and interface reports. As a ConcurrentHashMap it rejects
     * null keys and values, which is why writes go through putVideoInfoValue or filterNullMap;
     * both turn empty values into N. reportLog clears it after each terminal report, but the
     * report03000x methods leave it filled.
     */
    protected final ConcurrentHashMap<String, String> videoInfo = new ConcurrentHashMap<>();
    /**
     * Default playurl for error reports, set by setVideoUrl. The patch URL or hproxyRealCdnUrl
     * replaces it when those apply.
     */
    protected String videoUrl;

    /**
     * When still empty at the first report, this is filled from SDKManager.getAppKey or
     * JUUI_APP_KEY and keeps that value.
     */
    private String appKey;

    /**
     * When non-empty, this wins over both videoUrl and the patch URL as the playurl field in
     * reportError and report030002.
     */
    protected String hproxyRealCdnUrl;

    private VODLogReportUtil() {
    }

    /**
     * Locks the class monitor on every call, so concurrent first calls still create only one
     * instance.
     */
    public static VODLogReportUtil getInstance() {
        synchronized (VODLogReportUtil.class) {
            if (instance == null) {
                instance = new VODLogReportUtil();
            }
        }
        return instance;
    }

    /**
     * Field names and code values used in the report maps. Some constants share a string:
     * ACTION_EXCEPTION_YPE and ACTION_TYPE are both ActionType, EVENT_TYPE_CODE and
     * EVENT_TYPE_PLAY are both 030, and several position codes are 001. Writing either name of
     * such a pair therefore sets the same map entry.
     */
    public static class ReportKey {
        public static final String ACCESSORY_MEDIA = "accessoryMedia";
        public static final String ACTION_EXCEPTION_YPE = "ActionType";
        public static final String ACTION_TYPE = "ActionType";
        public static final String APPTYPE = "AppType";
        public static final String CUSTOMER_ID = "CustomerId";
        public static final String EVENT_POS = "eventPos";
        public static final String EVENT_TIME = "eventTime";
        public static final String EVENT_TYPE = "eventType";
        public static final String EXCEPTIN_MSG = "ExceptionMsg";
        public static final String EXCEPTION_CODE = "ExceptionCode";
        public static final String EXCEPTION_NAME = "ExceptionName";
        public static final String EXCEPTION_INFO = "exceptionInfo";
        public static final String SUBREASON = "subReason";
        public static final String DEVICE_CODE = "DeviceCode";
        public static final String DEVICE_ID = "DeviceId";
        public static final String DEVICE_MESSAGE = "DeviceMessage";
        public static final String EPISODEID = "episodeid";
        public static final String PROGRAMID = "programid";
        public static final String VIDEO_ID = "videoId";
        public static final String Third_VIDEO_ID = "thirdVideoId";
        public static final String PLAY_TYPE = "playType";
        public static final String VENDER_NAME = "venderName";
        public static final String VENDER_ID = "venderId";
        public static final String SECOND_VENDER_ID = "secondvender";
        public static final String PLAY_SEQUENCE_ID = "playsequenceid";
        public static final String IS_LOCAL = "islocal";
        public static final String PAY_TYPE = "payType";
        public static final String SINGLE_BUYED = "singleBuyed";
        public static final String MEDIA_ID = "mediaid";
        public static final String THIRD_MEDIA_ID = "thirdmediaid";
        public static final String MEDIA_TYPE = "mediatype";
        public static final String END_TYPE = "EndType";
        public static final String ERROR_NAME = "errorName";
        public static final String HIGHT = "hight";
        public static final String HISENSE_PROVIDER_ID = "hisenseProvider";
        public static final String HISENSE_VENDER_ID = "hisenseVenderId";
        public static final String IS_DRM = "isDrm";
        public static final String JUUI_VERSION = "JuuiVersion";
        public static final String EXCEPTION_RETRYCOUNT = "retryCount";
        public static final String EXCEPTION_IP = "exceptionIp";
        public static final String EXCEPTION_TSID = "exceptionTsId";
        public static final String EXCEPTION_SPEED = "exceptionSpeed";
        public static final String EXCEPTION_TYPE = "exceptionType";
        public static final String LICENCE = "licence";
        public static final String LOG_STAMP = "logstamp";
        public static final String PACKAGENAME = "packageName";
        public static final String SUBSCRIBER_ID = "SubscriberId";
        public static final String PLUGIN_VERSION = "plugininfoversion";
        public static final String RESOLUTION = "resolution";
        public static final String SCENE = "scene";
        public static final String QIYI_VERSION = "qiyiVersion";
        public static final String TENCENT_VERSION = "tencentVersion";
        public static final String YOUKU_VERSION = "youkuVersion";
        public static final String HPROXY_VERSION = "HproxyVersion";
        public static final String USER_ID = "userid";
        public static final String PRODUCTNAME = "ProductName";
        public static final String PAYMENT_ID = "paymentId";
        public static final String VERSION = "Version";
        public static final String VERSION_CODE = "PFAPPCode";
        public static final String VERSION_NAME = "VersionName";
        public static final String WIDTH = "width";
        /**
         * Each reportNNNNNN method name is an event type followed by a position. For example,
         * reportDefinitionLack sets EVENT_TYPE 030 and EVENT_POS 008 and then calls report030008.
         */
        public static final String EVENT_POS_DEFINITION_LACK = "008";
        public static final String LACK_DEFINITION = "lackdefinition";
        public static final String EVENT_TYPE_CODE = "030";
        public static final String EVENT_PLAYER_POS_CODE = "001";
        public static final String EVENT_PLAYER_START_TIME = "005";
        public static final String EVENT_PLAYER_STREAMSWITCH_TIME = "006";
        public static final String EVENT_TYPE_INTERFACE = "040";
        public static final String EVENT_INTERFACE_POS_CODE = "001";
        public static final String EVENT_HPROXY_POS_CODE = "002";
        public static final String EVENT_ACCOUNT_CODE = "090";
        public static final String EVENT_ACCOUNT_POS_CODE = "001";
        public static final String EVENT_PLUGIN_POS_CODE = "001";
        public static final String EVENT_LOADING_POS_CODE= "004";
        public static final String EVENT_PLUGIN_CODE = "110";
        public static final String NEED_NO_REPORT = "NeedReport";
        public static final String EVENT_TYPE_PLAY = "030";
        public static final String KEY_PLAYER_TYPE = "playertype";
        public static final String RESOURCE_TYPE = "resourceType";
        public static final String SINGLE_VIP_ID = "singleVipId";
        public static final String INTERFACE_NAME = "interfacename";
        public static final String SOURCETYPE = "SourceType";
        public static final String SOURCEID = "SourceId";
        public static final String SOURCEDETAIL = "SourceDetail";
        public static final String OBJECTID = "ObjectId";
        public static final String OBJECTTYPE = "ObjectType";
        public static final String OBJECTDETAIL = "ObjectDetail";
        public static final String RETENTION_TIME = "retentionTime";
        public static final String REPORT_REASON = "reportreason";
        public static final String EXCEPTION_MESSAGE = "exceptionMessage";
    
    
        //新添加时间点的Key
        //1.启动业务时间
        public static final String TIME_LAUNCH = "BusinessLaunch";
        //2.切换业务时间
        public static final String TIME_SWITCH = "BusinessSwitch";
        //3.设置媒资时间
        public static final String TIME_SET_MEDIA = "BusinessSetMedia";
        //6.拉起播放时间
        public static final String TIME_LAUNCH_PLAY = "LaunchPlay";
        //7.切换播放时间
        public static final String TIME_SWITCH_PLAY = "SwitchPlay";
        //8.架构层鉴权等耗时时间
        public static final String TIME_ARCH_PREPARE = "ArchPrepare";
        //9.架构层SDK 检测时间
        public static final String TIME_ARCH_CHECK_SDK = "ArchCheckSDK";
        //10. 架构层获取广告信息时间
        public static final String TIME_ARCH_QUERY_AD = "ArchQueryAD";
        //11. 架构层修饰视频时间
        public static final String TIME_ARCH_FIX_MEDIA = "ArchFixMedia";
        //12. 释放播放器时间
        public static final String TIME_ARCH_RELEASE_PLAYER = "ArchReleasePlayer";
        //13. SDK层播放器prepare时间
        public static final String TIME_SDK_PLAYER_PREPARE = "SDKPlayerPrepare";
        //14. SDK层播放器Prepared时间
        public static final String TIME_SDK_PLAYER_PREPARED = "SDKPlayerPrepared";
        //15:媒体播放开始时间
        public static final String TIME_MEDIA_PLAY = "MediaPlay";
    }

    /**
     * Merges the caller's fields into videoInfo, adds version and device data, and sends the map
     * to the terminal reporter, which clears videoInfo. A null or empty map merges nothing, but
     * whatever videoInfo already holds is still sent.
     */
    public synchronized void reportPlayError(HashMap<String, String> map, Context context) {
        LogUtil.i(TAG, "reportPlayError: ", map);
        filterNullMap(map, videoInfo);
        reportBeanInfo(context);
    }

    /**
     * Takes effect only if called before the terminal reporter is first created by reportLog or
     * checkTerminalReporter.
     */
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    /**
     * setVideoInfo later writes width x height under the same key, replacing this value.
     */
    public void setStreamInfo(String resolution) {
        putVideoInfoValue(videoInfo, ReportKey.RESOLUTION, resolution);
    }

    /**
     * Pulls media fields out of the map with the Tools helpers and stores each one in videoInfo;
     * empty results become N. Width and height come from setVideoSize, so that call must come
     * first, otherwise they read 0 and the resolution is 0x0. Any exception stops the copy and is
     * logged, and the fields written so far stay in videoInfo.
     */
    public void setVideoInfo(HashMap<String, String> map) {
        try {
            String videoId = Tools.getVideoId(map);
            String thirdVideoId = Tools.getThirdVideoId(map);
            String venderId = Tools.getVenderId(map);
            String secondVendorId = Tools.getSecondVenderId(map);
            String playType = String.valueOf(Tools.getPlayType(map));
            String payType = String.valueOf(Tools.getIsBuied(map));
            String packagename = Tools.getPackageName(map);
            String paductName = Tools.getProductName(map);
            String scene = Tools.getScene(map);
            String hisenseVendorId = Tools.getHisnseVenderId(map);
            String hisenseProviderId = Tools.getHisenseProvider(map);
            String isDrm = Tools.getIsDrm(map);
            String thirdMediaId = Tools.getThirdMediaId(map);
            String mediaId = Tools.getMediaId(map);
            String mediaType = Tools.getMediaType(map);
            String playSequenceId = Tools.getPlaySequenceId(map);
            String isLocal = Tools.getIsLocal(map);
            String playerType = String.valueOf(Tools.getPlayerType(map));

            // With setVideoSize(1920, 1080), this writes width 1920 and hight 1080, and resolution
            // below becomes 1920x1080.
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.WIDTH, String.valueOf(videoWidth));
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.HIGHT, String.valueOf(videoHeight));
            // The same video id fills videoId, programid and episodeid.
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.VIDEO_ID, videoId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.PROGRAMID, videoId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.EPISODEID, videoId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.Third_VIDEO_ID, thirdVideoId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.MEDIA_ID, mediaId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.THIRD_MEDIA_ID, thirdMediaId);
            putVideoInfoValue(VODLogReportUtil.this.videoInfo, ReportKey.MEDIA_TYPE, mediaType);
            // venderId holds the vendor exactly as the map gave it. It is stored raw under
            // venderName below, and here it is converted through
            // com.ju.video.util.Tools.getVendorId for venderId.
            putVideoInfoValue(videoInfo, ReportKey.VENDER_ID, com.ju.video.util.Tools.getVendorId(venderId));
            putVideoInfoValue(videoInfo, ReportKey.SECOND_VENDER_ID, secondVendorId);
            putVideoInfoValue(videoInfo, ReportKey.PLAY_TYPE, playType);
            putVideoInfoValue(videoInfo, ReportKey.PAY_TYPE, payType);
            putVideoInfoValue(videoInfo, ReportKey.VENDER_NAME, venderId);
            putVideoInfoValue(videoInfo, ReportKey.PACKAGENAME, packagename);
            putVideoInfoValue(videoInfo, ReportKey.SCENE, scene);
            putVideoInfoValue(videoInfo, ReportKey.PRODUCTNAME, paductName);
            putVideoInfoValue(videoInfo, ReportKey.HISENSE_VENDER_ID, hisenseVendorId);
            putVideoInfoValue(videoInfo, ReportKey.HISENSE_PROVIDER_ID, hisenseProviderId);
            putVideoInfoValue(videoInfo, ReportKey.IS_DRM, isDrm);
            putVideoInfoValue(videoInfo, ReportKey.PLAY_SEQUENCE_ID, playSequenceId);
            putVideoInfoValue(videoInfo, ReportKey.IS_LOCAL, isLocal);
            putVideoInfoValue(videoInfo, ReportKey.RESOLUTION, videoWidth + "x" + videoHeight);
            putVideoInfoValue(videoInfo, ReportKey.KEY_PLAYER_TYPE, playerType);

            LogUtil.d(TAG, ">>>setVideoInfo:", videoInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "setVideoInfo exception ", e.getMessage());
        }
    }


    /**
     * Last size passed to setVideoSize. It is read only when setVideoInfo runs and is 0 until set.
     */
    private int videoWidth;
    private int videoHeight;

    public void setVideoSize(int videoWidth, int videoHeight) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    /**
     * Builds the error fields and rebuilds videoInfo from mediaInfo, then resolves playurl. It
     * reports the data as a 030/001 play error on the v2 channel to get a seq id, then sends the
     * same data plus that seqid to the terminal reporter through reportPlayError. That call
     * re-enters this instance's monitor, which Java allows. error must be non-null, because its
     * fields are read without a check.
     */
    public synchronized void reportError(ErrorInfo error, int retryCount, Context context, MediaInfo mediaInfo) {

        LogUtil.i(TAG, "reportError: ", error);
        // For example, what 1 and extra -38 give the code "1,-38".
        String errorCode = error.what + "," + error.extra;
        // ExceptionMsg carries the converted vendor id of the error's license, a comma, and the
        // retry count.
        String apiKey = com.ju.video.util.Tools.getVendorId(error.license) + "," + retryCount;

        String exceptionMessage = error.message;

        String exceptionType = String.valueOf(error.type);

        // 补全错误号
        HashMap<String, String> map = new HashMap<>();
        map.put(ReportKey.EXCEPTION_RETRYCOUNT, String.valueOf(retryCount));
        // Sets the shared ActionType entry to 1 for this report.
        map.put(ReportKey.ACTION_EXCEPTION_YPE, "1");
        map.put(ReportKey.EXCEPTION_CODE, errorCode);
        map.put(ReportKey.EXCEPTIN_MSG, apiKey);
        map.put(ReportKey.EXCEPTION_MESSAGE, exceptionMessage);
        map.put(ReportKey.EXCEPTION_TYPE, exceptionType);
        map.put(ReportKey.PLUGIN_VERSION, UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_PLAY);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_PLAYER_POS_CODE);

        // 组装基本数据
        setVideoInfo(StatisticsManager.getVideoInfo(mediaInfo));

        // 过滤&转换数据
        filterNullMap(map, videoInfo);

        // 设置换底的视频url
        String realUrl = videoUrl;
        // playurl is videoUrl by default. It becomes the patch URL when the Vender field equals
        // PATCH; an absent Vender reads as 0 and does not match. A non-empty hproxyRealCdnUrl
        // overrides both.
        if (TextUtils.equals(getMapValueByKey(videoInfo, "Vender"), "PATCH")) {
            realUrl = Tools.getPatchUrlSafely(videoInfo);
        }
        if (!TextUtils.isEmpty(hproxyRealCdnUrl)) {
            realUrl = hproxyRealCdnUrl;
        }
        // A null realUrl is stored as N.
        putVideoInfoValue(videoInfo, "playurl", realUrl);

        // 上报并返回seq id
        String seqId = report030001(context);
        // At this point videoInfo holds the media and error fields; version and device fields are
        // added afterwards by checkReportBean, only for the terminal report. A null seq id from a
        // failed v2 report is stored as N.
        putVideoInfoValue(videoInfo, "seqid", seqId);

        // 上报
        reportPlayError(map, context);
    }

    /**
     * 组装基本数据并上报播放日志
     */
    private void reportBeanInfo(Context context) {
        if (videoInfo == null) {
            return;
        }
        // Any exception from assembling or sending is logged and swallowed. If reportLog fails
        // before its send completes, videoInfo is not cleared.
        try {
            // 基本数据组装
            checkReportBean();

            // 上报
            reportLog(context);

        } catch (Exception e) {
            LogUtil.e(TAG, "reportBeanInfo exception ", e.getMessage());
        }
    }

    // 基本数据组装
    private void checkReportBean() {
        // Writes app version, device data, event time and vendor SDK versions into videoInfo,
        // replacing earlier values under those keys. Each vendor extension comes from
        // FactoryManager.createExt; when that returns null the version stays empty and is stored
        // as N. Exceptions are logged at info level, and the fields written up to that point
        // remain.
        try {
            // 版本信息
            String versionCode = Tools.getAppVersionCode();
            String versionName = Tools.getAppVersion();

            // 设备信息
            String deviceCode = Tools.getDeviceVersion();
            String deviceMessage = Tools.getDeviceMessage();
            String deviceId = Tools.getDeviceId();
            // The event time is the relative time and the UTC time joined by a comma.
            String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();

            String qiyiVerstion = "";
            IExt ext = FactoryManager.createExt("IQIYI");
            if (ext != null) {
                // The cast expects the extension returned for this key to implement the matching
                // interface. A mismatch throws ClassCastException, which ends the method through
                // the catch.
                IQiyiExt qiyiExt = (IQiyiExt) ext;
                qiyiVerstion = qiyiExt.getQiyiVersion();
            }
            String tencentVerstion = "";
            ext = FactoryManager.createExt("TENCENT");
            if (ext != null) {
                ITencentExt tencentExt = (ITencentExt) ext;
                tencentVerstion = tencentExt.getTencentVersion();
            }

            String youkuVerstion = "";
            ext = FactoryManager.createExt("YOUKU");
            if (ext != null) {
                IYoukuExt youkuExt = (IYoukuExt) ext;
                youkuVerstion = youkuExt.getYoukuVersion();
            }

            String hproxyVerstion = "";
            ext = FactoryManager.createExt("URL");
            if (ext != null) {
                IHisenseExt hisenseExt = (IHisenseExt) ext;
                hproxyVerstion = hisenseExt.getHproxyVersion();
            }

            putVideoInfoValue(videoInfo, ReportKey.VERSION, VERSION_LOGREPORT);
            putVideoInfoValue(videoInfo, ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_CODE, deviceCode);
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_MESSAGE, deviceMessage);
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_ID, deviceId);
            putVideoInfoValue(videoInfo, ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
            putVideoInfoValue(videoInfo, ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
            putVideoInfoValue(videoInfo, ReportKey.VERSION_CODE, versionCode);
            putVideoInfoValue(videoInfo, ReportKey.VERSION_NAME, versionName);
            putVideoInfoValue(videoInfo, ReportKey.EVENT_TIME, eventTime);

            putVideoInfoValue(videoInfo, ReportKey.QIYI_VERSION, qiyiVerstion);
            putVideoInfoValue(videoInfo, ReportKey.TENCENT_VERSION, tencentVerstion);
            putVideoInfoValue(videoInfo, ReportKey.YOUKU_VERSION, youkuVerstion);
            putVideoInfoValue(videoInfo, ReportKey.HPROXY_VERSION, hproxyVerstion);

            putVideoInfoValue(videoInfo, "apiversion", SDKManager.getAppApiVersion());
        } catch (Exception e) {
            LogUtil.i(TAG, "checkReportBean", e.getMessage());
        }
    }

    /**
     * 上报接口异常，厂商固定为READBOY
     */
    public synchronized void reportInterfaceError(HashMap<String, String> map) {
        // Writes a fixed vendor id and name first and merges the caller's map after. A venderId or
        // venderName in the map therefore replaces the fixed values.
        LogUtil.i(TAG, "reportInterfaceError: ", map);
        try {
            // 组装基本数据
            putVideoInfoValue(videoInfo, ReportKey.VENDER_ID, com.ju.video.util.Tools.getVendorId("READBOY"));
            putVideoInfoValue(videoInfo, ReportKey.VENDER_NAME, "READBOY");

            // 过滤&转换数据
            filterNullMap(map, videoInfo);

            // 补全信息&上报
            reportInterfaceBeanInfo();
        } catch (Exception e) {
            LogUtil.e(TAG, "reportInterfaceError exception: ", e.getMessage());
        }

    }

    /**
     * Completes videoInfo for a 040/001 interface report with version 1.4 and log stamp 90. It
     * reports the map on the v2 channel for a seq id, then sends it with that seqid through
     * reportLog, which clears videoInfo. Unlike checkReportBean it adds no vendor SDK versions. It
     * uses the context from Tools.getsContext rather than one supplied by a caller.
     */
    private void reportInterfaceBeanInfo() {
        try {
            // 版本信息
            String versionCode = Tools.getAppVersionCode();
            String versionName = Tools.getAppVersion();

            // 设备信息
            String deviceCode = Tools.getDeviceVersion();
            String deviceMessage = Tools.getDeviceMessage();
            String deviceId = Tools.getDeviceId();
            String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();

            // 补全信息
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_ID, deviceId);
            putVideoInfoValue(videoInfo, ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
            putVideoInfoValue(videoInfo, ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
            putVideoInfoValue(videoInfo, ReportKey.VERSION, VERSION_INTERFACE_LOGREPORT);

            // Overwrites any package name already in videoInfo with the package of the context
            // returned by Tools.getsContext.
            String packageName = Tools.getsContext().getPackageName();
            putVideoInfoValue(videoInfo, ReportKey.PACKAGENAME, packageName);

            putVideoInfoValue(videoInfo, ReportKey.VERSION_CODE, versionCode);
            putVideoInfoValue(videoInfo, ReportKey.VERSION_NAME, versionName);
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_CODE, deviceCode);
            putVideoInfoValue(videoInfo, ReportKey.DEVICE_MESSAGE, deviceMessage);
            putVideoInfoValue(videoInfo, ReportKey.EVENT_TIME, eventTime);

            putVideoInfoValue(videoInfo, ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_INTERFACE);
            putVideoInfoValue(videoInfo, ReportKey.EVENT_POS, ReportKey.EVENT_INTERFACE_POS_CODE);
            putVideoInfoValue(videoInfo, ReportKey.LOG_STAMP, "90");

            // 上报
            String seqId = report040001();
            putVideoInfoValue(videoInfo, "seqid", seqId);

            reportLog(Tools.getsContext());

        } catch (Exception e) {
            LogUtil.e(TAG, "reportInterfaceBeanInfo exception", e.getMessage());
        }
    }

    /**
     * Creates the terminal reporter on first use, resolving the app key in this order: the field,
     * then SDKManager.getAppKey, then JUUI_APP_KEY. It sends a HashMap copy of videoInfo with
     * empty values replaced by N, then clears videoInfo so the next report starts empty. If the
     * reporter is still null, nothing is sent and videoInfo keeps its contents.
     */
    private void reportLog(Context ctx) {
        if (null == mTerminalLogReporter) {
            if (TextUtils.isEmpty(appKey)) {
                appKey = SDKManager.getAppKey();
                if (TextUtils.isEmpty(appKey)) {
                    LogUtil.e(TAG, "can not find app key in media info & init params.");
                    appKey = JUUI_APP_KEY;
                }
            }
            String deviceId = Tools.getDeviceId();
            String versionCode = String.valueOf(Tools.getAppVersionCode());
            mTerminalLogReporter = ReportManager.getInstance(ctx, deviceId, versionCode).getReporter(appKey);
            LogUtil.i(TAG, "mTerminalLogReporter", mTerminalLogReporter, "appkey", appKey, "getDeviceId", deviceId);
        }

        if (null != mTerminalLogReporter) {
            // The copy is taken before the clear, so the reporter holds its own map and is not
            // affected by the clear or by later writes.
            HashMap<String, String> videoInfo2 = new HashMap<>(checkValue(videoInfo));
            LogUtil.i(TAG, "updata :" + videoInfo2);
            mTerminalLogReporter.constantlyReport(videoInfo2);
            // Clearing here keeps one report's ids, URLs and error fields out of the next report
            // built in videoInfo.
            videoInfo.clear();
        }
    }

    /**
     * The URL goes through Tools.getUrlSafely together with the current videoInfo, so the stored
     * value can depend on what videoInfo holds at call time.
     */
    public void setVideoUrl(String url) {
        LogUtil.v(TAG, "setStreamInfo: ", url);
        videoUrl = Tools.getUrlSafely(videoInfo, url);
    }


    /**
     * Passing null or an empty string makes reportError and report030002 fall back to videoUrl or
     * the patch URL.
     */
    public void setHproxyRealCdnUrl(String url) {
        hproxyRealCdnUrl = url;
    }

    /**
     * Turns null or empty values into N before the put, because ConcurrentHashMap rejects null
     * values and blank fields would otherwise be sent. The map parameter shadows the field, so any
     * map can be passed in.
     */
    public void putVideoInfoValue(Map<String, String> videoInfo, String key, String value) {
        if (TextUtils.isEmpty(value)) {
            value = "N";
        }
        videoInfo.put(key, value);
    }

    /**
     * Copies entries from sourceMap into targetMap. Entries with a null or empty key are skipped,
     * null or empty values are stored as N, and existing keys are overwritten. For example,
     * {a=null, ""=x, b=1} adds a=N and b=1. A null or empty source changes nothing. Keys and
     * values that are not strings throw ClassCastException at the casts.
     */
    private void filterNullMap(Map<String, String> sourceMap, ConcurrentHashMap<String, String> targetMap) {

        if (sourceMap == null || sourceMap.isEmpty()) {
            return;
        }

        Iterator it = sourceMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();

            if(TextUtils.isEmpty(key)){
                continue;
            }

            if(TextUtils.isEmpty(value)){
                value = "N";
            }
            targetMap.put(key, value);
        }

    }

    /**
     * 上报账号异常
     * @param ctx
     * @param responseinfo     异常信息
     */
    public void reportAccountException(Context ctx, String responseinfo) {
        // Passes no media info, so only device, version and event fields are reported, with
        // ActionType 0.
        reportAccountException(ctx, responseinfo, null);
    }

    /**
     * Builds an account map with ActionType 0 and adds the response text. The map goes to the v2
     * channel for a seq id and then to the terminal reporter with that seqid. A null context gives
     * a null reporter, and nothing is sent. videoInfo is neither read nor cleared.
     */
    public void reportAccountException(Context ctx, String responseinfo, MediaInfo mediaInfo) {
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null) {
            LogUtil.i(TAG, "reportAccountException for reporter is null");
            return;
        }

        HashMap map = getAccountExceptionMap(mediaInfo);
        map.put(ReportKey.EXCEPTIN_MSG, responseinfo);
        String seqId = report090001(map, ctx);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
        LogUtil.i(TAG, "report account exception info :", map);
    }

    /**
     * Uses the same two-channel flow as reportAccountException, but the map comes from
     * getInitLoginExceptionMap, so errorCode sets both ActionType and the exception name.
     */
    public void reportInitLoginException(Context ctx, String responseinfo, String vendorName, String vendorId, int errorCode) {
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null) {
            LogUtil.i(TAG, "reportInitLoginException for reporter is null");
            return;
        }
        HashMap map = getInitLoginExceptionMap(vendorName, vendorId, errorCode);
        map.put(ReportKey.EXCEPTIN_MSG, responseinfo);
        String seqId = report090001(map, ctx);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
        LogUtil.i(TAG, "report init login exception type = ", errorCode, "  map = ", map);
    }

    /**
     * Fields with no source are -1, including the version of any vendor SDK whose extension is
     * absent. errorCode 5 gives the login exception name; any other value, for example 3, gives
     * the init name. Unlike getAccountExceptionMap, this map also carries the package name, the
     * plugin version and the api version.
     */
    private HashMap getInitLoginExceptionMap(String vendorName, String vendorId, int errorCode) {
        HashMap map = new HashMap();
        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();

        // 设备信息
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();
        String packageName = Tools.getsContext().getPackageName();

        String qiyiVerstion = REPORT_DEFAULT_VALUE;
        IExt ext = FactoryManager.createExt("IQIYI");
        if (ext != null) {
            IQiyiExt qiyiExt = (IQiyiExt) ext;
            qiyiVerstion = qiyiExt.getQiyiVersion();
        }

        String tencentVerstion = REPORT_DEFAULT_VALUE;
        ext = FactoryManager.createExt("TENCENT");
        if (ext != null) {
            ITencentExt tencentExt = (ITencentExt) ext;
            tencentVerstion = tencentExt.getTencentVersion();
        }

        String youkuVerstion = REPORT_DEFAULT_VALUE;
        ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            IYoukuExt youkuExt = (IYoukuExt) ext;
            youkuVerstion = youkuExt.getYoukuVersion();
        }

        String hproxyVersion = REPORT_DEFAULT_VALUE;
        ext = FactoryManager.createExt("URL");
        if (ext != null) {
            IHisenseExt hisenseExt = (IHisenseExt) ext;
            hproxyVersion = hisenseExt.getHproxyVersion();
        }

        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();
        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);
        map.put(ReportKey.ACTION_TYPE, String.valueOf(errorCode));
        map.put(ReportKey.EPISODEID, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PROGRAMID, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.VIDEO_ID, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PLAY_TYPE, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.VENDER_NAME, vendorName);
        map.put(ReportKey.VENDER_ID, vendorId);
        map.put(ReportKey.SECOND_VENDER_ID, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PLAY_SEQUENCE_ID, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.IS_LOCAL, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PRODUCTNAME, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.EXCEPTION_INFO, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.SUBREASON, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PACKAGENAME, packageName);

        map.put(ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);
        map.put(ReportKey.QIYI_VERSION, qiyiVerstion);
        map.put(ReportKey.TENCENT_VERSION, tencentVerstion);
        map.put(ReportKey.YOUKU_VERSION, youkuVerstion);
        map.put(ReportKey.HPROXY_VERSION, hproxyVersion);
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_ACCOUNT_CODE);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_ACCOUNT_POS_CODE);
        map.put(ReportKey.KEY_PLAYER_TYPE, REPORT_DEFAULT_VALUE);
        map.put(ReportKey.PLUGIN_VERSION, UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
        map.put("apiversion", SDKManager.getAppApiVersion());
        map.put(ReportKey.EVENT_TYPE_PLAY, SDKManager.getAppApiVersion());
        // errorCode 为 5 时表示登录异常，否则为初始化异常
        map.put(ReportKey.EXCEPTION_NAME, errorCode == 5 ? "unifiedsdk login exception report" : "unifiedsdk init exception report");
        return map;
    }

    /**
     * Reports device identity and boot source as a 090/001 event with ActionType 3. The map goes
     * to the v2 channel for a seq id, then to the terminal reporter. videoInfo is not used.
     */
    public void reportVersionNames(Context ctx, String responseinfo) {
        String seqId;
        Reporter reporter = checkTerminalReporter(ctx);

        if (reporter == null) {
            LogUtil.i(TAG, "reportVersionNames for reporter is null");
            return;
        }
        HashMap map = new HashMap();
        map.put(ReportKey.EXCEPTIN_MSG, responseinfo);

        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();

        // 设备信息
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        // Four device properties joined by commas in the order series, device, model, board.
        String exceptionName = Tools.getSeries() + "," + Tools.getDevice() + "," + Tools.getModel() + "," + Tools.getBoard();
        String deviceId = Tools.getDeviceId();
        String livetvVersion=Tools.getLiveTvVersion();

        // Returns the literal string NULL when the property is unset.
        String propPhysicalSource = SystemProperties.get("ro.vt.boot_physical_source", "NULL");
        LogUtil.i(TAG, "livetvVersion ", livetvVersion," prop_physical_source ", propPhysicalSource);
        // For example, a boot source X and a live TV version 2 give
        // propPhysicalSource:X_liveTvVersionName:2.
        String exceptionInfo = "propPhysicalSource:"+propPhysicalSource+"_liveTvVersionName:"+livetvVersion;
        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();
        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);
        map.put(ReportKey.ACTION_TYPE, "3");
        map.put(ReportKey.EXCEPTION_NAME, exceptionName);
        map.put(ReportKey.EXCEPTION_INFO, exceptionInfo);
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_ACCOUNT_CODE);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_ACCOUNT_POS_CODE);
        LogUtil.i(TAG, "reportVersionNames report unified version:", map);
        seqId = report090001(map, ctx);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
    }


    /**
     * Sends a 030/004 event straight to the terminal reporter, with no v2 report and no seqid.
     * When mediaInfo is non-null, ids and vendor fields are read from the current videoInfo, while
     * episode, program, type and title come from mediaInfo itself. videoInfo is read but not
     * changed.
     */
    public void reportLoading(Context ctx, String code, String resonseInfo, MediaInfo mediaInfo) {
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null) {
            LogUtil.i(TAG, "reportLoading for reporter is null");
            return;
        }

        HashMap map = new HashMap();
        // 版本信息
        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();

        // 设备信息
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();
        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();
        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);

        if (mediaInfo != null) {
            // These values are whatever the last setVideoInfo left in videoInfo. After reportLog
            // has cleared it, every one of them reads 0.
            String videoId = getMapValueByKey(videoInfo, ReportKey.VIDEO_ID);
            String thirdVideoId = getMapValueByKey(videoInfo, ReportKey.Third_VIDEO_ID);
            String venderId = getMapValueByKey(videoInfo, ReportKey.VENDER_ID);
            String venderName = getMapValueByKey(videoInfo, ReportKey.VENDER_NAME);
            String payType = getMapValueByKey(videoInfo , ReportKey.PAY_TYPE);
            String paductName = getMapValueByKey(videoInfo, ReportKey.PRODUCTNAME);
            String scene = getMapValueByKey(videoInfo, ReportKey.SCENE);
            String hisenseVendorId = getMapValueByKey(videoInfo, ReportKey.HISENSE_VENDER_ID);
            String hisenseProviderId = getMapValueByKey(videoInfo, ReportKey.HISENSE_PROVIDER_ID);
            String secondVendorId = getMapValueByKey(videoInfo, ReportKey.SECOND_VENDER_ID);
            String playSequenceId = getMapValueByKey(videoInfo, ReportKey.PLAY_SEQUENCE_ID);
            String isLocal = getMapValueByKey(videoInfo, ReportKey.IS_LOCAL);
            map.put(ReportKey.EPISODEID, mediaInfo.episodeId);
            map.put(ReportKey.PROGRAMID, mediaInfo.programId);
            map.put(ReportKey.PLAY_TYPE, String.valueOf(mediaInfo.type));
            map.put(ReportKey.EXCEPTION_INFO, mediaInfo.title);
            map.put(ReportKey.VIDEO_ID, videoId);
            map.put(ReportKey.Third_VIDEO_ID, thirdVideoId);
            map.put(ReportKey.VENDER_ID, venderId);
            map.put(ReportKey.PAY_TYPE, payType);
            map.put(ReportKey.VENDER_NAME, venderName);
            map.put(ReportKey.SCENE, scene);
            map.put(ReportKey.PRODUCTNAME, paductName);
            map.put(ReportKey.HISENSE_VENDER_ID, hisenseVendorId);
            map.put(ReportKey.HISENSE_PROVIDER_ID, hisenseProviderId);
            map.put(ReportKey.SECOND_VENDER_ID, secondVendorId);
            map.put(ReportKey.PLAY_SEQUENCE_ID, playSequenceId);
            map.put(ReportKey.IS_LOCAL, isLocal);
        }
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_PLAY);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_LOADING_POS_CODE);
        map.put(ReportKey.EXCEPTIN_MSG, resonseInfo);
        map.put(ReportKey.EXCEPTION_CODE, code);
        reporter.constantlyReport(map);
        LogUtil.i(TAG, "report Loading exception :", map);
    }

    /**
     * 已购买用户却播放了预览视频
     *
     * @param account   当前登录的账户
     * @param thirdId   媒资的第三方id
     * @param reason    账号鉴权结果
     * @param eventTime 非空时作为异常信息上报
     */
    public void reportBuyedButPreview(Context ctx, MediaInfo mediaInfo, String account, String reason, String eventTime, String thirdId) {
        // Reports with ActionType 1. The exception code comes from getExceptionCode(reason): for
        // example, NO_VIP gives 8816, and a null or unlisted reason gives 8820. Nothing is sent
        // unless both a reporter and mediaInfo are present.
        LogUtil.i(TAG, " report buyed but preview, reason=", reason, " account=", account, " thirdId=", thirdId);
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null || mediaInfo == null) {
            LogUtil.i(TAG, "reportBuyedButPreview for reporter or media is null");
            return;
        }
        HashMap map = getAccountExceptionMap(mediaInfo, 1);
        map.put(ReportKey.EXCEPTION_CODE, getExceptionCode(reason));
        map.put(ReportKey.EXCEPTION_NAME, TextUtils.isEmpty(reason) ? "UNKNOWN" : reason);
        map.put(ReportKey.Third_VIDEO_ID, thirdId);
        map.put(ReportKey.EXCEPTIN_MSG, " buyed but preview,report reason=" + reason + " account=" + account);
        // A non-empty eventTime is sent under exceptionMessage; the eventTime field from
        // getAccountExceptionMap stays as built.
        if (!TextUtils.isEmpty(eventTime)) {
            map.put(ReportKey.EXCEPTION_MESSAGE, eventTime);
        }
        LogUtil.i(TAG, " report map:", map);
        String seqId = report090001(map, ctx);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
    }

    /**
     * 非VIP或者非单片购买却播放了预览视频
     *
     * @param account   当前登录的账户
     * @param thirdId   媒资的第三方id
     * @param reason    账号鉴权结果
     * @param eventTime 非空时作为异常信息上报
     */
    public void reportVipOrSingleNotBuyPreview(Context ctx, MediaInfo mediaInfo, String account, String reason, String eventTime, String thirdId) {
        // Reports with ActionType 2. The code is 8901 for single-purchase media and 8900
        // otherwise, and the message prefix follows the same choice.
        LogUtil.i(TAG, " reportVipOrSingleNotBuyPreview, reason=", reason, " account=", account, " thirdId=", thirdId);
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null || mediaInfo == null) {
            LogUtil.i(TAG, "reportBuyedButPreview for reporter or media is null");
            return;
        }
        HashMap map = getAccountExceptionMap(mediaInfo, 2);
        map.put(ReportKey.EXCEPTION_CODE, String.valueOf(mediaInfo.isSingle ? 8901 : 8900));
        map.put(ReportKey.EXCEPTION_NAME, TextUtils.isEmpty(reason) ? "UNKNOWN" : reason);
        map.put(ReportKey.Third_VIDEO_ID, thirdId);
        map.put(ReportKey.EXCEPTIN_MSG, (mediaInfo.isSingle ? "single preview not buy reason=" : "vip preview not buy reason=") + reason + " account=" + account);
        if (!TextUtils.isEmpty(eventTime)) {
            map.put(ReportKey.EXCEPTION_MESSAGE, eventTime);
        }
        LogUtil.i(TAG, " report map:", map);
        String seqId = report090001(map, ctx);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
    }


    // 账号鉴权结果转换为异常码
    private int getExceptionCode(String accountErrorCode) {
        // Null is handled first because a switch on a null String throws NullPointerException.
        // Null and any unlisted value both map to 8820.
        if (accountErrorCode == null) {
            return 8820;
        }
        switch (accountErrorCode) {
            case "AUTH_ERROR":
                return 8814;
            case "PARSER_ERROR":
                return 8819;
            case "NO_LOGIN":
                return 8813;
            case "SINGLE_VIDEO":
                return 8815;
            case "NO_VIP":
                return 8816;
            case "TOKEN_INVALID":
                return 8817;
            case "NORMAL":
                return 8818;
            default:
                return 8820;
        }
    }


    /**
     * ActionType defaults to 0 for callers that do not pass a type.
     */
    private HashMap getAccountExceptionMap(MediaInfo mediaInfo) {
        return getAccountExceptionMap(mediaInfo, 0);
    }

    /**
     * Base map for 090/001 account events, with ActionType set to errorType and ExceptionName set
     * to UNKNOWN for callers to overwrite. With a null mediaInfo, only device, version and event
     * fields are set. Otherwise media ids, vendor fields, title and the SdkAccountState extra (as
     * subReason) are added. Values may be null here, since this is a plain HashMap.
     */
    private HashMap getAccountExceptionMap(MediaInfo mediaInfo, int errorType) {
        HashMap map = new HashMap();
        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();

        // 设备信息
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();
        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();

        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);
        map.put(ReportKey.ACTION_TYPE, String.valueOf(errorType));

        if (mediaInfo != null) {
            map.put(ReportKey.EPISODEID, mediaInfo.episodeId);
            map.put(ReportKey.PROGRAMID, mediaInfo.programId);
            map.put(ReportKey.VIDEO_ID, mediaInfo.videoId);
            map.put(ReportKey.PLAY_TYPE, String.valueOf(mediaInfo.type));
            map.put(ReportKey.VENDER_NAME, mediaInfo.license);
            map.put(ReportKey.VENDER_ID, mediaInfo.firstVendorId);
            map.put(ReportKey.SECOND_VENDER_ID, mediaInfo.secondVendorId);
            map.put(ReportKey.PLAY_SEQUENCE_ID, mediaInfo.playSequenceId);
            map.put(ReportKey.IS_LOCAL, "" + mediaInfo.isLocal);
            map.put(ReportKey.PRODUCTNAME, mediaInfo.productCode);
            map.put(ReportKey.EXCEPTION_INFO, mediaInfo.title);
            String extra= mediaInfo.getExtra("SdkAccountState");
            LogUtil.i("TAG", "subReason = ", extra);
            map.put(ReportKey.SUBREASON, extra);
        }
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_ACCOUNT_CODE);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_ACCOUNT_POS_CODE);
        map.put(ReportKey.EXCEPTION_NAME, "UNKNOWN");
        return map;
    }

    /* 获得终端日志上报
     *
     * @param ctx
     * @return
     */
    private Reporter checkTerminalReporter(Context ctx) {
        // Returns null when ctx is null or when the ReportManager lookup yields null. Otherwise it
        // creates the reporter on the first call, using the same app-key fallback as reportLog,
        // and returns the cached reporter after that.
        if (ctx == null) {
            LogUtil.e(TAG, " context is null when report account exception");
            return null;
        }
        if (mTerminalLogReporter == null) {
            if (TextUtils.isEmpty(appKey)) {
                appKey = SDKManager.getAppKey();
                if (TextUtils.isEmpty(appKey)) {
                    LogUtil.e(TAG, "can not find app key in media info & init params.");
                    appKey = JUUI_APP_KEY;
                }
            }

            String deviceId =Tools.getDeviceId();
            mTerminalLogReporter = ReportManager.getInstance(ctx, deviceId, String.valueOf(Tools.getAppVersionCode())).getReporter(appKey);
            LogUtil.i(TAG, "mTerminalLogReporter", mTerminalLogReporter, "appkey", appKey, "getDeviceId", deviceId);
        }

        return mTerminalLogReporter;
    }

    /**
     * Replaces null or empty values with N in place and returns the same map. Putting under an
     * existing key leaves the key set unchanged, so the iteration does not fail for either HashMap
     * or ConcurrentHashMap. A null map raises an exception that is logged, and null is returned.
     */
    public Map checkValue(Map<String, String> map) {
        try {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (TextUtils.isEmpty(map.get(key))) {
                    map.put(key, "N");
                }
            }
        } catch (Exception e) {
            LogUtil.i(TAG, "checkValue exception ", e);
        }

        return map;
    }

    /**
     * Sends a 110/001 event with the response text and error name straight to the terminal
     * reporter, with no v2 report and no seqid.
     */
    public void reportPluginInfoException(Context ctx, String responseinfo, String nameCode) {
        Reporter reporter = checkTerminalReporter(ctx);
        if (reporter == null) {
            LogUtil.i(TAG, "reportPluginInfoException for reporter is null");
            return;
        }
        HashMap map = getPluginInfoExceptionMap();
        map.put(ReportKey.EXCEPTIN_MSG, responseinfo);
        map.put(ReportKey.ERROR_NAME, nameCode);
        reporter.constantlyReport(map);
        LogUtil.i(TAG, "report plugin info exception info :", map);
    }

    private HashMap<String, String> getPluginInfoExceptionMap() {
        HashMap<String, String> map = new HashMap<>();
        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();

        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();
        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();
        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_PLUGIN_CODE);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_PLUGIN_POS_CODE);
        return map;
    }

    /**
     * A missing key reads as 0, so callers cannot tell an absent field from a stored 0. Empty
     * values written through putVideoInfoValue read as N, not 0.
     */
    private String getMapValueByKey(Map<String, String> map, String key) {
        String value = map.get(key);
        return value == null ? "0" : value;
    }


    /**
     * Converts the player info to a KeyInfo with com.ju.video.util.Tools and passes the ad error
     * on to BaseLogReportUtil; this class adds no fields.
     */
    public void reportFreePlayAd(Context context, PlayerInfo playerInfo, String errorCode, String errorMessage, String errorInfo) {
        BaseLogReportUtil.getInstance().reportAdError(context, com.ju.video.util.Tools.playerInfoToKeyInfo(playerInfo), errorCode, errorMessage, errorInfo);
    }

    /**
     * 上报账号异常，code 作为 ActionType 上报
     */
    public void reportAccountException(Context context, String reason, MediaInfo mediaInfo, int code) {
        // code becomes ActionType. The package name is added after the v2 report, so only the
        // terminal report carries it.
        Reporter reporter = checkTerminalReporter(context);
        if (reporter == null) {
            LogUtil.i(TAG, "reportAccountException for reporter is null");
            return;
        }
        HashMap map = getAccountExceptionMap(mediaInfo, code);
        map.put(ReportKey.EXCEPTIN_MSG, reason);
        String seqId = report090001(map, context);
        map.put("seqid", seqId);
        map.put(ReportKey.PACKAGENAME, "com.ju.unifiedsdk");
        reporter.constantlyReport(map);
        LogUtil.i(TAG, "report account exception info :", map);
    }

    /**
     * Builds the common map, adds media fields and the valid definitions, and reports it as a
     * 030/008 event through report030008 for a seq id. It then sends the map with that seqid to
     * the terminal reporter. Both a reporter and mediaInfo are required.
     */
    public void reportDefinitionLack(Context context, final String validDefinitions, MediaInfo mediaInfo) {
        LogUtil.i(TAG, " report definition Lack");
        Reporter reporter = checkTerminalReporter(context);
        if (reporter == null || mediaInfo == null) {
            LogUtil.i(TAG, "reportDefinitionLack for reporter or media is null");
            return;
        }
        final HashMap map = getCommonExceptionMap(mediaInfo);
        if (mediaInfo != null) {
            map.put(ReportKey.PROGRAMID, mediaInfo.programId);
            map.put(ReportKey.EPISODEID, mediaInfo.episodeId);
            map.put(ReportKey.VENDER_ID, mediaInfo.firstVendorId);
            map.put(ReportKey.PRODUCTNAME, mediaInfo.productCode);
            map.put(ReportKey.PAY_TYPE, "" + mediaInfo.isBuy);
            map.put(ReportKey.PLAY_TYPE, "" + mediaInfo.type);
            map.put(ReportKey.MEDIA_ID, mediaInfo.mediaId);
            map.put(ReportKey.Third_VIDEO_ID, KeyInfo.fixStrVal(mediaInfo.thirdMediaId, "0"));
        }
        map.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_TYPE_CODE);
        map.put(ReportKey.EVENT_POS, ReportKey.EVENT_POS_DEFINITION_LACK);
        map.put(ReportKey.LACK_DEFINITION, validDefinitions);
        LogUtil.i(TAG, "reportDefinitionLack report map:", map);
        String seqId = report030008(context, map);
        map.put("seqid", seqId);
        reporter.constantlyReport(map);
    }

    /**
     * Shared base map with device, version, vendor SDK versions, plugin and api versions, and the
     * package name. A missing vendor extension gives an empty string here, not -1. An empty
     * secondVendorId becomes -1.
     */
    private HashMap getCommonExceptionMap(MediaInfo mediaInfo) {
        HashMap map = new HashMap();
        String versionCode = Tools.getAppVersionCode();
        String versionName = Tools.getAppVersion();
        String deviceCode = Tools.getDeviceVersion();
        String deviceMessage = Tools.getDeviceMessage();
        String deviceId = Tools.getDeviceId();
        String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();

        map.put(ReportKey.VERSION, VERSION_LOGREPORT);
        map.put(ReportKey.DEVICE_CODE, deviceCode);
        map.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
        map.put(ReportKey.DEVICE_ID, deviceId);
        map.put(ReportKey.CUSTOMER_ID, LogReportTools.getCustomerId());
        map.put(ReportKey.SUBSCRIBER_ID, LogReportTools.getSubscriberId());
        map.put(ReportKey.VERSION_CODE, versionCode);
        map.put(ReportKey.VERSION_NAME, versionName);
        map.put(ReportKey.EVENT_TIME, eventTime);

        map.put(ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);

        String qiyiVerstion = "";
        IExt ext = FactoryManager.createExt("IQIYI");
        if (ext != null) {
            IQiyiExt qiyiExt = (IQiyiExt) ext;
            qiyiVerstion = qiyiExt.getQiyiVersion();
        }
        map.put(ReportKey.QIYI_VERSION, qiyiVerstion);
        String tencentVerstion = "";
        ext = FactoryManager.createExt("TENCENT");
        if (ext != null) {
            ITencentExt tencentExt = (ITencentExt) ext;
            tencentVerstion = tencentExt.getTencentVersion();
        }
        map.put(ReportKey.TENCENT_VERSION, tencentVerstion);

        String youkuVerstion = "";
        ext = FactoryManager.createExt("YOUKU");
        if (ext != null) {
            IYoukuExt youkuExt = (IYoukuExt) ext;
            youkuVerstion = youkuExt.getYoukuVersion();
        }
        map.put(ReportKey.YOUKU_VERSION, youkuVerstion);

        String hproxyVerstion = "";
        ext = FactoryManager.createExt("URL");
        if (ext != null) {
            IHisenseExt hisenseExt = (IHisenseExt) ext;
            hproxyVerstion = hisenseExt.getHproxyVersion();
        }
        map.put(ReportKey.HPROXY_VERSION, hproxyVerstion);

        map.put(ReportKey.PLUGIN_VERSION, UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
        map.put("apiversion", SDKManager.getAppApiVersion());
        map.put(ReportKey.PACKAGENAME, Tools.getsContext().getPackageName());
        if(mediaInfo != null){
            map.put(ReportKey.KEY_PLAYER_TYPE, "" + mediaInfo.playerType);
            map.put(ReportKey.SECOND_VENDER_ID, TextUtils.isEmpty(mediaInfo.secondVendorId) ?
                    "-1" : mediaInfo.secondVendorId);
            map.put(ReportKey.PLAY_SEQUENCE_ID, mediaInfo.playSequenceId);
            map.put(ReportKey.IS_LOCAL, "" + mediaInfo.isLocal);
        }


        return map;
    }

    /**
     * 播放异常日志
     */
    private String report030001(Context context) {
        // Sends a copy of videoInfo as a UnifiedPlayFrameworkExceptionLogInfo and returns its seq
        // id; empty values in videoInfo are first replaced by N in place. An empty videoInfo
        // returns null without reporting. Exceptions from checkReportState, building or reporting
        // are logged and also give null. videoInfo is not cleared here.
        LogUtil.i(TAG, "report030001");
        HashMap<String, String> videoInfo2 = new HashMap<>(checkValue(videoInfo));
        if (videoInfo2.isEmpty()) {
            return null;
        }

        // Only the v2 body goes through LogReportTools.MapValueToLowerCase. The later terminal
        // report from reportLog uses videoInfo without that step.
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(videoInfo2);
        String seqId = null;
        try {
            // Runs before the log info is built. If it throws, the catch skips the report and
            // seqId stays null.
            LogReportTools.checkReportState();

            UnifiedPlayFrameworkExceptionLogInfo unifiedPlayFrameworkExceptionLogInfo = new UnifiedPlayFrameworkExceptionLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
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
     * 下载代理异常日志
     */
    public String report030002(HashMap<String, String> map, Context context) {
        // Merges map into videoInfo, adds version and device data plus the resolved playurl, and
        // reports the result as a DownloadProxyExceptionLogInfo. videoInfo keeps all these fields
        // afterwards, so a later reportLog or report call includes them. A null map only skips the
        // merge.
        LogUtil.d(TAG, "report030002 start");
        if (map != null) {
            filterNullMap(map, videoInfo);
        }
        checkReportBean();

        // 设置换底的视频url
        String realUrl = videoUrl;
        if (TextUtils.equals(getMapValueByKey(videoInfo, "Vender"), "PATCH")) {
            realUrl = Tools.getPatchUrlSafely(videoInfo);
        }
        if (!TextUtils.isEmpty(hproxyRealCdnUrl)) {
            realUrl = hproxyRealCdnUrl;
        }
        putVideoInfoValue(videoInfo, "playurl", realUrl);

        // Copied after playurl is set, so the v2 report includes it.
        HashMap<String, String> videoInfo2 = new HashMap<>(videoInfo);
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(videoInfo2);
        String seqId = null;
        try {
            LogReportTools.checkReportState();

            DownloadProxyExceptionLogInfo downloadProxyExceptionLogInfo = new DownloadProxyExceptionLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(downloadProxyExceptionLogInfo);
            if (downloadProxyExceptionLogInfo != null) {
                seqId = downloadProxyExceptionLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report030002 downloadProxyExceptionLogInfo:", downloadProxyExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030002 exception:", e.getMessage());
        }
        return seqId;
    }

    /**
     * 播放开始时间日志
     */
    public String report030005(HashMap<String, String> map, Context context) {
        // Merges the same way as report030002 but without playurl, and sends the result as a
        // StartTimeLogInfo. checkValue runs on videoInfo itself before the copy, and videoInfo is
        // left filled afterwards.
        LogUtil.d(TAG, "report030005 start");
        if (map != null) {
            filterNullMap(map, videoInfo);
        }
        checkReportBean();
        checkValue(videoInfo);

        HashMap<String, String> videoInfo2 = new HashMap<>(videoInfo);
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(videoInfo2);
        String seqId = null;
        try {
            LogReportTools.checkReportState();

            StartTimeLogInfo startTimeLogInfo = new StartTimeLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(startTimeLogInfo);
            if (startTimeLogInfo != null) {
                seqId = startTimeLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report030005 startTimeLogInfo:", startTimeLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030005 exception:", e.getMessage());
        }
        return seqId;
    }

    /**
     * 码流切换日志
     */
    public String report030006(HashMap<String, String> map, Context context) {
        // Follows the same steps as report030005, but sends the result as a
        // SwitchDefinitionDurationLogInfo. videoInfo keeps the merged fields.
        LogUtil.d(TAG, "report030006 start");
        if (map != null) {
            filterNullMap(map, videoInfo);
        }
        checkReportBean();
        checkValue(videoInfo);

        HashMap<String, String> videoInfo2 = new HashMap<>(videoInfo);
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(videoInfo2);
        String seqId = null;
        try {
            LogReportTools.checkReportState();

            SwitchDefinitionDurationLogInfo switchDefinitionDurationLogInfo = new SwitchDefinitionDurationLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(switchDefinitionDurationLogInfo);
            if (switchDefinitionDurationLogInfo != null) {
                seqId = switchDefinitionDurationLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report030006 switchDefinitionDurationLogInfo:", switchDefinitionDurationLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030006 exception:", e.getMessage());
        }

        return seqId;
    }

    /**
     * 清晰度缺失日志
     */
    public String report030008(Context context, HashMap<String, String> map) {
        // Reports the caller's map as given, without videoInfo or empty-value filtering, as a
        // DefinitionLackExceptionLogInfo. It returns the seq id, or null on failure.
        LogUtil.d(TAG, "report030008 start");
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(map);

        String seqId = null;
        try {
            LogReportTools.checkReportState();

            DefinitionLackExceptionLogInfo definitionLackExceptionLogInfo = new DefinitionLackExceptionLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(definitionLackExceptionLogInfo);
            if (definitionLackExceptionLogInfo != null) {
                seqId = definitionLackExceptionLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report030008 definitionLackExceptionLogInfo:", definitionLackExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report030008 exception:", e.getMessage());
        }
        return seqId;
    }

    /**
     * 接口异常日志
     */
    public String report040001() {
        // Reports the current videoInfo as an InterfaceExceptionLogInfo. Unlike report030001, an
        // empty map is still sent.
        LogUtil.d(TAG, "report040001 start");
        HashMap<String, String> videoInfo2 = new HashMap<>(checkValue(videoInfo));

        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(videoInfo2);
        String seqId = null;
        try {
            LogReportTools.checkReportState();

            InterfaceExceptionLogInfo interfaceExceptionLogInfo = new InterfaceExceptionLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(interfaceExceptionLogInfo);
            if (interfaceExceptionLogInfo != null) {
                seqId = interfaceExceptionLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report040001 interfaceExceptionLogInfo:", interfaceExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report040001 exception:", e.getMessage());
        }
        return seqId;
    }

    /**
     * 账号异常日志
     */
    public String report090001(HashMap<String, String> map, Context context) {
        // A null map returns null without reporting. Every 090 caller in this class sends its map
        // through here as a PurchasedPreviewExceptionLogInfo, including the init/login and
        // version-name reports, and gets back the seq id.
        LogUtil.d(TAG, "report090001 start");
        if (map == null) {
            return null;
        }
        HashMap<String, String> bodyMap = LogReportTools.MapValueToLowerCase(map);

        String seqId = null;
        try {
            LogReportTools.checkReportState();

            PurchasedPreviewExceptionLogInfo previewExceptionLogInfo = new PurchasedPreviewExceptionLogInfo.Builder()
                    .extraObjMethod(bodyMap)
                    .build();
            LogReporter.getInstance().report(previewExceptionLogInfo);
            if (previewExceptionLogInfo != null) {
                seqId = previewExceptionLogInfo.getSeqIdString();
            }
            LogUtil.d(TAG, "report090001 previewExceptionLogInfo:", previewExceptionLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report090001 exception:", e.getMessage());
        }
        return seqId;
    }

}
