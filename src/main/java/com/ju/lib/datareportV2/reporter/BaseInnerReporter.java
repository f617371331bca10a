/*
 * Holds the latest report strategy per appKey for one report type and decides, for each log batch,
 * whether to reject it with a numeric failure code or queue an upload task on UploadManager.
 * Strategies arrive through handleStrategyResponseObj, which calls the subclass's
 * extractReportStrategy and stores the result only when it is valid. report checks validity, retry
 * count and strategy presence. It then takes either the green-channel path or, for a first online
 * attempt, the off switch, upload switch, event-code whitelist and batching checks before queuing.
 * The report type comes from the @InnerReporter annotation on the concrete class.
 */
package com.ju.lib.datareportV2.reporter;

import com.zalmevik.datareport.apt_annotation.InnerReporter;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.strategy.response.ReportStrategy;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.upload.IUploadListener;
import com.ju.lib.datareportV2.upload.ReportLogInfoUploadTask;
import com.ju.lib.datareportV2.upload.UploadManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * [只负责上传,不保存当前网络状态] <br/>
 * 这里会存在子线程的操作大量读写，要做好线程同步!!!<br/>
 *
 * 1.网络策略的差异性->不同业务可能会给出不同的报送地址等<br/>
 */
public abstract class BaseInnerReporter implements IReportType, IInnerReporter {

    /**
     * Uses the concrete subclass's simple name, so log lines show which reporter acted.
     */
    private final String TAG = getClass().getSimpleName();

    /** 每个reporter的上报类型  */
    private final int reportType;

    /** 维护策略的最新状态  */
    private final Map<String, ReportStrategy> reportStrategyMap = Collections.synchronizedMap(new HashMap<String, ReportStrategy>());

    protected BaseInnerReporter() {
        InnerReporter innerReporter = getClass().getAnnotation(InnerReporter.class);
        // Read once from the subclass's @InnerReporter annotation; a class without the annotation
        // reports type -1.
        this.reportType = (innerReporter != null) ? innerReporter.type() : -1;
    }

    @Override
    public final int getReportType() {
        return reportType;
    }

    /**
     *
     * @param strategyResponseObj
     *            服务器返回的原始数据
     * @param whiteList
     *            白名单
     *            {@link #whiteListFiltering(List  , Set  )}
     */
    final void handleStrategyResponseObj(StrategyResponseObj strategyResponseObj, Set<String> whiteList) {
        // An invalid response is only logged, and the strategy already stored for that appKey
        // stays in place.
        if (!ReportUtils.isOK(strategyResponseObj)){
            LogReportUtils.writeLog(TAG, "handleStrategyRequestSuccess() fail", "->", "strategyResponseObj error!");
            return;
        }

        boolean isUpdateSuccess = false;

        String appKey = strategyResponseObj.getAppKey();
        StrategyResponse strategyResponse = strategyResponseObj.getStrategyResponse();
        ReportStrategy reportStrategy = extractReportStrategy(strategyResponse, whiteList);
        // Both the extracted strategy and its own validity flag must pass before the strategy
        // replaces anything.
        if (reportStrategy != null && reportStrategy.isStrategyResponseObjOK()){
            isUpdateSuccess = true;
        }
        LogReportUtils.writeLog(TAG, "handleStrategyResponseObj() ->", "appKey =", appKey, "isUpdateSuccess =", isUpdateSuccess);

        if (isUpdateSuccess){
            // Replaces any earlier strategy for this appKey. The key is taken from the response
            // object, not from the built strategy.
            this.reportStrategyMap.put(appKey, reportStrategy);
        }
    }

    /**
     *
     * @param appKey
     * @return 当前的策略，可能为空 <br/>
     */
    public ReportStrategy getReportStrategy(String appKey) {
        // Null until a valid strategy for this appKey has been handled.
        return reportStrategyMap.get(appKey);
    }

