/*
 * Loads per-app filter rules, first from a JSON file or an in-memory copy and then from the
 * network, and reports each outcome to a listener. enqueue hands a map of app keys to app ids to
 * the executor, which runs execute for each key in turn. execute delivers any valid disk data
 * through onSuccess, then calls requestNetworkEntryCore with the seq it found, or 0. The network
 * call runs one minute later on the same executor, and a response counts as new only when its seq
 * is greater than the request's. Each problem along the way goes to onFail as one of the FailCode
 * constants.
 */
package com.ju.middleware.app.init.entrycore;

import android.app.Application;

import com.google.gson.Gson;
import com.ju.device.ability.DeviceAbility;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.builder.GetBuilder;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.middleware.api.HostComponentContextHolder;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 用于查询entry与core的app任务类
 */
class EntryCoreTask {
    private static final String TAG = "EntryCoreTask";
    /**
     * File name read under a per-app-key folder of the log info root; getEntryCoreFile and execute
     * both build this same path.
     */
    public static final String ENTRY_CORE_FILE = "entrycore.json";

    /**
     * 失败码
     */
    @Target({ElementType.METHOD, ElementType.PARAMETER, ElementType.LOCAL_VARIABLE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FailCode {
    }

    /**
     * Fail codes passed to the listener; FailCode has source retention, so nothing at run time
     * checks that an int is one of these values.
     */
    public static final int ERROR_REQUEST = 4;
    public static final int FILE_NON_EXIST = 5;
    public static final int FILE_GSON_FAIL = 6;
    public static final int OVER_MAX_RETRY_TIMES = 7;
    public static final int NET_SEQ_NO_CHANGED = 8;
    public static final int NET_RESPONSE_ERROR = 9;
    public static final int NET_DATA_ERROR = 10;

    private static final String ENTRY_CORE_URL = "https://api-logsdk.example/logsdk/get_log_sdk_filter_rule";

    /**
     * 本地文件数据在内存中的缓存
     */
    private EntryCoreResponse entryCoreResponse;

    /**
     * 内存缓存所属的 appKey
     */
    private String entryCoreAppKey;

    /**
     * May be null; onFail and onSuccess then drop results.
     */
    private final IEntryCoreTaskListener entryCoreListener;
    /**
     * Runs both the per-key execute loop and the delayed network requests.
     */
    private final ScheduledExecutorService scheduledExecutorService;
    /**
     * Static, so an id fetched once is shared by every instance; an empty result is fetched again
     * on the next call.
     */
    private static String deviceId;

    /**
     * 任务结果回调
     */
    public interface IEntryCoreTaskListener {
        /**
         * request is null when enqueue receives an empty map.
         */
        void onFail(EntryCoreRequest request, @FailCode int failCode);

        /**
         * Can fire twice per key: once with the disk request (isFromDisk true), then with a
         * network request (isFromDisk false) when the server seq is newer.
         */
        void onSuccess(EntryCoreRequest request, EntryCoreResponse saveState);
    }

    public EntryCoreTask(ScheduledExecutorService scheduledExecutorService, IEntryCoreTaskListener entryCoreListener) {
        this.scheduledExecutorService = scheduledExecutorService;
        this.entryCoreListener = entryCoreListener;
    }

    /**
     * 将appKey...提交到任务线程池
     *
     * @param appKeyToLogStampMap Map<appKey, appId>
     */
    void enqueue(Map<String, String> appKeyToLogStampMap) {
        // A null or empty map reports ERROR_REQUEST with a null request and schedules nothing.
        if (NullUtils.isMapEmpty(appKeyToLogStampMap)) {
            onFail(null, ERROR_REQUEST);
            return;
        }
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                // Keys run one after another on the executor thread. Each starts with seq 0 and
                // isFromDisk true; execute then takes the real seq from disk or memory.
                for (Map.Entry<String, String> entry : appKeyToLogStampMap.entrySet()) {
                    execute(new EntryCoreRequest.Builder()
                            .appKey(entry.getKey())
                            .appId(entry.getValue())
                            .seq(0)
                            .isFromDisk(true)
                            .build());
                }
            }
        });
    }

    private void execute(EntryCoreRequest request) {
        if (!ReportUtils.isOK(request)) {
            onFail(request, ERROR_REQUEST);
            return;
        }
        // The in-memory copy is a single field, not one per app key. It is used only when it was
        // loaded for this request's app key; other app keys read their own file.
        if (entryCoreResponse != null && request.getAppKey().equals(entryCoreAppKey)) {
            LogReportUtils.d(TAG, "execute()", "->", "entryCoreResponse != null");
            // The cached copy is not reported to the listener again; only a network refresh using
            // its seq is scheduled.
            requestNetworkEntryCore(new EntryCoreRequest.Builder()
                    .appKey(request.getAppKey())
                    .appId(request.getAppId())
                    .seq(entryCoreResponse.data != null ? entryCoreResponse.data.seq : 0)
                    .isFromDisk(false)
                    .build());
            return;
        }

        // Path is log info root, then appKey, then entrycore.json, built without creating
        // anything, unlike getEntryCoreFile.
        File entryCoreFile = new File(new File(LogStorageFacade.getInstance().getLogInfoRootDir(), request.getAppKey()), ENTRY_CORE_FILE);
        if (!FileUtils.isFileExist(entryCoreFile)) {
            // A missing file is reported but not final: the network request still follows with seq
            // 0, so any server seq above 0 counts as new.
            onFail(request, FILE_NON_EXIST);
            requestNetworkEntryCore(new EntryCoreRequest.Builder()
                    .appKey(request.getAppKey())
                    .appId(request.getAppId())
                    .seq(0)
                    .isFromDisk(false)
                    .build());
            return;
        }

        // File -> Object
        try {
            // The cache key is recorded only when parsing does not throw; a throw leaves the
            // response null, so the cache check fails next time.
            entryCoreResponse = new Gson().fromJson(FileUtils.readString(entryCoreFile), EntryCoreResponse.class);
            entryCoreAppKey = request.getAppKey();
        } catch (Exception e) {
            entryCoreResponse = null;
        }
        // An unreadable or invalid file is deleted so later runs do not parse it again, and the
        // network is then asked with seq 0.
        if (!ReportUtils.isOK(entryCoreResponse)) {
            onFail(request, FILE_GSON_FAIL);
            FileUtils.deleteFile(entryCoreFile);
            requestNetworkEntryCore(new EntryCoreRequest.Builder()
                    .appKey(request.getAppKey())
                    .appId(request.getAppId())
                    .seq(0)
                    .isFromDisk(false)
                    .build());
            return;
        }
        // Valid disk data reaches the listener before the network refresh is scheduled with the
        // disk seq. Example: a file seq of 12 sends seq 12 and accepts only a server seq of 13 or
        // more.
        onSuccess(request, entryCoreResponse);
        requestNetworkEntryCore(new EntryCoreRequest.Builder()
                .appKey(request.getAppKey())
                .appId(request.getAppId())
                .seq(entryCoreResponse.data != null ? entryCoreResponse.data.seq : 0)
                .isFromDisk(false)
                .build());
    }

    /**
     * Returns the result of FileUtils.createNewFile for the same per-app-key path that execute
     * reads.
     */
    static File getEntryCoreFile(String appKey) {
        File dir = new File(LogStorageFacade.getInstance().getLogInfoRootDir(), appKey);
        return FileUtils.createNewFile(new File(dir, ENTRY_CORE_FILE));
    }

    /**
     * Failures are silently ignored when no listener is set.
     */
    private void onFail(EntryCoreRequest request, @FailCode int failCode) {
        if (entryCoreListener == null) {
            return;
        }
        entryCoreListener.onFail(request, failCode);
    }

    /**
     * Unlike onFail, logs an error when there is no listener.
     */
    private void onSuccess(EntryCoreRequest request, EntryCoreResponse saveState) {
        if (entryCoreListener == null) {
            LogReportUtils.e(TAG, "onSuccess()", "null entryCoreListener");
            return;
        }
        entryCoreListener.onSuccess(request, saveState);
    }

    /**
     * 1 min 延迟
     * 注意： 做了 首次 延迟
     */
    void requestNetworkEntryCore(final EntryCoreRequest entryCoreRequest) {
        // Invalid or over-limit requests fail at once, and nothing is scheduled.
        if (!ReportUtils.isOK(entryCoreRequest)) {
            onFail(entryCoreRequest, ERROR_REQUEST);
            return;
        }
        if (entryCoreRequest.isOverMaxTimes()) {
            onFail(entryCoreRequest, OVER_MAX_RETRY_TIMES);
            return;
        }
        // The query runs one minute after this call on the executor, so callers return at once and
        // results arrive later on that thread.
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // The same four entries are sent as query parameters and passed to
                // HiCloudKey.encyptMapMD5 for the X-Sign-For header, so any added parameter also
                // changes that header.
                Map<String, String> headerMap = new HashMap<>(4);
                headerMap.put("seq", LogStringUtils.longToStr(entryCoreRequest.getSeq()));
                headerMap.put("appId", entryCoreRequest.getAppId());
                headerMap.put("appKey", entryCoreRequest.getAppKey());
                headerMap.put("deviceId", getDeviceId());
                GetBuilder getBuilder = HttpManager.getHttpApi().get()
                        .url(ENTRY_CORE_URL)
                        .addQueryParams(headerMap)
                        .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(headerMap))
                        .signature(JsonSignature.createJsonSignature());
                HiResponse response = null;
                try {
                    // Exceptions from execute are swallowed and leave response null, which is
                    // reported as NET_RESPONSE_ERROR.
                    response = getBuilder.execute();
                } catch (Exception e) {
                }
                if (response == null || !response.isSuccessful()) {
                    onFail(entryCoreRequest, NET_RESPONSE_ERROR);
                    return;
                }
                HiResponse.Body body = response.getBody();
                // Only a length of exactly 0 is rejected here; any other value goes on to reading
                // the stream.
                if (body == null || body.contentLength() == 0) {
                    onFail(entryCoreRequest, NET_RESPONSE_ERROR);
                    return;
                }
                // getContentString returns an empty string on a read error, reported below as
                // NET_DATA_ERROR.
                String json = getContentString(body.getInputStream());
                if (NullUtils.isEmpty(json)) {
                    onFail(entryCoreRequest, NET_DATA_ERROR);
                    return;
                }
                EntryCoreResponse netEntryCoreResponse = null;
                try {
                    // A parse exception leaves null, which handleOnNetFail reports as
                    // NET_DATA_ERROR.
                    netEntryCoreResponse = new Gson().fromJson(json, EntryCoreResponse.class);
                } catch (Exception e) {
                    netEntryCoreResponse = null;
                }
                LogReportUtils.d(TAG, "requestNetworkEntryCore()", "->", "netEntryCoreResponse =", netEntryCoreResponse);
                // A parsed response that fails ReportUtils.isOK goes to handleOnNetFail, which
                // maps its errorCode.
                if (ReportUtils.isOK(netEntryCoreResponse)) {
                    handleOnNetSuccess(netEntryCoreResponse, entryCoreRequest);
                    return;
                }
                handleOnNetFail(netEntryCoreResponse, entryCoreRequest);
            }
        }, 1L, TimeUnit.MINUTES);
    }

    /**
     * Returns the cached static id if set; otherwise asks DeviceAbility with the host application,
     * and never returns null.
     */
    private String getDeviceId() {
        if (!NullUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        Application application = HostComponentContextHolder.get().getApplication();
        deviceId = DeviceAbility.INFO.getDeviceId(application);
        return NullUtils.isEmpty(deviceId) ? "" : deviceId;
    }

    /**
     * 网络数据的 seq 大于请求的 seq 时才视为有更新
     */
    private void handleOnNetSuccess(EntryCoreResponse netEntryCoreResponse, EntryCoreRequest entryCoreRequest) {
        // An equal or lower server seq is not an update. Example: request seq 5 with server seq 5
        // gives NET_SEQ_NO_CHANGED; server seq 6 gives onSuccess.
        if (netEntryCoreResponse.data.seq <= entryCoreRequest.getSeq()) {
            // 无需更新
            onFail(entryCoreRequest, NET_SEQ_NO_CHANGED);
            return;
        }
        onSuccess(entryCoreRequest, netEntryCoreResponse);
    }

    private void handleOnNetFail(EntryCoreResponse netEntryCoreResponse, EntryCoreRequest entryCoreRequest) {
        if (netEntryCoreResponse == null) {
            onFail(entryCoreRequest, NET_DATA_ERROR);
            return;
        }
        // Each listed server error code string maps to a local fail code; any other code becomes
        // NET_DATA_ERROR.
        switch (netEntryCoreResponse.errorCode) {
            case "203009":
            case "203012":
                onFail(entryCoreRequest, ERROR_REQUEST);
                break;
            case "203008":
                onFail(entryCoreRequest, NET_SEQ_NO_CHANGED);
                break;
            case "203010":
            case "203011":
                onFail(entryCoreRequest, NET_RESPONSE_ERROR);
                break;
            default:
                onFail(entryCoreRequest, NET_DATA_ERROR);
                break;
        }
    }

    /**
     * 以 UTF-8 读取流内容，出错时返回空串
     */
    private String getContentString(InputStream is) {
        // Reads in 1024-char chunks decoded as UTF-8.
        char[] buffer = new char[1024];
        StringBuilder out = new StringBuilder();
        Reader in = new InputStreamReader(is, StandardCharsets.UTF_8);
        try {
            // The loop ends when read returns -1 at end of stream.
            for (int numRead; (numRead = in.read(buffer, 0, buffer.length)) > 0; ) {
                out.append(buffer, 0, numRead);
            }
        } catch (Exception e) {
            LogReportUtils.e(TAG, "getContentString() fail -> response.getBody() return null!");
            // 获取数据出现问题，将 out长度赋值0
            out.setLength(0);
        } finally {
            try {
                // The reader is closed in every case, which also closes the stream it wraps; close
                // failures are ignored.
                in.close();
            } catch (Exception e) {
            }
        }
        return out.toString();
    }
}
