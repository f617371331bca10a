/*
 * Builds one shared map of media, device and user fields and sends it as a peer-to-peer playback
 * statistics report. setVideoInfo fills the per-media fields, and switchStream may later replace
 * the definition. reportP2PInfo adds the peer counters and calls reportBeanInfo, which adds
 * device, user, version and event-code fields. It then sends the data twice: once through
 * LogReporter as a lowercased copy, and once through a ReportManager reporter that clears the map
 * afterwards. Because of that clear, setVideoInfo must run again before the next reportP2PInfo, or
 * it returns early on the empty map.
 */
package com.ju.video.stat;

import android.content.Context;
import android.text.TextUtils;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.playquality.P2POperatingStatisticLogInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.plugin.FactoryManager;
import com.ju.video.sdk.SDKManager;
import com.ju.video.util.LogReportTools;
import com.ju.video.vendor.hisense.HisenseExt;
import com.ju.video.version.UnifiedSdkVersionManager;

import java.util.HashMap;
import java.util.Map;

public class P2PLogReportUtil {
    protected static final String TAG = P2PLogReportUtil.class.getSimpleName();

    private static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Shared state for all calls on the singleton; filled by setVideoInfo and reportP2PInfo,
     * cleared only after a successful send in reportLog.
     */
    protected final HashMap<String, String> videoInfo = new HashMap<>();

    private String VERSION_LOGREPORT = "2.5";

    private String JUUI_VERSION_LOGREPORT = "1.3";

    private static volatile P2PLogReportUtil instance = null;

    private Reporter mTerminalLogReporter;

    /**
     * Key names used in videoInfo; the EVENT_P2P_* values are written into the event type,
     * position and code fields by reportBeanInfo.
     */
    public static class ReportKey {
        public static final String VERSION = "Version";

        public static final String JUUI_VERSION = "JuuiVersion";

        public static final String VERSION_CODE = "PFAPPCode";

        public static final String DEVICE_CODE = "DeviceCode";

        public static final String DEVICE_MESSAGE = "DeviceMessage";

        public static final String DEVICE_ID = "DeviceId";

        public static final String CUSTOMER_ID = "CustomerId";

        public static final String SUBSCRIBER_ID = "SubscriberId";

        public static final String FEATURECODE = "featurecode";

        public static final String PROGRAMID = "programid";

        public static final String EPISODEID = "episodeid";

        public static final String EVENT_TYPE = "eventType";

        public static final String EVENT_POS = "eventPos";

        public static final String EVENT_CODE = "eventcode";

        public static final String EVENT_TIME = "eventTime";

        public static final String VENDER_ID = "venderId";

        public static final String FIRST_VENDER_ID = "firstVenderId";

        public static final String SECOND_VENDER = "secondvender";

        public static final String DEFINITION = "videoquality";

        public static final String PLAY_TYPE = "playType";

        public static final String PLAY_SEQUENCE_ID = "playsequenceid";

        public static final String PACKAGENAME = "apppackage";

        public static final String LICENSE = "license";

        public static final String MEDIAID = "refmediaid";

        public static final String HPROXY_VERSION = "HproxyVersion";

        public static final String NETWORK_TYPE = "networktype";

        public static final String VERSION_NAME = "appversionname";

        public static final String IS_AD = "isad";

        public static final String IS_LOCAL = "islocal";

        public static final String SECOND_PROVIDER_ID = "secondProvider";

        public static final String DURATION = "duration";

        public static final String EVENT_P2P_CODE = "299";

        public static final String EVENT_P2P_EVENTCODE = "299101";

        public static final String EVENT_P2P_POS = "101";

        public static final String P2P_SUCC_PEERS = "p2p_succ_peers";

        public static final String PEERS = "peers";

        public static final String P2P_USEDTIME = "p2p_usedtime";

        public static final String BGVOD_P2P_UL = "bgvod_p2p_ul";

        public static final String BGVOD_P2P_DN = "bgvod_p2p_dn";

        public static final String RESOURCE_TYPE = "resourceType";

        public static final String RESOLUTION = "resolution";
    }

    private P2PLogReportUtil() {
    }