    /**
     * @param reportLogInfo
     * @param reportCallback
     * @param <T>
     *            根据上传线路分为：
     *            1.online : 在线上报，第一次上报时先走策略 <br/>
     *            2.offline: 其他上报<br/>
     */
    @Override
    public <T extends ReportLogInfo> void report(T reportLogInfo, IUploadListener<T> reportCallback) {
        // reportCallback is called here and below without a null check, so callers must pass one.
        // Failure codes in the order they are checked: 2 for invalid info, 9 for three or more
        // retries, 1 for no strategy, and 8 for a busy upload manager; the online path adds 4, 5,
        // 6 and 10.
        if (!ReportUtils.isOK(reportLogInfo)) {
            reportCallback.onUploadFail(2, reportLogInfo);
            return;
        }

        // 上报失败次数超过上限
        if (reportLogInfo.getRetryTimes() >= 3) {
            reportCallback.onUploadFail(9, reportLogInfo);
            return;
        }

        String appKey = reportLogInfo.getAppKey();

        ReportStrategy reportStrategy = reportStrategyMap.get(appKey);

        // With no strategy for this appKey there is no report URL, so the batch is returned with
        // code 1.
        if (reportStrategy == null) {
            reportCallback.onUploadFail(1, reportLogInfo);
            return;
        }

        // 1.若为绿色通道 <br/>
        boolean isGreenChannel = LogReportUtils.isGreenChannelEnable();
        LogReportUtils.d(TAG, "report()", "->", "isGreenChannel =", isGreenChannel);
        // The green channel skips the off switch, upload switch, whitelist and batching checks,
        // even for first online attempts. Only the busy check still applies.
        if (isGreenChannel) {
            LogReportUtils.writeLog(TAG, "*** seqId ***", "report() by green channel", "->", "trigger uploading"
                    , "->", "seqIdStr =" , LogStringUtils.getSeqIdString(reportLogInfo), ",reportUrl =", reportStrategy.getReportUrl());
            
            if (UploadManager.getInstance().isBusy()) {
                reportCallback.onUploadFail(8, reportLogInfo);
                return;
            }

            startUpload(reportLogInfo, reportStrategy, reportCallback);
            return;
        }

        // 2.在线上传，第一次走策略
        if (reportLogInfo.isOnline()) {
            // Only the first online attempt is screened. Retries (retryTimes 1 or 2) and offline
            // batches go straight to the busy check and upload, carrying whatever maps they
            // already hold.
            if (reportLogInfo.getRetryTimes() == 0) {
                boolean publicProcessed = isOnlineReportDisable(reportLogInfo, reportCallback, reportStrategy);
                if (publicProcessed){
                    return;
                }
            } 
        } 

        // A busy UploadManager means the batch is rejected with code 8 instead of being queued.
        if (UploadManager.getInstance().isBusy()) {
            reportCallback.onUploadFail(8, reportLogInfo);
            return;
        }

        LogReportUtils.writeLog(TAG, "*** seqId ***", "report() by normal", "->", "trigger uploading", "->",
                "reportLogInfo =", reportLogInfo, ",reportUrl =", reportStrategy.getReportUrl());

        // 开始上传
        startUpload(reportLogInfo, reportStrategy, reportCallback);

    }

    /**
     * 在线上报被拦截的情况 <br/>
     *
     * @param reportLogInfo 上报数据
     * @param reportCallback 上传时候的回调接口
     * @param reportStrategy 执行的策略
     */
    private <T extends ReportLogInfo> boolean isOnlineReportDisable(T reportLogInfo,
                                                                    IUploadListener<T> reportCallback,
                                                                    ReportStrategy reportStrategy) {
        // Returns true once it has already sent a failure to the callback and report must stop;
        // false means the batch may be uploaded now.
        LogReportUtils.writeLog(TAG, "report() first time", "->", "seqIdStr =" , LogStringUtils.getSeqIdString(reportLogInfo));

        // 第一次在线日志先走策略逻辑
        if (reportStrategy.isOff()) {
            reportCallback.onUploadFail(4, reportLogInfo);
            return true;
        }

        String testUrl = LogReportUtils.getTestUrl();
        LogReportUtils.d(TAG, "report() -> testUrl =", testUrl);
        // When a test URL is set, the upload switch is not consulted at all. Otherwise appKeys in
        // the release list bypass the switch, and all other appKeys need isUploadEnable().
        if (NullUtils.isEmpty(testUrl)) {
            String appKey = reportLogInfo.getAppKey();

            // 在releaseUrlAppKeys中的appKey不受uploadEnable开关影响
            Set<String> releaseUrlAppKeys = ReportUtils.getReleaseUrlAppKeys();
            if (releaseUrlAppKeys != null && releaseUrlAppKeys.contains(appKey)){
                LogReportUtils.writeLog(TAG, "report() -> appKey =", appKey
                        , "was in releaseUrlAppKeys," , "ignore uploadEnable switch!");
            } else {
                LogReportUtils.writeLog(TAG, "report() -> appKey =", appKey
                        , "was not in releaseUrlAppKeys," , "continue to check uploadEnable switch!");

                if (!reportStrategy.isUploadEnable()) {
                    reportCallback.onUploadFail(5, reportLogInfo);
                    return true;
                }
            }
        }

        //上层的白名单过滤 (使用reportStrategy里面的过滤)
        List<Map<String, String>> logInfoMaps = whiteListFiltering(reportLogInfo.getLogInfoMaps()
                , reportStrategy.getWhiteTags());
        // An empty filtered result, which includes the case of an empty whitelist, fails with code
        // 6.
        if (NullUtils.isCollectionEmpty(logInfoMaps)) {
            reportCallback.onUploadFail(6, reportLogInfo);
            return true;
        }

        // From here on the batch holds only the filtered maps, so a batch returned with code 10
        // already has its rejected entries removed.
        reportLogInfo.updateLogInfoMaps(logInfoMaps);
        
        // A strategy that asks for batching (duration or fileSize above 1) sends online logs back
        // with code 10 instead of uploading them immediately.
        if (isOfflineReport(reportStrategy)) {
            reportCallback.onUploadFail(10, reportLogInfo);
            return true;
        }

        return false;
    }

