/*
 * Listens to GSLB DNS resolution outcomes and reports those for a fixed set of domains to both the
 * log reporter and the platform reporter. onSuccess and onException build a string map tagged with
 * the event code from GslbReportWord and pass it to upload. While the exclusion list is unset,
 * upload caches the map and starts a background job that builds the list from fixed excluded hosts
 * plus the hosts of the platform report URLs. Once the list exists, upload skips excluded hosts
 * and, on a pool thread, flushes cached maps before sending its own. The constructor also
 * registers a receiver that clears the HTTP DNS cache on panel-on and prepare-shutdown broadcasts.
 */
package com.ju.middleware.app.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.dns.HttpGslbException;
import com.ju.lib.datacommunication.network.http.dns.IGSLBListener;
import com.ju.lib.datacommunication.network.http.utils.HttpLog;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.loginfo.terminalpublicservice.GSLBMonitorLogInfo;
import com.ju.middleware.helper.logreport.PlatformReporter;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DNS日志上报
 */

public class GSLBLogReporter implements IGSLBListener {
    private static final String TAG = "GSLBLogReporter";

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    /**
     * Entries are matched as substrings, so any host containing one of them is reported.
     */
    private static List<String> sGslbConfigValidDomain = new ArrayList<>();

    static {
        sGslbConfigValidDomain.add("tvportal.example");
        sGslbConfigValidDomain.add("app.media-two.example");
        sGslbConfigValidDomain.add("tvportal.media-three.example");
        sGslbConfigValidDomain.add("vendor.stream-four.example");
    }

    /**
     * Fixed hosts that always go into the exclusion list.
     */
    private static List<String> sNotReportDomain = new ArrayList<>();

    static {
        sNotReportDomain.add("api-gps.tvportal.example");
    }

    /**
     * Null until the background build finishes; volatile so the list published by the pool thread
     * is seen by callbacks on other threads.
     */
    private volatile List<String> mNotReportDomains = null;
    /**
     * Holds maps produced before the exclusion list exists; guarded by its own monitor.
     */
    private List<Map<String, String>> mReportCache = new ArrayList<>();
    /**
     * Set while a build runs and reset if it fails, so a later upload can retry.
     */
    private boolean hasUpdating = false;