    /**
     * Takes the class lock on every call and creates the single instance on the first one.
     */
    public static P2PLogReportUtil getInstance() {
        synchronized (P2PLogReportUtil.class) {
            if (instance == null) {
                instance = new P2PLogReportUtil();
            }
        }

        return instance;
    }

    public void reportP2PInfo(HashMap<String, Long> p2pInfoHashMap, Context mContext) {
        LogUtil.i(TAG, "reportP2PInfo values:", p2pInfoHashMap);

        // Nothing is merged or sent for an absent or empty counter map, or when no media info has
        // been set since the last send.
        if (p2pInfoHashMap == null || p2pInfoHashMap.isEmpty()) {
            LogUtil.i(TAG, " p2p info is empty, not report");
            return;
        }

        if (videoInfo == null || videoInfo.isEmpty()) {
            LogUtil.i(TAG, " video info is empty, not report");
            return;
        }

        // Each counter is stored as its decimal string, e.g. a peers value of 12 becomes "12".
        for (Map.Entry<String, Long> entry : p2pInfoHashMap.entrySet()) {
            videoInfo.put(entry.getKey(), String.valueOf(entry.getValue()));
        }

        reportBeanInfo(mContext);
    }

    public void setVideoInfo(MediaInfo media) {
        LogUtil.i(TAG, " setVideInfo:", media);

        // A null media leaves the fields from any earlier call in place.
        if (media == null) {
            LogUtil.e(" setVideoInfo error media is null");
            return;
        }

        try {
            videoInfo.put(ReportKey.PROGRAMID, media.programId);
            videoInfo.put(ReportKey.EPISODEID, media.episodeId);
            videoInfo.put(ReportKey.VENDER_ID, media.license);
            videoInfo.put(ReportKey.SECOND_PROVIDER_ID, media.license);
            videoInfo.put(ReportKey.PLAY_TYPE, String.valueOf(media.type));
            videoInfo.put(ReportKey.PACKAGENAME, media.packageName);
            videoInfo.put(ReportKey.FIRST_VENDER_ID, media.firstVendorId);
            // This second put overwrites the license stored under the same key above, so
            // secondProvider ends up holding the second vendor id.
            videoInfo.put(ReportKey.SECOND_PROVIDER_ID, media.secondVendorId);
            videoInfo.put(ReportKey.SECOND_VENDER, media.secondVendorId);
            videoInfo.put(ReportKey.DURATION, String.valueOf(media.duration));
            videoInfo.put(ReportKey.DEFINITION, media.definition);
            videoInfo.put(ReportKey.MEDIAID, media.getMediaId());
            videoInfo.put(ReportKey.LICENSE, media.license);
            videoInfo.put(ReportKey.IS_AD, "0");
            videoInfo.put(ReportKey.PLAY_SEQUENCE_ID, media.playSequenceId);
            videoInfo.put(ReportKey.IS_LOCAL, String.valueOf(media.isLocal));
        } catch (Exception e) {
            LogUtil.e(TAG, " set video info exception:", e.getMessage());
            e.printStackTrace();
        }
    }

    public void switchStream(String definition) {
        LogUtil.i(TAG, " switchStream videoinfo=", videoInfo, " stream=", definition);
        // The definition is replaced only when media info is present and the new value is
        // non-empty.
        if (videoInfo != null && !videoInfo.isEmpty() && !TextUtils.isEmpty(definition)) {
            videoInfo.put(ReportKey.DEFINITION, definition);
        }
    }