    /**
     * 触发上传过程<br/>
     *
     * @param reportLogInfo
     *            日志数据<br/>
     * @param reportStrategy
     *            当前的网络策略<br/>
     * @param reportCallback
     *            upload回调接口 <br/>
     * @param <T>
     */
    private <T extends ReportLogInfo> void startUpload(T reportLogInfo, ReportStrategy reportStrategy, IUploadListener<T> reportCallback) {
        // The task carries the batch, its strategy and the callback together into the
        // UploadManager queue.
        ReportLogInfoUploadTask<T> uploadTask = new ReportLogInfoUploadTask<>(reportLogInfo, reportStrategy,
                reportCallback);
        UploadManager.getInstance().enqueue(uploadTask);
    }

    private boolean isOfflineReport(ReportStrategy reportStrategy){
        // Immediate upload needs both values at 0 or 1. For example, duration 1 with fileSize 0
        // gives false, while duration 5 gives true.
        return reportStrategy.getDuration() > 1 || reportStrategy.getFileSize() > 1;
    }

    /**
     * 白名单过滤 <br/>
     * 公参校验失败或eventcode不在白名单中的日志被过滤掉 <br/>
     *
     * @param logInfoMaps
     * @return
     */
    public List<Map<String, String>> whiteListFiltering(List<Map<String, String>> logInfoMaps, Set<String> whiteList) {
        // Null or empty input and an empty whitelist both return the immutable
        // Collections.emptyList(), so callers must not add to the result.
        if (NullUtils.isCollectionEmpty(logInfoMaps)) {
            LogReportUtils.writeLog(TAG, "whiteListFiltering() fail", "->", "empty logInfoMaps!");
            return Collections.emptyList();
        }

        if (NullUtils.isCollectionEmpty(whiteList)) {
            LogReportUtils.writeLog(TAG, "whiteListFiltering() fail", "->", "empty whiteTags!");
            return Collections.emptyList();
        }

        List<Map<String, String>> filterLogInfoMaps = new ArrayList<>(logInfoMaps.size());
        boolean isCommonOrgTag;
        boolean isEventCodeTag;
        for (Map<String, String> logInfo : logInfoMaps) {
            isCommonOrgTag = ReportUtils.isLogInfoMapOK(logInfo);
            // An entry is kept only if it passes the common-parameter check and its "eventcode" is
            // in the whitelist. With whitelist {"a"}, maps with eventcode "a" and "b" leave only
            // the "a" map, and input order is kept.
            isEventCodeTag = whiteList.contains(logInfo.get("eventcode"));
            if (((isCommonOrgTag)  && isEventCodeTag)) {
                filterLogInfoMaps.add(logInfo);
            } else {
                LogReportUtils.writeLog(TAG, "whiteListFiltering()", "->", "logInfoMap is in blackList"
                        , "->", "logInfoMap =", logInfo);
            }
        }

        return filterLogInfoMaps;
    }

    /**
     * @param appKey
     * @return 当前策略的fileSize，无策略时返回-1
     */
    public int getDiskCacheSize(String appKey) {
        ReportStrategy reportStrategy = reportStrategyMap.get(appKey);

        // -1 tells callers that no strategy is stored for this appKey.
        return reportStrategy != null ? reportStrategy.getFileSize() : -1;
    }

    @Override
    public String toString() {
        return TAG + " -> reportType = " + reportType;
    }

    /**
     * Each subclass maps its type-specific fields of the server response into a strategy; the
     * result is stored only if it reports isStrategyResponseObjOK.
     */
    protected abstract ReportStrategy extractReportStrategy(StrategyResponse strategyResponse, Set<String> whiteList);
}
