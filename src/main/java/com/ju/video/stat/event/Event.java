/*
 * Base for playback statistics events. Each instance snapshots device and account data from Tools
 * when built, is timed by begin and end, and is flattened into a string map by collectParams for
 * reporting. Subclasses supply a position code and a sort level, may narrow isValidDuration, and
 * usually extend collectParams by calling the base version first and then adding or overwriting
 * keys. Events sort by start time with the level breaking ties, and contains tests whether one
 * event's time span lies inside another's.
 */
package com.ju.video.stat.event;

import com.ju.video.stat.Tools;
import com.ju.video.util.LogReportTools;

import java.util.HashMap;

/**
 * Natural order is by timeStart, so a sorted collection lists events in the order they began.
 */
public abstract class Event implements Comparable<Event> {

    /**
     * Tie-break rank used by compareTo when two events start at the same moment; the lower level
     * sorts first.
     */
    protected static final int LEVEL_0 = 0;
    protected static final int LEVEL_1 = 1;
    protected static final int LEVEL_2 = 2;

    /**
     * Divisor that turns a millisecond span into whole seconds, as AdEvent does for its ad play
     * length.
     */
    public static final int MILLISECOND = 1000;

    /**
     * These three keys carry the event identity; eventcode is the concatenation of the type and
     * position codes stored under the other two.
     */
    public static final String KEY_EVENT_CODE = "eventcode";
    public static final String KEY_EVENT_TYPE = "eventType";
    public static final String KEY_EVENT_POS = "eventPos";

    public static final String KEY_SERVER_VERSION = "version";
    public static final String KEY_FEATURE_CODE = "featurecode";
    public static final String KEY_DEVICE_ID = "deviceid";
    public static final String KEY_DEVICE_VER = "deviceversionname";
    public static final String KEY_DEVICE_MSG = "devicemsg";
    public static final String KEY_APP_PKG = "apppackage";
    public static final String KEY_APP_VER = "appversionname";

    public static final String KEY_SUBSCRIBE_ID = "subscriberid";
    public static final String KEY_CUSTOM_ID = "customerid";
    public static final String KEY_SESSION_ID = "sessionid";
    public static final String KEY_NETWORK_TYPE = "networktype";

    public static final String KEY_VIEW_ID = "playactionuuid";
    public static final String KEY_PLAYER_ID = "playeruuid";
    public static final String KEY_PLAYER_TYPE = "playertype";
    public static final String KEY_VIDEO_ID = "videoid";
    public static final String KEY_MEDIA_ID = "mediaid";
    public static final String KEY_SYSVENDER_ID = "sysvenderid";
    public static final String KEY_PROVIDEO_ID = "sysprovider";
    public static final String KEY_PACKAGE_NAME = "packagename";

    public static final String KEY_THIRDVIDEO_ID = "thirdvideoid";
    public static final String KEY_MEDIA_TYPE = "mediatype";
    public static final String KEY_STREAM_ID = "streamuid";
    public static final String KEY_VENDOR_ID = "vendorid";
    public static final String KEY_PLAY_RANDOM_ID = "playrandomid";
    public static final String KEY_PLAY_TYPE = "playtype";
    public static final String KEY_SERVER_TIME = "time";
    public static final String KEY_PLUGIN_VERSION = "plugininfoversion";
    public static final String KEY_HPROXY_VERSION = "hproxyversion";
    public static final String KEY_SCENE = "scene";

    public static final String KEY_URL = "playurl";
    public static final String KEY_CDN_IP = "cdnip";
    public static final String KEY_CLIENT_IP = "ip";
    public static final String KEY_EVENT_SERIAL = "playeractionseq";
    public static final String KEY_EVENT_TIME = "eventtime";
    public static final String KEY_EVENT_TIME_UTC = "eventutc";
    public static final String KEY_EVENT_REPORT_TIME = "reporttime";
    public static final String KEY_VIDEO_RESOLUTION = "resolution";
    public static final String KEY_VIDEO_POSITION = "videocurpos";

