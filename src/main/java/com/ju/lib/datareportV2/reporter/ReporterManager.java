/*
 * Routes log batches to the inner reporter for their report type and keeps those reporters'
 * strategies current. A batch's type comes from the eventcode of its first map, is looked up
 * through InnerReporterUtils, and is resolved by the replaceable reporter factory. Online reports
 * go straight to that reporter with one shared listener, which on failure persists the batch
 * through LogStorageFacade, discards it or only logs it, depending on the error code.
 * buildReportTask instead turns a stored batch into an upload task after filtering its maps by the
 * strategy's white tags. On each strategy update, per-type white lists are rebuilt and handed to
 * every known reporter together with the new strategy.
 */
package com.ju.lib.datareportV2.reporter;

import android.util.SparseArray;

import com.zalmevik.datareport.apt_annotation.InnerReporterUtils;
import com.ju.lib.datareportV2.api.ReportLogInfo;
import com.ju.lib.datareportV2.storage.LogStorageFacade;
import com.ju.lib.datareportV2.strategy.IStrategyObjListener;
import com.ju.lib.datareportV2.strategy.response.DotExcTag;
import com.ju.lib.datareportV2.strategy.response.ReportStrategy;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.upload.IUploadListener;
import com.ju.lib.datareportV2.upload.ReportLogInfoUploadTask;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 内部装饰入口
 **/
public class ReporterManager implements IStrategyObjListener {
    final static String TAG = "ReporterManager";
    private final OnlineUploadListener onlineUploadListener;
    /**
     * Report type to the event codes whose strategy tags were accepted; cleared and refilled on
     * every strategy update.
     */
    private SparseArray<Set<String>> reportTypeToWhiteListMap;
    /**
     * Reporters are fetched from the factory on every call rather than held here, so swapping the
     * factory affects all later lookups.
     */
    private IReporterFactory reporterFactory;

    // region life cycle -----------

    public ReporterManager() {
        EventCenter.getInstance().register(this);
        reporterFactory = new ReporterFactory();
        this.onlineUploadListener = new OnlineUploadListener();
    }

    // endregion life cycle -----------

    // region get -----------
    private Set<Integer> getReportTypes() {
        Set<Integer> types;
        try {
            types = InnerReporterUtils.getReportTypes();
        } catch (IllegalAccessException e) {
            // An empty set means a strategy update reaches no reporter and only clears the white
            // lists.
            types = Collections.emptySet();
            LogReportUtils.e(TAG, "report() fail -> IllegalAccessException =", e);
        }
        return types;
    }

    // endregion get -----------

    public void setReporterFactory(IReporterFactory reporterFactory) {
        // Ignoring null keeps every other method from dereferencing a missing factory.
        if (reporterFactory == null) return;
        this.reporterFactory = reporterFactory;
    }

    // region report -----------

    /**
     * 在线上报日志
     *
     * @param reportLogInfo 上报日志信息
     */
    public void reportOnline(ReportLogInfo reportLogInfo) {
        if (reportLogInfo == null) {
            LogReportUtils.e(TAG, "*** illegal_state ***", "reportOnline() fail", "->", "reportLogInfo == null");
            return;
        }
        List<Map<String, String>> logInfoMaps = reportLogInfo.getLogInfoMaps();
        BaseInnerReporter innerReporter = getInnerReporter(logInfoMaps);
        if (innerReporter == null) {
            LogReportUtils.e(TAG, "*** illegal_state ***", "reportOnline() fail", "->",
                    "no matched reporter", ",reportLogInfo =", reportLogInfo);
            return;
        }
        LogReportUtils.e(TAG, "reportOnline() start", "->", "reportLogInfo =", reportLogInfo);
        // Failures come back to the shared OnlineUploadListener, whose error code decides between
        // writing the batch to offline storage and dropping it.
        innerReporter.report(reportLogInfo, onlineUploadListener);
    }

