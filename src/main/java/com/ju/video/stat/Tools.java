/*
 * Static helpers that gather and send playback statistics. init(Context) must run first. It stores
 * the application context and connectivity service, sets up BaseDevice and creates the single
 * Reporter. Before that, the report methods do nothing and getNetworkType cannot reach a network
 * service. Events become string maps through Event.collectParams and go out in one call each, or
 * as one list, through that Reporter. The other helpers read traffic counters and MAC addresses
 * from system files, and cache app and device values in static fields. They also read play fields
 * from a parameter map, falling back to defaults. A HandlerThread started when the class loads
 * gives every Handler from getRunner the same worker thread.
 */
package com.ju.video.stat;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.play.model.BaseTools;
import com.ju.video.stat.event.Event;
import com.ju.video.stat.logcat.BaseReportManager;
import com.ju.video.stat.logcat.PlayQualityReportTools;
import com.ju.video.util.BaseDevice;
import com.ju.video.util.BaseSystemTime;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Every member is static and shares the static fields below, so the class holds one global state
 * for the whole process.
 */
public class Tools {

    /**
     * Used as the log tag and also as the lock object in createReporter.
     */
    public static final String TAG = "BlockStatistics";

    private static final String URI_LICENSE_PROVIDER = "content://com.zalmevik.provider.licenses/license";

    /**
     * Returns a two-element array holding received bytes at index 0 and sent bytes at index 1. {0,
     * 0} means no data was found, and {-1, -1} means an exception was thrown somewhere in the
     * method.
     */
    public static final long[] getTotalBytes() {
        try {
            // On devices other than those flagged by BaseDevice.isK681(), the totals come straight
            // from TrafficStats for all interfaces.
            if (!BaseDevice.isK681()) {
                return new long[] {
                        TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes()
                };
            }

            final int type = getNetworkType();
            // Only type 1 (Wi-Fi) reads wlan0. Ethernet (0), other networks (2) and no network
            // (-1) all read eth0.
            final String interfaceName = type == 1 ? "wlan0" : "eth0";
            // Takes the first line of the file that starts with the interface name, or null if the
            // file is missing or has no such line.
            String line = readLineStartWith("/proc/net/xt_qtaguid/iface_stat_all", interfaceName);

            if (TextUtils.isEmpty(line)) {
                return new long[] { 0, 0 };
            }

            // Splitting on a single space keeps the field positions stable only when fields are
            // separated by exactly one space. Runs of spaces would produce empty tokens and shift
            // the indices.
            String[] values = line.split(" ");

            // Needs at least nine tokens so that index 8 exists. Example: "eth0 1 0 0 0 0 1500 10
            // 300" gives rx 1500 and tx 300. Each value falls back to -1 if BaseTools cannot parse
            // it.
            if (values != null && values.length > 8) {
                return new long[] { BaseTools.parseLong(values[6], -1),
                        BaseTools.parseLong(values[8], -1) };
            }

            return new long[] { 0, 0 };

        } catch (Exception e) {
            LogUtil.e(TAG, "read file error when calculate network speed.");
            return new long[] { -1L, -1L };
        }
    }

    /**
     * Maps the active network to 1 for Wi-Fi, 0 for Ethernet and 2 for any other available type.
     * It returns -1 when no network is active or the active one is unavailable. Requires init to
     * have set sNetManager.
     */
    public static final int getNetworkType() {
        NetworkInfo info = sNetManager.getActiveNetworkInfo();

        if (info != null && info.isAvailable()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return 1;
                case ConnectivityManager.TYPE_ETHERNET:
                    return 0;
                default:
                    return 2;
            }
        }