    public static final String KEY_IS_AD = "isad";
    public static final String KEY_IS_ERROR = "iserrorstop";
    public static final String KEY_IS_RETRY = "isretry";
    public static final String KEY_IS_PAID = "ispaidplay";
    public static final String KEY_IS_DELAY = "isdelay";
    public static final String KEY_LINK_VID = "adlinkvideo";

    public static final String KEY_AD_ACTION_TYPE = "actiontype";
    public static final String KEY_AD_DURATION = "adduration";
    public static final String KEY_AD_TYPE = "adtype";
    public static final String KEY_AD_VENDOR_ID = "advendorid";
    public static final String KEY_AD_TIME_LENGTH = "adtimelength";
    public static final String KEY_AD_END_TYPE = "adendtype";
    public static final String KEY_AD_STATE = "adState";
    public static final String KEY_API_VERSION = "apiversion";

    // 播放效果相关DashBoard参数key
    public static final String KEY_SWITH_DUR = "playresolutionduration";
    public static final String KEY_START_DUR = "playstartduration";
    public static final String KEY_PLAY_DUR = "playduration";
    public static final String KEY_PAUSE_DUR = "pauseduration";
    public static final String KEY_REPLAY_DUR = "playretryduration";
    public static final String KEY_SEEK_DUR = "playseekduration";
    public static final String KEY_BLOCK_DUR = "lagduration";
    public static final String KEY_PLAY_BLOCK_DUR = "playlagduration";
    public static final String KEY_PLAY_BLOCK_CNT = "playlagtimes";

    public static final String KEY_PLAY_START_TIME = "playstarttime";
    public static final String KEY_PLAY_END_TIME = "playendtime";

    public static final String KEY_BLOCK_LAST_SWITCH = "lastresolutiontime";
    public static final String KEY_BLOCK_LAST_SEEK = "lastseektime";
    public static final String KEY_BLOCK_LAST_PLAY = "lastplaytime";
    public static final String KEY_BLOCK_NORMAL_STOP = "isnormalstoplag";

    public static final String KEY_PLAY_UP_SPEED = "avguploadspeed";
    public static final String KEY_PLAY_DOWN_SPEED = "avgdownloadspeed";

    /**
     * 直播相关参数
     */
    public static final String KEY_LIVE_ID = "liveid";
    public static final String KEY_LIVE_TITLE = "livetitle";
    public static final String KEY_LIVE_CONTENT_TYPE = "contenttype";
    /**
     * Same key string as KEY_MEDIA_ID, so a map that receives both keeps only whichever was
     * written last.
     */
    public static final String KEY_LIVE_MEDIA_ID = "mediaid";
    public static final String KEY_LIVE_MEDIA_TITLE = "mediatitle";
    public static final String KEY_LIVE_IS_PREVIEW = "ispreview";


    /**
     * Reported under two keys, ProductName and productcode; AdEvent may overwrite productcode with
     * its own product code.
     */
    public String productName; // 产品名称

    /**
     * The fields down to networkType are filled once in the constructor, so they reflect the
     * environment when the event was created, not when it is reported.
     */
    public String serverVersion;
    public String featureCode;
    public String deviceId;
    public String deviceVersion;
    public String deviceMessage;
    public String appName;
    public String appVersion;

    public String subscribeId;
    public String customerId;
    public String sessionId;
    public String macEth;
    public String macWifi;
    public int networkType;

    public String venderId;
    public String viewId;
    public String playerId;
    public String videoId;
    public String sysVenderId;
    public String sysProviderId;
    public String thirdvideoId;
    public String playSequenceId;
    public String playRandomId;
    public int playType;
    public String mediaType;
    public String isLocal;
    public String streamId;
    public String scene;
    public String secondVenderId;

    public String url;
    public String cdnIp;
    /**
     * Reported as playeractionseq; this class does not set it, so it stays 0 unless the caller
     * assigns it.
     */
    public int serialNumber;
    /**
     * Relative clock reading taken by begin. It is the base of eventDuration, the sort key of
     * compareTo and the start of the span used by contains.
     */
    public long timeStart;
    /**
     * UTC time captured by begin alongside timeStart and reported as eventutc.
     */
    public long timeStart2;
    /**
     * Reported as reporttime; this class does not set it.
     */
    public long timeReport;

