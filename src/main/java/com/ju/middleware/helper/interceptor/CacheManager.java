/*
 * Holds per-API retry and circuit-breaker state for the HTTP interceptors, keyed by the request
 * URL path. Retry settings arrive as a RetryConfigureResp from one of two sources: a file in the
 * app's files directory, which falls back to a bundled asset, or an online scene request, which
 * also rewrites that file. Both sources merge their entries into the maps without clearing them.
 * Interceptors then ask for maximum attempts, for backoff by API or by result code, and whether a
 * path is in a circuit-break window or is marked as no more retry.
 */
package com.ju.middleware.helper.interceptor;

import android.content.Context;
import android.text.TextUtils;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.Assets;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.sysonline.scene.bean.RetryConfigurationBean;
import com.ju.sysonline.scene.entity.CircuitBreakResp;
import com.ju.sysonline.scene.entity.RetryConfigureResp;
import com.ju.sysonline.scene.entity.request.RetryConfigurationParam;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;

public class CacheManager {
    private static volatile CacheManager mInstance;
    /**
     * APIs without a retry entry get zero retries.
     */
    public static final int DEFAULT_MAX_RETRY_TIMES = 0;
    // 失败间隔默认 2.001S
    public static final long DEFAULT_BACKOFF = 2001;
    private static final String TAG = "CacheManager";
    private static final String RETRY_CONFIGURATION_FILE = "retry_configuration.json";
    /**
     * Keyed by RetryDetail.api, which must equal the path that cutUrl produces for lookups to hit.
     */
    private Map<String, RetryConfigureResp.RetryDetail> mRetryDetails = new ArrayMap<>();
    /**
     * Keyed by the result code string taken from statusDelayMs.
     */
    private Map<String, RetryConfigureResp.DelayMsItem> mResultCodeDelayMs = new ArrayMap<>();
    /**
     * Entries stay after their window ends: isCircuitBreak reports false once the end time passes,
     * and a new break for the same path replaces the old entry.
     */
    private Map<String, CircuitBreakResp> mCircuitRequests = new ArrayMap<>();
    /**
     * Paths added here are never removed by this class.
     */
    private Set<String> mNoMoreRetrySet = new ArraySet<>();