    /**
     * Unlike reportOnline, invalid input here goes through
     * LogReportUtils.throwIllegalArgumentException, and null is returned if that call comes back.
     * A missing strategy for the batch's app key is passed to the given listener as error code 1,
     * which OnlineUploadListener treats as a write to the offline cache, and also yields null.
     */
    public ReportLogInfoUploadTask<ReportLogInfo> buildReportTask(ReportLogInfo diskLogInfo,
                                                                  IUploadListener onlineUploadListener) {
        if (diskLogInfo == null) {
            LogReportUtils.throwIllegalArgumentException(TAG, "*** illegal_state ***"
                    + "reportOffline() fail -> null diskLogInfo!");
            return null;
        }
        BaseInnerReporter innerReporter = getInnerReporter(diskLogInfo.getLogInfoMaps());
        if (innerReporter == null) {
            LogReportUtils.throwIllegalArgumentException(TAG, "*** illegal_state ***"
                    + "reportOffline() fail -> no matched reporter!");
            return null;
        }
        ReportStrategy responseReportStrategy = innerReporter.getReportStrategy(diskLogInfo.getAppKey());
        if (responseReportStrategy == null) {
            if (onlineUploadListener != null) {
                onlineUploadListener.onUploadFail(1, diskLogInfo);
            }
            return null;
        }
        List<Map<String, String>> whiteFilteringResult = innerReporter.whiteListFiltering(diskLogInfo.getLogInfoMaps(),
                responseReportStrategy.getWhiteTags());
        // Replaces the caller's maps in place with the filtered ones, so the task and the caller
        // both see only entries the strategy's white tags allow.
        diskLogInfo.updateLogInfoMaps(whiteFilteringResult);
        return new ReportLogInfoUploadTask<>(diskLogInfo, responseReportStrategy, onlineUploadListener);
    }

    // endregion report -----------

    // region report assist -----------

    /**
     * 根据日志信息得到对应的（外部）上报装饰器，如果不合法，返回null
     *
     * @param logInfoMaps 日志信息
     * @return 外部装饰器
     */
    private BaseInnerReporter getInnerReporter(List<Map<String, String>> logInfoMaps) {
        // Null or empty lists stop here because the type is read from element 0.
        if (NullUtils.isCollectionEmpty(logInfoMaps)) {
            LogReportUtils.e(TAG, "getInnerReporter() fail", "->", "logInfoMaps empty!");
            return null;
        }
        Map<String, String> logInfoMap = logInfoMaps.get(0);
        if (!ReportUtils.isLogInfoMapOK(logInfoMap)) {
            LogReportUtils.e(TAG, "getInnerReporter() fail", "->", "logInfoMap error!");
            return null;
        }
        String eventCode = logInfoMap.get("eventcode");
        // Every map in the list is assumed to share this type; later entries are not checked. An
        // event code with no known type still reaches the factory, and ReporterFactory returns
        // null for any type outside 0 to 3.
        int type = InnerReporterUtils.getReportType(eventCode);
        return reporterFactory.getReporter(type);
    }

    /**
     * Clearing happens before any early return, so a null strategy or an empty type set leaves no
     * white lists from the previous update. A tag is kept only if its event code maps to one of
     * reportTypes and its status is OK. For example, tags A (type 2, OK), B (type 2, not OK) and C
     * (type 7, not in reportTypes) give {2: {A}]. Duplicate event codes collapse in the HashSet.
     */
    private void extractWhiteList(StrategyResponseObj strategyResponseObj, Set<Integer> reportTypes) {
        if (reportTypeToWhiteListMap == null) {
            reportTypeToWhiteListMap = new SparseArray<>(reportTypes.size());
        } else {
            reportTypeToWhiteListMap.clear();
        }
        if (strategyResponseObj == null) return;
        if (NullUtils.isCollectionEmpty(reportTypes)) return;
        StrategyResponse strategyResponse = strategyResponseObj.getStrategyResponse();
        if (strategyResponse == null) return;
        Collection<DotExcTag> dotExcTags = strategyResponse.getDotExcTags();
        Set<String> whiteList;
        for (DotExcTag dotExcTag : dotExcTags) {
            String eventCode = dotExcTag.getEventCode();
            int type = InnerReporterUtils.getReportType(eventCode);
            if (!reportTypes.contains(type)) continue;
            if (!dotExcTag.isStatusOK()) continue;
            whiteList = reportTypeToWhiteListMap.get(type);
            // Sets are created on first use, so a type with no accepted tag has no entry and later
            // gets null from get().
            if (whiteList == null) {
                whiteList = new HashSet<>();
                reportTypeToWhiteListMap.put(type, whiteList);
            }
            whiteList.add(eventCode);
        }
    }