    public int videoWidth;
    public int videoHeight;
    public long videoPosition;

    /**
     * Each flag is reported as "1" or "0"; isOfflineData maps to isdelay.
     */
    public boolean isAD;
    public boolean isNormalStop;
    public boolean isErrorEnd;
    public boolean isRetry;
    public boolean isPaid;
    public boolean isOfflineData;

    /**
     * 直播相关参数
     */
    public String liveId;
    public String liveTitle;
    public String contentType;
    public String liveMediaId;
    public String liveMediaTitle;
    public String liveIsPreview;

    public String apiVersion;
    public String playerType;

    /**
     * Milliseconds between begin and end, set by end; it stays 0 if end is never called.
     */
    public long eventDuration;
    public volatile boolean hasReportLogcat;

    /**
     * Reads each value once from Tools. subscribeId and customerId are captured here, but
     * collectCommonParams reports fresh values from LogReportTools instead.
     */
    public Event() {
        serverVersion = Tools.getServerVersion();
        featureCode = Tools.getFeatureCode();
        deviceId = Tools.getDeviceId();
        deviceMessage = Tools.getDeviceMessage();
        deviceVersion = Tools.getDeviceVersion();
        appName = Tools.getAppName();
        appVersion = Tools.getAppVersion();
        subscribeId = Tools.getSubscribeId();
        customerId = Tools.getCustomerId();
        sessionId = Tools.getSessionId();
        macEth = Tools.getEthMac();
        macWifi = Tools.getWifiMac();
        networkType = Tools.getNetworkType();
    }

    /**
     * Must run before end, since end subtracts timeStart; a second call restarts the timing and
     * replaces the stored position.
     */
    public void begin(long videoPosition) {
        timeStart = Tools.getRelTime();
        timeStart2 = Tools.getUTCTime();

        this.videoPosition = videoPosition;
    }

    /**
     * The base version records only the elapsed time and the stop flag, leaving the position
     * argument to subclasses such as Seek. Example: begin at relative time 10000 and end at 13500
     * gives eventDuration 3500.
     */
    public void end(long videoPosition, boolean isNormalStop) {
        eventDuration = Tools.getRelTime() - timeStart;
        this.isNormalStop = isNormalStop;
    }

    /**
     * Accepts any duration; Block and Seek override it with bounds.
     */
    public boolean isValidDuration() {
        return true;
    }

    /**
     * True when this event's span from timeStart to timeStart + eventDuration covers the other's,
     * with equal endpoints counting as covered. Example: start 1000 lasting 5000 contains start
     * 2000 lasting 3000, since 1000 <= 2000 and 6000 >= 5000.
     */
    public boolean contains(Event other) {
        return timeStart <= other.timeStart
                && (timeStart + eventDuration) >= (other.timeStart + other.eventDuration);
    }

    /**
     * Should return one of the LEVEL constants, because compareTo subtracts two levels to order
     * events with equal start times.
     */
    protected abstract int getEventLevel();

    protected abstract String getEventPos();

    /**
     * Three-character type prefix; none of the subclasses here override it, so every event code
     * here starts with it.
     */
    protected String getEventType() {
        return "299";
    }

    /**
     * Type followed by position: for example, "299" plus Seek's "002" gives "299002".
     */
    public String getEventCode() {
        return getEventType() + getEventPos();
    }

    /**
     * Subclasses call this first and then add their own keys, so anything they put under the same
     * key replaces the common value.
     */
    public void collectParams(HashMap<String, String> params) {
        collectCommonParams(params);
    }