    public static CacheManager getInstance() {
        if (mInstance == null) {
            synchronized (CacheManager.class) {
                if (mInstance == null) {
                    mInstance = new CacheManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 计算退避时间
     *
     * @param attemptCount attemptCount ;
     * @return long;
     */
    public long getBackoff(Request request, int attemptCount) {
        // Delay is defaultDelayMs times (long) backoff^attemptCount, plus random jitter of up to
        // (jitterMax - jitterMin) * jitterMin. The power is truncated to a whole number first, so
        // a factor of 1.5 at attempt 1 counts as 1. For example, defaultDelayMs 1000, backoff 2
        // and attempt 3 give 8000 plus jitter; with maxDelayMs 5000 the result is capped at 5000,
        // and a maxDelayMs of zero or less means no cap.
        synchronized (this) {
            RetryConfigureResp.RetryDetail retryDetail = mRetryDetails.get(cutUrl(request));
            if (retryDetail == null) {
                return DEFAULT_BACKOFF;
            }
            /**
             * 预估当前次重试需要间隔时间
             * 公式：(重试初始间隔 * 退避因子 ^ 当前重试次数) + (Math.random * （抖动随机最大值 - 抖动随机最小值）* 抖动随机最小值)
             */
            double estimateIntervalAttempt = (long) retryDetail.defaultDelayMs * (long) Math.pow(retryDetail.backoff,
                    attemptCount) + Math.random() * (retryDetail.jitterMax - retryDetail.jitterMin) * retryDetail.jitterMin;
            if (retryDetail.maxDelayMs > 0) {
                if ((long) estimateIntervalAttempt > retryDetail.maxDelayMs) {
                    return retryDetail.maxDelayMs;
                }
            }
            return (long) estimateIntervalAttempt;
        }
    }

    /**
     * 根据返回码获取Delay
     *
     * @param errorCode resultCode;
     * @return long;
     */
    public synchronized long getBackoffWithResultCode(String errorCode) {
        // Only codes listed in some statusDelayMs entry have their own delay; all others get
        // DEFAULT_BACKOFF.
        RetryConfigureResp.DelayMsItem delayMsItem = mResultCodeDelayMs.get(errorCode);
        if (null == delayMsItem) {
            return DEFAULT_BACKOFF;
        }
        return delayMsItem.delay;
    }

    /**
     * 查看该次请求是否被熔断(调用相关接口需要加锁)
     *
     * @param request request;
     * @return 是否处于熔断期;
     */
    public synchronized boolean isCircuitBreak(Request request) {
        CircuitBreakResp circuitBreakResp = mCircuitRequests.get(cutUrl(request));
        if (null == circuitBreakResp) {
            return false;
        }
        // True only while endBreak is positive and the current time has not passed it. For
        // example, a break set at time t with a 30000 ms period blocks until t + 30000 inclusive.
        if (circuitBreakResp.endBreak <= 0) {
            return false;
        } else if (System.currentTimeMillis() <= circuitBreakResp.endBreak) {
            return true;
        }
        return false;
    }

    /**
     * 查看该次请求是否不再重试
     *
     * @param request request;
     * @return 是否不再重试;
     */
    public synchronized boolean isNoMoreRetry(Request request) {
        return mNoMoreRetrySet.contains(cutUrl(request));
    }

    public synchronized boolean addNoMoreRetry(Request request) {
        // Returns false when the path was already marked.
        return mNoMoreRetrySet.add(cutUrl(request));
    }

    /**
     * 给熔断请求加入缓存
     *
     * @param request        request;
     * @param circuitBreakResp;
     */
    public synchronized void addCircuitBreakReq(Request request, CircuitBreakResp circuitBreakResp) {
        LogUtil.i(TAG, "addCircuitBreakReq:", request, ", resp:", circuitBreakResp);
        // A null request or response, or a non-positive break period, records nothing. The period
        // is added to wall-clock milliseconds, so it is taken as milliseconds.
        if (null == circuitBreakResp || null == request || circuitBreakResp.circuitBreaker.breakPeriod <= 0) {
            return;
        }
        circuitBreakResp.startBreak = System.currentTimeMillis();
        circuitBreakResp.endBreak = circuitBreakResp.startBreak + circuitBreakResp.circuitBreaker.breakPeriod;
        mCircuitRequests.put(cutUrl(request), circuitBreakResp);
    }

    /***
     * 获取相应接口最大重试次数
     *
     * @param request
     * @return int;
     */
    public synchronized int getMaxRetryTimes(Request request) {
        RetryConfigureResp.RetryDetail retryDetail = mRetryDetails.get(cutUrl(request));
        if (retryDetail == null) {
            return DEFAULT_MAX_RETRY_TIMES;
        }
        return retryDetail.maxAttempts;
    }

    /**
     * 获取Json
     *
     * @param context context;
     */
    public void retrieveRetryConfigurationOnline(final Context context) {
        // Runs on the shared pool and returns at once, so the maps change only after the response
        // arrives. Exceptions from the scene request are printed, and the existing entries stay in
        // place.
        ThreadManager.getPool().execute(new Runnable() {
            @Override
            public void run() {
                RetryConfigurationParam configurationParam = new RetryConfigurationParam();
                configurationParam.sceneCode = "retryConfiguration";
                RetryConfigurationBean retryConfigurationBean = new RetryConfigurationBean();
                try {
                    retryConfigurationBean.onCreate(context);
                    RetryConfigureResp retryConfigureResp = retryConfigurationBean.request(configurationParam);
                    LogUtil.d(TAG, "retryConfigureResp = ", retryConfigureResp);
                    if (null != retryConfigureResp) {
                        // Map updates are locked against concurrent lookups, while serialization
                        // and the file write happen outside the lock.
                        synchronized (CacheManager.this) {
                            fillStatusDelayMs(retryConfigureResp);
                            fillRetryDetail(retryConfigureResp);
                        }
                        // 需要序列化一份写到 file 中
                        String json = JsonUtil.serialize(retryConfigureResp);
                        LogUtil.d(TAG, "json = ", json);
                        // Writing to this path makes getRetryConfigureFromFile prefer the online
                        // copy over the bundled asset on later reads.
                        String writePath = context.getFilesDir().getAbsolutePath() + File.separator + RETRY_CONFIGURATION_FILE;
                        LogUtil.d(TAG, "writePath = " + writePath);
                        FileProcess.saveObjectToFile(json, writePath);
                    }
                } catch (JuSysException e) {
                    e.printStackTrace();
                } catch (JuPlatException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取 File
     *
     * @param context context;
     */
    public RetryConfigureResp getRetryConfigureFromFile(Context context) throws JuPlatException {
        String readPath = context.getFilesDir().getAbsolutePath() + File.separator + RETRY_CONFIGURATION_FILE;
        LogUtil.d(TAG, "readPath = " + readPath);
        String json;
        File file = new File(readPath);
        // A saved online copy wins over the packaged asset. Empty text, or a null parse, returns
        // null and leaves the maps unchanged.
        if (file.exists()) {
            json = FileProcess.readFromFile(readPath);
        } else {
            json = Assets.getFromAssets(context, RETRY_CONFIGURATION_FILE);
        }
        LogUtil.d(TAG, "json = ", json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        RetryConfigureResp retryConfigureResp = JsonUtil.parse(json, RetryConfigureResp.class);
        LogUtil.d(TAG, "resp = ", retryConfigureResp);
        if (null == retryConfigureResp) {
            return null;
        }
        fillStatusDelayMs(retryConfigureResp);
        fillRetryDetail(retryConfigureResp);
        return retryConfigureResp;
    }

    private void fillStatusDelayMs(RetryConfigureResp retryConfigureResp) {
        if (null == retryConfigureResp || null == retryConfigureResp.pageParams || retryConfigureResp.pageParams.length <= 0) {
            return;
        }
        for (RetryConfigureResp.PageParams pageParams : retryConfigureResp.pageParams) {
            if (null == pageParams) {
                continue;
            }
            if (null != pageParams.statusDelayMs) {
                for (RetryConfigureResp.DelayMsItem delayMsItem : pageParams.statusDelayMs) {
                    if (null == delayMsItem) {
                        continue;
                    }
                    // A later item with the same code replaces an earlier one, both across pages
                    // and across loads.
                    mResultCodeDelayMs.put(delayMsItem.code, delayMsItem);
                }
            }
        }
    }

    private void fillRetryDetail(RetryConfigureResp retryConfigureResp) {
        if (null == retryConfigureResp || null == retryConfigureResp.pageParams || retryConfigureResp.pageParams.length <= 0) {
            return;
        }
        for (RetryConfigureResp.PageParams pageParams : retryConfigureResp.pageParams) {
            if (null == pageParams) {
                continue;
            }
            if (null != pageParams.retries) {
                for (RetryConfigureResp.RetryDetail retryDetail : pageParams.retries) {
                    if (null == retryDetail) {
                        continue;
                    }
                    // Same overwrite rule, keyed by api; null pages and null items are skipped.
                    mRetryDetails.put(retryDetail.api, retryDetail);
                }
            }
        }
    }

    /**
     * 剪接Url
     *
     * @param request request;
     * @return String;
     */
    private String cutUrl(Request request) {
        if (null == request || null == request.url()) {
            return null;
        } else {
            try {
                URI uri = request.url().uri();
                // The host is joined only for the log and the returned key is the path alone, so
                // the same path on different hosts shares one entry. A null request or an
                // exception yields a null key.
                String resultPath = uri.getHost() + uri.getPath();
                LogUtil.d(TAG, "url = ", resultPath);
                return uri.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