    // endregion report assist -----------

    public int getDiskCacheSize(String appKey, int reportType) {
        BaseInnerReporter reporter = reporterFactory.getReporter(reportType);
        // -1 marks a type without a reporter, distinct from a real cache size of 0.
        if (reporter == null) return -1;
        return reporter.getDiskCacheSize(appKey);
    }

    // region listen -----------

    @Override
    public void onStrategyResponseObjUpdate(StrategyResponseObj strategyResponseObj) {
        if (strategyResponseObj == null) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "onStrategyResponseObjUpdate()",
                    "->", "strategyResponseObj == null");
            return;
        }

        // White lists must be rebuilt before the loop because each reporter is given its entry
        // from reportTypeToWhiteListMap; a type with no accepted tags is given null.
        Set<Integer> reportTypes = getReportTypes();
        extractWhiteList(strategyResponseObj, reportTypes);

        BaseInnerReporter innerReporter;
        for (Integer reportType : reportTypes) {
            innerReporter = reporterFactory.getReporter(reportType);
            // Types the factory cannot build are skipped without stopping the update for the
            // others.
            if (innerReporter == null) continue;
            innerReporter.handleStrategyResponseObj(strategyResponseObj, reportTypeToWhiteListMap.get(reportType));
        }

        LogReportUtils.writeLog(TAG, "onStrategyResponseObjUpdate()", "->",
                "strategyResponseObj.getSource() =",
                LogStringUtils.getStrategySource(strategyResponseObj.getSource()),
                "strategyResponseObj.getAppKey() =", strategyResponseObj.getAppKey());
    }

    // endregion listen -----------

    // 上报监听，负责处理在线请求结果，进行转离线
    static private class OnlineUploadListener implements IUploadListener<ReportLogInfo> {

        @Override
        public void onUploadSuccess(ReportLogInfo reportLogInfo) {
            LogReportUtils.d(TAG, "*** seqId ***", "reportOnline() success", "->", "reportLogInfo =", reportLogInfo);
        }

        /**
         * Code 1 is also what buildReportTask sends when no strategy exists, so those batches are
         * persisted rather than lost. Codes 2 to 6 are only logged at debug level, 9 at error
         * level, and any other code through writeErrorLog. In each of those branches the batch is
         * not written.
         */
        @Override
        public void onUploadFail(int errorCode, ReportLogInfo reportLogInfo) {
            String errorCodeStr = LogStringUtils.getErrorCodeStr(errorCode);
            LogReportUtils.e(TAG, "*** seqId ***", "reportOnline() fail", "->",
                    "errorCode =", errorCodeStr,
                    "->", "reportLogInfo =", reportLogInfo);

            switch (errorCode) {
                // 写离线缓存
                case 1:
                case 7:
                case 8:
                case 10:
                    LogStorageFacade.getInstance().writeLogInfo(reportLogInfo);
                    break;

                // 丢弃日志
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    LogReportUtils.d(TAG, "reportOnline() fail", "->", "discard the logInfo!");
                    break;

                // 上传次数用尽
                case 9:
                    LogReportUtils.e(TAG, "*** seqId ***", "reportOnline() fail", "->",
                            "try so many times but fail still",
                            "->", "discarded reportLogInfo =", reportLogInfo);
                    break;
                default:
                    LogReportUtils.writeErrorLog(TAG, "*** illegal_state ***", "reportOnline() fail", "->",
                            "unknown errorCode =", LogStringUtils.getErrorCodeStr(errorCode));
            }
        }
    }

}