    /**
     * Fills the keys every event carries. String fields are put as they are, so an unset one maps
     * to null, while values built with "" +, such as playerType, turn null into the text "null".
     */
    public void collectCommonParams(HashMap<String, String> params) {
        params.put(KEY_EVENT_CODE, getEventCode());
        params.put(KEY_EVENT_TYPE, getEventType());
        params.put(KEY_EVENT_POS, getEventPos());

        params.put(KEY_SERVER_VERSION, serverVersion);
        params.put(KEY_FEATURE_CODE, featureCode);
        params.put(KEY_DEVICE_ID, deviceId);
        params.put(KEY_DEVICE_MSG, deviceMessage);
        params.put(KEY_DEVICE_VER, deviceVersion);
        params.put(KEY_APP_PKG, appName);
        params.put(KEY_APP_VER, appVersion);

        params.put(KEY_SUBSCRIBE_ID, LogReportTools.getSubscriberId());
        params.put(KEY_CUSTOM_ID, LogReportTools.getCustomerId());
        params.put(KEY_SESSION_ID, sessionId);
        params.put(KEY_NETWORK_TYPE, String.valueOf(networkType));

        params.put(KEY_VIEW_ID, viewId);
        params.put(KEY_PLAYER_ID, playerId);
        params.put(KEY_VIDEO_ID, videoId);
        params.put(KEY_PROVIDEO_ID, sysProviderId);
        params.put(KEY_SYSVENDER_ID, sysVenderId);
        // productName goes under both keys.
        params.put("ProductName", productName);
        params.put("productcode", productName);
        params.put(KEY_THIRDVIDEO_ID, thirdvideoId);
        params.put(KEY_MEDIA_TYPE, mediaType);
        params.put(KEY_STREAM_ID, streamId);
        params.put(KEY_VENDOR_ID, venderId);
        params.put("secondvender", secondVenderId);
        params.put("playsequenceid", playSequenceId);
        params.put("islocal", isLocal);
        params.put(KEY_PLAY_TYPE, String.valueOf(playType));
        params.put(KEY_SCENE, scene);

        params.put(KEY_URL, url);
        params.put(KEY_CDN_IP, cdnIp);
        params.put(KEY_EVENT_SERIAL, "" + serialNumber);
        params.put(KEY_EVENT_TIME, "" + timeStart);
        params.put(KEY_EVENT_TIME_UTC, "" + timeStart2);
        params.put(KEY_EVENT_REPORT_TIME, "" + timeReport);
        // Written as width x height: for example, 1920 and 1080 give "1920x1080", and unset
        // dimensions give "0x0".
        params.put(KEY_VIDEO_RESOLUTION, videoWidth + "x" + videoHeight);
        params.put(KEY_VIDEO_POSITION, "" + videoPosition);

        params.put(KEY_IS_AD, isAD ? "1" : "0");
        params.put(KEY_IS_ERROR, isErrorEnd ? "1" : "0");
        params.put(KEY_IS_RETRY, isRetry ? "1" : "0");
        params.put(KEY_IS_PAID, isPaid ? "1" : "0");
        // Online data reports "0" and offline data reports "1".
        params.put(KEY_IS_DELAY, !isOfflineData ? "0" : "1");

        params.put(KEY_PLAYER_TYPE, "" + playerType);
        params.put(KEY_API_VERSION, "" + apiVersion);
        // Always reported as "0"; the playRandomId field is not read here.
        params.put(KEY_PLAY_RANDOM_ID, "0");

    }

    @Override
    public String toString() {
        return "Event{" +
                "eventType='" + getEventType() + '\'' +
                ", eventPos='" + getEventPos() + '\'' +
                ", videoId='" + videoId + '\'' +
                ", sysVenderId='" + sysVenderId + '\'' +
                ", secondVenderId='" + secondVenderId + '\'' +
                ", playSequenceId='" + playSequenceId + '\'' +
                ", productCode='" + productName + '\'' +
                ", thirdvideoId='" + thirdvideoId + '\'' +
                ", venderId='" + venderId + '\'' +
                ", playType='" + playType + '\'' +
                ", playerType='" + playerType + '\'' +
                ", scene='" + scene + '\'' +
                ", timeStart=" + timeStart +
                ", utcTimeStart=" + timeStart2 +
                '}';
    }

    /**
     * An earlier timeStart sorts first. On a tie the level difference decides, so at the same
     * start a Start (level 0) comes before a Playing (level 1), which comes before a Seek (level
     * 2). Equal times and levels compare as 0.
     */
    @Override
    public int compareTo(Event other) {
        return timeStart == other.timeStart ?
                getEventLevel() - other.getEventLevel() :
                timeStart < other.timeStart ? -1 : 1;
    }
}