        return -1;
    }

    /**
     * Each call reads both counters again, so separate rx and tx calls come from two different
     * reads.
     */
    public static final long getTotalRxBytes() {
        return getTotalBytes()[0];
    }

    public static final long getTotalTxBytes() {
        return getTotalBytes()[1];
    }

    /**
     * A null argument is ignored. A close failure is logged and swallowed, so callers can use this
     * in finally blocks.
     */
    public static final void close(Closeable cl) {
        try {
            if (cl != null) {
                cl.close();
            }

        } catch (IOException e) {
            LogUtil.e(TAG, "close IOException", e.getMessage());
        }
    }

    /**
     * Two nulls count as equal, and one null as unequal. Different lengths fail fast. Two Strings
     * use String.equals; any other mix is compared char by char, so "abc" matches a StringBuilder
     * holding "abc".
     */
    public static boolean equals(CharSequence cs1,
                                 CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        int length1 = cs1.length();
        int length2 = cs2.length();
        if (length1 != length2) {
            return false;
        }
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        } else {
            for (int i = 0; i < length1; i++) {
                if (cs1.charAt(i) != cs2.charAt(i)) {
                    return false;
                }
            }
        }

        return true;
    }

    public static final void setPlayReportParams(String params) {
    }

    public static final String getHost(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }

        String host = null;
        try {
            URL url1 = new URL(url);
            host = url1.getHost();
        } catch (MalformedURLException e) {
            LogUtil.e(TAG, "getHost MalformedURLException", e.getMessage());
        }

        return host;
    }

    public static final String getIp(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        String ip = null;
        try {
            Pattern patternIP = Pattern
                    .compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
            Matcher matchIP = patternIP.matcher(url);
            if (matchIP.find()) {
                ip = matchIP.group();
            }
        } catch (Exception e) {
        }
        return ip;
    }

    /**
     * Returns the whole file as text, or null on any read error. The reader is closed in every
     * case.
     */
    public static String loadFileAsString(String path) {
        FileReader reader = null;
        try {
            reader = new FileReader(path);
            return loadReaderAsString(reader);
        } catch (Exception e) {
            LogUtil.e(TAG, path, " read error: ", e.getMessage());
        } finally {
            close(reader);
        }

        return null;
    }

    /**
     * Scans line by line and returns the first line beginning with start, or null if none matches
     * or the file cannot be read.
     */
    public static String readLineStartWith(String path, String start) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(path));
            String line = reader.readLine();

            while (line != null) {
                if (line.startsWith(start)) {
                    return line;
                }
                line = reader.readLine();
            }
        } catch (FileNotFoundException e) {
            LogUtil.e(TAG, "readLineStartWith FileNotFoundException", e.getMessage());
        } catch (IOException e1) {
            LogUtil.e(TAG, "readLineStartWith IOException", e1.getMessage());
        } finally {
            close(reader);
        }

        return null;
    }

    /**
     * Reads 4096-char chunks until read returns -1. It does not close the reader; the caller owns
     * it, as loadFileAsString shows.
     */
    public static String loadReaderAsString(Reader reader) throws Exception {
        StringBuilder builder = new StringBuilder();
        char[] buf = new char[1024 * 4];

        int n = 0;
        while ((n = reader.read(buf)) >= 0) {
            builder.append(buf, 0, n);
        }

        return builder.toString();
    }

    /**
     * Matches ".m3u8" anywhere in the string, so a query parameter containing it also counts.
     */
    public static boolean isM3u8Url(String url) {
        if (!TextUtils.isEmpty(url) && url.contains(".m3u8")) {
            return true;
        }
        return false;
    }

    public static Context getsContext() {
        return sContext;
    }

    /**
     * Both a missing value and an empty one become "0". The map itself must not be null.
     */
    public static String getIsDrm(HashMap<String, String> pvMap) {

        String drmstate = pvMap.get("IsDrm");

        if (TextUtils.isEmpty(drmstate)) {
            drmstate = "0";
        }

        return drmstate;
    }

    /**
     * This getter and the similar ones below turn only a missing key into "0". An empty string is
     * returned as it is, except in getPackageName and getProductName.
     */
    public static String getSecondVenderId(HashMap<String, String> pvMap) {
        final String value = pvMap.get("SecondVender");
        return value == null ? "0" : value;
    }

    public static String getPlaySequenceId(Map<String, String> pvMap) {
        final String value = pvMap.get("playsequenceid");
        return value == null ? "0" : value;
    }

    public static String getIsLocal(Map<String, String> pvMap) {
        final String value = pvMap.get("islocal");
        return value == null ? "0" : value;
    }

    /**
     * Defaults to "-1" rather than "0". A null map, an empty key, a missing key or an empty value
     * all give "-1".
     */
    public static String getValue(Map<String, String> maps, String key) {
        String lastValue = "";

        if (maps != null && !TextUtils.isEmpty(key)) {
            lastValue = maps.get(key);
        }

        return TextUtils.isEmpty(lastValue) ? "-1" : lastValue;
    }

    /**
     * Dropped silently when init has not created the Reporter yet.
     */
    public static void reportLocalPlayEvent(Map<String, String> localBaseMap) {
        if (sReporter == null) {
            return;
        }

        sReporter.report(localBaseMap);
    }

    public static final String getServerVersion() {
        return "2.4";
    }

    private static Context sContext;

    private static ConnectivityManager sNetManager;

    /**
     * Only the first call takes effect, and the application context is kept to avoid holding an
     * Activity. The order matters: sContext is set before createReporter, because the device ID
     * and version code it needs both read sContext, and BaseDevice is initialised before the
     * device ID is asked for.
     */
    public static final void init(Context context) {
        if (sContext == null) {
            sContext = context.getApplicationContext();
            sNetManager = (ConnectivityManager) sContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            BaseDevice.init(sContext);

            createReporter(sContext);
        }
    }

    /**
     * Double-checked locking on TAG, so concurrent callers create at most one Reporter. The
     * ReportManager is built from the device ID and app version code.
     */
    private static final void createReporter(Context context) {
        if (sReporter == null) {
            synchronized (TAG) {
                if (sReporter == null) {
                    ReportManager reportManager = ReportManager.getInstance(context,
                            Tools.getDeviceId(), Tools.getAppVersionCode());
                    sReporter = reportManager.getReporter("1175952793");
                }
            }
        }
    }

    /**
     * Each call creates a new Handler, but all of them share statThread's looper. Work posted
     * through any of them runs one task at a time on that thread.
     */
    public static final Handler getRunner() {
        return new Handler(statThread.getLooper());
    }

    public static final String getFeatureCode() {
        return BaseDevice.getFeatureCode();
    }

    public static final String getDeviceBuildDate() {
        return BaseDevice.getBuildDateShowStr();
    }

	/**
     * 字段HashMap中获得具体内容
     * 
     * @return 业务字段对应的内容
     */
    public static final String getVideoId(HashMap<String, String> pvMap) {
        final String value = pvMap.get("VideoId");
        return value == null ? "0" : value;
    }

    public static final String getThirdVideoId(Map<String, String> pvMap) {
        String value;
        value = pvMap.get("ThirdVideoId");

        return value == null ? "0" : value;
    }

    public static final String getPackageName(HashMap<String, String> pvMap) {
        String value;
        value = pvMap.get("PackageName");

        // Here an empty value also becomes "0", unlike most getters in this class.
        return value == null || "".equals(value) ? "0" : value;
    }

    public static final String getThirdMediaId(HashMap<String, String> pvMap) {
        final String value = pvMap.get("thirdmediaid");
        return value == null ? "0" : value;
    }

    public static final String getMediaType(HashMap<String, String> pvMap) {
        final String value = pvMap.get("mediatype");
        return value == null ? "0" : value;
    }

    public static final String getMediaId(HashMap<String, String> pvMap) {
        final String value = pvMap.get("mediaid");
        return value == null ? "0" : value;
    }

    public static final String getProductName(Map<String, String> pvMap) {
        String value;
        value = pvMap.get("ProductName");

        return value == null || "".equals(value) ? "0" : value;
    }

    public static final String getScene(HashMap<String, String> pvMap) {
        final String value = pvMap.get("Scene");
        return value == null ? "0" : value;
    }


    public static final String getHisnseVenderId(Map<String, String> pvMap) {
        String value;

        value = pvMap.get("HisenseVenderId");

        return value == null ? "0" : value;
    }

    public static final String getHisenseProvider(Map<String, String> pvMap) {
        String value;
        value = pvMap.get("HisenseProviderId");

        return value == null ? "0" : value;
    }

    public static final String getVenderId(Map<String, String> pvMap) {
        String value = null;
        value = pvMap.get("Vender");

        return value == null ? "0" : value;
    }

    /**
     * Joins the fields with "|" and adds "|ad" for ads. Example: 1, "v1", "m1", "t1", "p1", true
     * gives "1|v1|m1|t1|p1|ad". A null argument appears as the text "null".
     */
    public static final String getStreamId(int playType, String videoId, String mediaId,
                                           String thridMediaId,
                                           String positionId, boolean isAd) {
        String streamId = playType + "|" + videoId + "|" + mediaId + "|" +
                thridMediaId + "|" + positionId + (isAd ? "|ad" : "");

        return streamId;
    }

    public static final int getPlayType(final HashMap<String, String> pvMap) {
        // Passes 0 as the fallback to BaseTools.parseInt when the value is missing or cannot be
        // parsed.
        return BaseTools.parseInt(pvMap.get("playType"), 0);
    }

    public static final int getPlayerType(final HashMap<String, String> pvMap) {
        return BaseTools.parseInt(pvMap.get("playerType"), 0);
    }

    public static final boolean getIsBuied(Map<String, String> map) {
        String isBuied = null;

        isBuied = map.get("IsBuied");

        // Any value present other than "0" counts as bought, even an empty string.
        if (isBuied != null && !isBuied.equals("0")) {
            return true;
        }

        return false;
    }

    public static final String getDeviceMessage() {
        return BaseDevice.getDeviceMessage();
    }

    public static final String getSeries() {
        return BaseDevice.getSeries();
    }

    public static final String getDevice() {
        return BaseDevice.getDevice();
    }

    public static final String getModel() {
        return BaseDevice.getModel();
    }

    public static final String getBoard() {
        return BaseDevice.getBoard();
    }

    public static final String getDeviceVersion() {
        return BaseDevice.getDeviceVersion();
    }

    public static final String getDeviceId() {
        return BaseDevice.getDeviceId(sContext);
    }

    public static final void reportEvent(Event event, String hproxyVersion) {
        if (event == null || sReporter == null) {
            return;
        }

        // "hproxyversion" is put in before collectParams, so the event can overwrite it.
        final HashMap<String, String> pvMap = new HashMap<String, String>();
        pvMap.put("hproxyversion", hproxyVersion);
        event.collectParams(pvMap);
        sReporter.report(pvMap);
    }

    public static final String getUrlSafely(Map<String, String> pvMap, String key) {
        String urlValue;
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String url = pvMap.get(key);

        if (url == null) {
            urlValue = "";
        } else {
            if (url.length() > 10 && url.startsWith("http"))
                urlValue = url;
            else
                urlValue = "";
        }
        return urlValue;
    }

    public static final String getPatchPolicyId(HashMap<String, String> pvMap) {
        final String value = pvMap.get("PolicyId");
        return value == null ? "0" : value;
    }

    /**
     * Same rule as getUrlSafely, applied to the fixed "PatchUrls" key.
     */
    public static final String getPatchUrlSafely(Map<String, String> pvMap) {
        String urlValue;
        String url = pvMap.get("PatchUrls");
        if (url == null) {
            urlValue = "";
        } else {
            if (url.length() > 10 && url.startsWith("http"))
                urlValue = url;
            else
                urlValue = "";
        }
        return urlValue;
    }

    /**
     * sAppName, sAppVersion and sAppVersionCode are caches for the getters below. A cached value
     * equal to its default is treated as not loaded, so it is read again on the next call.
     */
    private static String sAppName;

    private static String sAppVersion;

    private static String sAppVersionCode;

    private static String DEFAULT_APP_VERSION = "1.00.00.001";

    private static String DEFAULT_APP_VERSION_CODE = "100000000";

    private static String DEFAULT_APP_PACKAGE_NAME = "com.fenmevik.tv.vod";

    private static String DEFAULT_API_VERSION = "0.0.0";


    private static String NULL_VALUE = "NULL";
    /**
     * NULL_VALUE marks the live TV version as not yet read.
     */
    private static String sLiveTvVersion = NULL_VALUE;


    public static final String getAppName() {
        // With no context the default is returned but not cached, so a later call after init can
        // still load the real name.
        if (TextUtils.isEmpty(sAppName) || TextUtils.equals(DEFAULT_APP_PACKAGE_NAME, sAppName)) {

            if (sContext == null) {
                LogUtil.i("getAppName  sContext is null return  ", DEFAULT_APP_PACKAGE_NAME);
                return DEFAULT_APP_PACKAGE_NAME;
            }

            sAppName = sContext.getPackageName();

        }

        return sAppName;
    }

    public static final String getAppVersion() {
        if (TextUtils.isEmpty(sAppVersion) || TextUtils.equals(sAppVersion, DEFAULT_APP_VERSION)) {
            if (sContext == null) {
                return DEFAULT_APP_VERSION;
            }

            // If the version name comes back empty, the empty value stays cached. The next call
            // therefore tries again, and this one returns the default.
            sAppVersion = com.ju.lib.utils.system.Package.getVersionName(sContext);

            if (TextUtils.isEmpty(sAppVersion)) {
                LogUtil.i(TAG, "getAppVersion > sAppVersion is empty retrun:", DEFAULT_APP_VERSION);

                return DEFAULT_APP_VERSION;
            }

        }

        return sAppVersion;
    }

    public static final String getAppVersionCode() {
        if (TextUtils.isEmpty(sAppVersionCode) || TextUtils.equals(DEFAULT_APP_VERSION_CODE, sAppVersionCode)) {
            if (sContext == null) {
                LogUtil.i(TAG, "getAppVersionCode > sContext is null return:", DEFAULT_APP_VERSION_CODE);

                return DEFAULT_APP_VERSION_CODE;
            }
            // Version code 0 is replaced by the default. Because the default counts as not loaded,
            // every later call asks the package manager again.
            sAppVersionCode = "" + com.ju.lib.utils.system.Package.getVersionCode(sContext);

            LogUtil.i(TAG,"  getAppVersionCode=",sAppVersionCode," sContext=",sContext);

            if (sAppVersionCode.equals("0")) {
                sAppVersionCode = DEFAULT_APP_VERSION_CODE;
            }
        }

        return sAppVersionCode;
    }

    public static String getLiveTvVersion() {
        // The lookup is retried on each call while the value is still "NULL", which covers both a
        // missing package and an exception. While it stays "NULL", that text is what is returned.
        if (TextUtils.equals(sLiveTvVersion, NULL_VALUE)) {
            if (sContext != null) {
                try {
                    PackageInfo packageInfo = com.ju.lib.utils.system.Package.getPackageInfo(sContext, "com.fenmevik.tv.livetv");

                    if (packageInfo != null) {
                        sLiveTvVersion = packageInfo.versionName;
                    }
                } catch (Exception e) {
                    LogUtil.e(TAG,"getLiveTvVersion > e=",e);
                }
            }
        }

        return sLiveTvVersion;
    }

    private static final String trimAppVersion(String appVersion) {
        try {
            Pattern pattern = Pattern.compile("[^\\d|\\.]");

            Matcher matcher = pattern.matcher(appVersion);

            String newAppVersion = matcher.replaceAll("");

            LogUtil.e(TAG,"pattern match:  old=", appVersion, "  new=", newAppVersion);

            if (!TextUtils.isEmpty(newAppVersion)) {
                return newAppVersion;
            }
        } catch (PatternSyntaxException e) {
            LogUtil.e(TAG,"pattern syntax exception: ", appVersion);
        }

        return appVersion;
    }


    /**
     * Stays null until init runs, and every report method checks it before sending.
     */
    private static Reporter sReporter;

    /**
     * One worker thread for the whole process, started in the static block below.
     */
    private static final HandlerThread statThread = new HandlerThread("PLAY_STAT_THREAD");

    private static String sSubscribeId;

    private static String sCustomerId;

    private static String sSessionId;

    private static String sMacEth;

    private static String sMacWifi;

    /**
     * Each event gets its own map, pre-filled with both version fields before collectParams runs.
     * The same list is then given to PlayQualityReportTools and to the Reporter, in that order. An
     * empty list is still passed to both.
     */
    public static final void reportEvents(List<Event> events, String hproxyVersion, String collectVersion) {
        if (events == null || sReporter == null) {
            return;
        }

        LogUtil.e(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ report events start");

        for (Event event : events) {
            LogUtil.e(TAG,"Event:",event,"\r\n\r\n");
        }

        List<Map<String, String>> eventParamsList = new ArrayList<Map<String, String>>();
        for (Event event : events) {
            HashMap<String, String> pvMap = new HashMap<String, String>();
            pvMap.put("hproxyversion", hproxyVersion);
            pvMap.put("plugininfoversion", collectVersion);
            event.collectParams(pvMap);
            LogUtil.d(TAG, " report events collect map:", pvMap);
            eventParamsList.add(pvMap);
        }

        PlayQualityReportTools.reportEvents(eventParamsList);
        sReporter.report(eventParamsList);
        LogUtil.e(TAG, "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ report events end");
    }

    public static final void prepareReportLogcat(Event event) {
        // Passes sContext, which is null until init has run.
        BaseReportManager logcatManager = BaseReportManager.getInstance(sContext);
        logcatManager.prepareReport(event);
    }

    public static final void setLogReportParams(String params) {
        BaseReportManager logcatManager = BaseReportManager.getInstance(sContext);
        logcatManager.setNewParams(params);
    }

    /**
     * The values are stored as given. Both getters return null until this is called.
     */
    public static final void setUserInfo(String subscribeId, String customerId) {
        sSubscribeId = subscribeId;
        sCustomerId = customerId;
    }

    public static final String getSubscribeId() {
        return sSubscribeId;
    }

    public static final String getCustomerId() {
        return sCustomerId;
    }

    /**
     * Created once as a random UUID and then reused for the rest of the process.
     */
    public static final String getSessionId() {
        if (sSessionId != null) {
            return sSessionId;
        }
        sSessionId = UUID.randomUUID().toString();
        return sSessionId;
    }

    /*
     * 获得有线mac
     */
    public static final String getEthMac() {
        // A valid address is cached after the first successful read.
        if (sMacEth != null) {
            return sMacEth;
        }

        String mac = loadFileAsString("/sys/class/net/eth0/address");

        // A MAC address in text form has 17 characters. Taking the first 17 drops a trailing
        // newline from the sysfs file, so "aa:bb:cc:dd:ee:ff\n" becomes "AA:BB:CC:DD:EE:FF".
        if (!TextUtils.isEmpty(mac) && mac.length() >= 17) {
            sMacEth = mac.toUpperCase().substring(0, 17);
        } else {
            LogUtil.e(TAG, "invalid eth mac: ", mac);
            // The all-zero fallback is not cached, so the file is read again on the next call.
            return "00:00:00:00:00:00";
        }

        return sMacEth;
    }

    /**
     * 获得无线mac
     */
    public static final String getWifiMac() {
        if (sMacWifi != null) {
            return sMacWifi;
        }

        // Same parsing and caching rules as getEthMac, reading from the wlan0 interface.
        String mac = loadFileAsString("/sys/class/net/wlan0/address");

        if (!TextUtils.isEmpty(mac) && mac.length() >= 17) {
            sMacWifi = mac.toUpperCase().substring(0, 17);
        } else {
            LogUtil.e(TAG, "invalid wifi mac: ", mac);
            return "00:00:00:00:00:00";
        }

        return sMacWifi;
    }

    public static final long getRelTime() {
        // Milliseconds since boot, not counting deep sleep. Good for measuring intervals, not for
        // wall-clock time.
        return SystemClock.uptimeMillis();
    }

    public static final long getUTCTime() {
        return BaseSystemTime.currentTimeMillis();
    }


    static {
        // Started when the class loads, so the thread is running before any getRunner call asks
        // for its looper.
        statThread.start();
    }
}