    public GSLBLogReporter(Context context) {
        /**
         * 屏幕点亮/关机时，清除DNS缓存
         */
        IntentFilter filter = new IntentFilter("android.intent.action.ACTION_PANEL_ON");
        // For ordered broadcasts, a higher priority lets this receiver run ahead of lower-priority
        // ones.
        filter.setPriority(1000);
        filter.addAction("android.intent.action.ACTION_PREPARE_SHUTDOWN");

        // Registered on the application context, so the receiver is not tied to any shorter-lived
        // context passed in.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                LogUtil.i(TAG," onReceive screen on or off");
                HttpManager.clearDnsCache();
            }
        },filter);
    }

    @Override
    public void onException(HttpGslbException e) {
        if (HttpLog.isHttpStackLogAble()) {
            LogUtil.d(TAG, "onException(HttpGslbException e), e:", e);
        }
        if (null == e) {
            return;
        }
        // Host filtering runs before the status check, so exceptions for unlisted hosts are
        // dropped whatever their status.
        if (!isValidDomain(e.getParsedHost())) {
            return;
        }
        if (!isReportException(e)) {
            return;
        }
        Map<String, String> reportInfo = GslbReportWord.createReportMap();
        reportInfo.put(GslbReportWord.HOST, e.getParsedHost());
        // The event result is the status's numeric value, matching the success value used in
        // onSuccess.
        reportInfo.put(GslbReportWord.EVENT_RESULT, String.valueOf(e.getStatus().getValue()));
        reportInfo.put(GslbReportWord.FAIL_MSG, createFailMsg(e));
        upload(e.getParsedHost(), reportInfo);
    }

    /**
     * A prepare exception takes precedence and yields {"preexcep": message}; otherwise each GSLB
     * exception becomes a map of host, error code and message, collected under "gslbexcep", so two
     * failures give a list of two maps. With neither present the result is an empty string.
     */
    private final String createFailMsg(HttpGslbException e) {
        String data = "";
        if (null != e.getPrepareException()) {
            Map<String, String> failMsg = new HashMap<>();
            failMsg.put(GslbReportWord.FailMsgWord.PREVIOUS_EXCEPTION, e.getPrepareException().getMessage());
            data = JsonUtil.serialize(failMsg);
        } else {
            if (null != e.getGslbExceptions()) {
                List<HttpGslbException.GslbException> exceptions = e.getGslbExceptions();
                List<Map<String, String>> expectionList = new ArrayList<>();
                for (HttpGslbException.GslbException exception : exceptions) {
                    Map<String, String> subEx = new HashMap<>();
                    subEx.put(GslbReportWord.FailMsgWord.GslbExceptionWord.GSLB_HOST, exception.gslbHost);
                    subEx.put(GslbReportWord.FailMsgWord.GslbExceptionWord.ERROR_CODE, String.valueOf(exception.getErrorCode()));
                    subEx.put(GslbReportWord.FailMsgWord.GslbExceptionWord.ERROR_MSG, exception.getErrorMessage());
                    expectionList.add(subEx);
                }
                Map<String, Object> failMsg = new HashMap<>();
                failMsg.put(GslbReportWord.FailMsgWord.GSLB_EXCEPTION, expectionList);
                data = JsonUtil.serialize(failMsg);
            } else {
                LogUtil.e(TAG, "createFailMsg(), have no valid info");
            }
        }
        return data;
    }

    @Override
    public void onSuccess(String gslbhost, String hostname, List<InetAddress> list, Object... objects) {
        LogUtil.d(TAG, "onSuccess(), hostname:", hostname, ", list:", list, ", objects:", objects);
        if (!isValidDomain(hostname)) {
            return;
        }

        // Stays empty when no address list is given.
        String parsedIP = "";
        if (null != list) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); ++i) {
                if (i > 0) {
                    buffer.append(",");
                }
                buffer.append(list.get(i).getHostAddress());
            }
            parsedIP = buffer.toString();
        }
        Map<String, String> reportInfo = GslbReportWord.createReportMap();
        reportInfo.put(GslbReportWord.HOST, hostname);
        reportInfo.put(GslbReportWord.EVENT_RESULT, String.valueOf(HttpGslbException.Status.Success.getValue()));
        reportInfo.put(GslbReportWord.PARSED_IP, parsedIP);
        reportInfo.put(GslbReportWord.GSLB_HOST, gslbhost);
        // Only a String first extra argument is taken as the server timestamp; other types are
        // ignored.
        if (null != objects && objects.length >= 1) {
            Object obj = objects[0];
            if (obj instanceof String) {
                reportInfo.put(GslbReportWord.SERVER_TIMESTAMP, (String) obj);
            }
        }
        upload(hostname, reportInfo);
    }

    /**
     * 网络未连接或解析列表不支持时不上报
     */
    private boolean isReportException(HttpGslbException e) {
        if (e == null) {
            return false;
        }
        HttpGslbException.Status status = e.getStatus();
        // Failures caused by no network or an unsupported parse list are not reported.
        if (status == HttpGslbException.Status.NetworkNotConnected ||
                status == HttpGslbException.Status.ParsedListUnsupported) {
            LogUtil.d(TAG, "isReportException false");
            return false;
        }
        return true;
    }

    /**
     * 根据 sGslbConfigValidDomain 过滤上报 host
     */
    private boolean isValidDomain(String hostname) {
        if (TextUtils.isEmpty(hostname)) {
            LogUtil.d(TAG, "isValidDomain(), hostName isEmpty");
            return false;
        }
        for (String domain : sGslbConfigValidDomain) {
            // Substring match: "api-gps.tvportal.example" passes because it contains
            // "tvportal.example".
            if (hostname.contains(domain)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 初始化不上报的域名集合
     */
    private void initNotReportDomains() {
        // Cheap checks outside the lock avoid queuing a task when the list exists or a build is
        // already running.
        if (mNotReportDomains != null) {
            return;
        }
        if (hasUpdating) {
            return;
        }
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                // Checks repeat under a class-wide lock because several uploads can queue tasks
                // before any of them sets hasUpdating; the lock is shared by all instances.
                synchronized (GSLBLogReporter.class) {
                    if (mNotReportDomains != null) {
                        return;
                    }
                    if (hasUpdating) {
                        return;
                    }
                    hasUpdating = true;
                }
                List<String> uploadDomain = getReportUploadDomain();
                // Null when no report URL yields a host; the flag is cleared so a later upload
                // retries, and the list stays null so uploads keep caching.
                if (uploadDomain == null) {
                    hasUpdating = false;
                    LogUtil.e(TAG, "initNotReportDomains(), uploadDomain is null");
                    return;
                }
                // The list is fully built before being assigned to the volatile field, so readers
                // never see it half filled.
                List<String> notReportDomains = new ArrayList<>(sNotReportDomain);
                notReportDomains.addAll(uploadDomain);
                mNotReportDomains = notReportDomains;
                LogUtil.i(TAG, "initNotReportDomains(), mNotReportDomains = ", Arrays.toString(mNotReportDomains.toArray()));
            }
        });
    }

    /**
     * 上报DNS情况
     *
     * @param hostname   域名
     * @param reportInfo 信息
     */
    private void upload(String hostname, final Map<String, String> reportInfo) {
        // 未初始化域名集合
        if (mNotReportDomains == null) {
            LogUtil.i(TAG, "upload(), not init");
            cacheReportInfo(reportInfo);
            initNotReportDomains();
            return;
        }

        // 包含在不上报的域名集合中
        if (mNotReportDomains.contains(hostname)) {
            LogUtil.i(TAG, "upload(), ", hostname, " not report");
            return;
        }
        // Runs on the pool and flushes the cache first, so earlier events are sent before this
        // one.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                uploadCache();
                uploadImp(reportInfo);
            }
        });
    }

    private void cacheReportInfo(final Map<String, String> reportInfo) {
        LogUtil.d(TAG, "cacheReportInfo(), reportInfo:", reportInfo);
        synchronized (mReportCache) {
            mReportCache.add(reportInfo);
        }
    }

    private void uploadCache() {
        // An unlocked emptiness check is only a shortcut; the real copy happens under the lock.
        if (mReportCache.isEmpty()) {
            return;
        }
        List<Map<String, String>> reportInfoList;
        synchronized (mReportCache) {
            // Copy and clear under the lock, then upload outside it, so callbacks adding to the
            // cache are not blocked by reporting.
            reportInfoList = new ArrayList<>(mReportCache);
            mReportCache.clear();
        }
        for (Map<String, String> reportInfo : reportInfoList) {
            uploadImp(reportInfo);
        }
    }

    /**
     * The same map is sent to the log reporter and then to the platform reporter.
     */
    private void uploadImp(final Map<String, String> reportInfo) {
        LogUtil.d(TAG, "uploadImp(), reportInfo", reportInfo);
        if (null == reportInfo) {
            LogUtil.e(TAG, "uploadImp(), reportInfo is null");
            return;
        }
        //  dns log report
        LogReporter.getInstance().report(new GSLBMonitorLogInfo.Builder()
                .extraObjMethod(reportInfo)
                .build());
        // 上报平台
        PlatformReporter.getsIntance().report(reportInfo);
    }

    /**
     * 获取上报地址的域名
     *
     * @return 域名集合
     */
    private List<String> getReportUploadDomain() {
        LogUtil.d(TAG, "getReportUploadDomain(), thread Name:", Thread.currentThread().getName());
        List<String> uploadDomain = null;
        // Only the URL values are used; the keys are ignored.
        Map<Integer, String> urlMaps = PlatformReporter.getsIntance().getReportUrls();
        for (Map.Entry<Integer, String> entry : urlMaps.entrySet()) {
            String hostName = parseForDomain(entry.getValue());
            // URLs without a usable host are skipped, so the result stays null if none has one.
            if (TextUtils.isEmpty(hostName)) {
                continue;
            }
            if (uploadDomain == null) {
                uploadDomain = new ArrayList<>();
            }
            uploadDomain.add(hostName);
        }
        return uploadDomain;
    }

    /**
     * 获取HOST（domain）信息
     *
     * @param url url
     * @return host信息, 失败返回null
     */
    private String parseForDomain(String url) {
        LogUtil.d(TAG, "parseForDomain, url:", url);
        String hostInfo = null;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith(HTTP_PREFIX)) {
                hostInfo = url.substring(HTTP_PREFIX.length());
            } else if (url.startsWith(HTTPS_PREFIX)) {
                hostInfo = url.substring(HTTPS_PREFIX.length());
            } else {
                hostInfo = url;
            }
            for (char separator : new char[]{'/', '?', '#', ':'}) {
                int index = hostInfo.indexOf(separator);
                if (index > 0) {
                    hostInfo = hostInfo.substring(0, index);
                }
            }
        } else {
            LogUtil.d(TAG, "parseForDomain url is empty, url:", url);
        }
        return hostInfo;
    }
}