    private void reportBeanInfo(Context mContext) {
        // Without a context nothing is added or sent, and videoInfo keeps its fields.
        if (mContext == null) {
            LogUtil.e(TAG, " fatal error, context is null");
            return;
        }

        try {
            String versionCode = Tools.getAppVersionCode();
            String versionName = Tools.getAppVersion();
            String deviceCode = Tools.getDeviceVersion();
            String deviceMessage = Tools.getDeviceMessage();
            String deviceId = Tools.getDeviceId();
            String featureCode = Tools.getFeatureCode();
            int networkType = Tools.getNetworkType();

            // Element 0 of the user info is used as the subscriber id and element 1 as the
            // customer id.
            String[] info = SDKManager.getUserInfo();
            String customerId = info[1];
            String subscriberId = info[0];
            String eventTime = Tools.getRelTime() + "," + Tools.getUTCTime();

            HisenseExt mExt = (HisenseExt) FactoryManager.createExt("URL");
            String hproxyVersion = mExt.getHproxyVersion();
            videoInfo.put(ReportKey.VERSION, VERSION_LOGREPORT);
            videoInfo.put(ReportKey.JUUI_VERSION, JUUI_VERSION_LOGREPORT);
            videoInfo.put(ReportKey.DEVICE_CODE, deviceCode);
            videoInfo.put(ReportKey.DEVICE_MESSAGE, deviceMessage);
            videoInfo.put(ReportKey.DEVICE_ID, deviceId);
            videoInfo.put(ReportKey.CUSTOMER_ID, customerId);
            videoInfo.put(ReportKey.SUBSCRIBER_ID, subscriberId);
            videoInfo.put(ReportKey.VERSION_CODE, versionCode);
            videoInfo.put(ReportKey.VERSION_NAME, versionName);
            videoInfo.put(ReportKey.EVENT_TIME, eventTime);
            videoInfo.put(ReportKey.HPROXY_VERSION, hproxyVersion);
            videoInfo.put(ReportKey.EVENT_TYPE, ReportKey.EVENT_P2P_CODE);
            videoInfo.put(ReportKey.EVENT_POS, ReportKey.EVENT_P2P_POS);
            videoInfo.put(ReportKey.EVENT_CODE, ReportKey.EVENT_P2P_EVENTCODE);
            videoInfo.put(ReportKey.FEATURECODE, featureCode);
            videoInfo.put(ReportKey.NETWORK_TYPE, String.valueOf(networkType));
            videoInfo.put("plugininfoversion",
                    UnifiedSdkVersionManager.getInstance().getPluginInfoVersion());
            // The lowercased report goes first because reportLog clears videoInfo; any exception
            // before these calls skips both sends and leaves the map uncleared.
            report299101(mContext);
            reportLog(mContext);

        } catch (Exception e) {
            LogUtil.e(TAG, " report bean exception:", e.getMessage());
            e.printStackTrace();
        }
    }

    private void reportLog(Context mContext) {
        // The reporter is fetched again on every send, using the device id and app version code.
        mTerminalLogReporter =
                ReportManager.getInstance(mContext, Tools.getDeviceId(),
                        String.valueOf(Tools.getAppVersionCode())).getReporter(APP_KEY);

        if (mTerminalLogReporter != null) {
            HashMap<String, String> logInfo = new HashMap<>();
            logInfo.putAll(checkValue(videoInfo));
            LogUtil.i(TAG, "p2p report info :", logInfo);
            mTerminalLogReporter.constantlyReport(logInfo);
            // Cleared only after a send, so the next report needs fresh media info.
            videoInfo.clear();
        } else {
            LogUtil.e(TAG, " fatal error,mTerminalLogReporter is null when report");
        }
    }

    /**
     * Rewrites null or empty values as "N" in the given map itself and returns that same map;
     * replacing the value of an existing key is not a structural change, so the key-set loop stays
     * valid.
     */
    public HashMap checkValue(HashMap<String, String> map) {
        for (String key : map.keySet()) {
            if (TextUtils.isEmpty(map.get(key))) {
                map.put(key, "N");
            }
        }

        return map;
    }

    /**
     * send p2p statistics log report
     */
    private void report299101(Context mContext) {
        LogUtil.i(TAG, "report299101 start");

        // checkValue still rewrites videoInfo in place, but the lowercasing works on this copy and
        // leaves videoInfo unchanged.
        HashMap<String, String> values = new HashMap<>(checkValue(videoInfo));
        values = LogReportTools.MapValueToLowerCase(values);

        try {
            // An exception from this state check or from building or sending the log info is
            // caught and logged, and reportLog still runs afterwards.
            LogReportTools.checkReportState();
            P2POperatingStatisticLogInfo p2POperatingStatisticLogInfo =
                    new P2POperatingStatisticLogInfo.Builder().extraObjMethod(values).build();
            LogReporter.getInstance().report(p2POperatingStatisticLogInfo);

            LogUtil.d(TAG, "report299101 p2POperatingStatisticLogInfo",
                    p2POperatingStatisticLogInfo);
        } catch (Exception e) {
            LogUtil.e(TAG, "report299101 exception:", e.getMessage());
        }
    }
}
