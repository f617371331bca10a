package com.ju.lib.datareportV2.api;

import android.content.Context;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * LogReporter的辅助类：状态检查、静默（sticky）日志的暂存，以及把AbsLogInfo与其公参合并成ReportLogInfo
 */
class ReportHelper {
    private static final String TAG = "ReportHelper";

    /**
     * 每个appKey最多暂存的静默日志条数，超出时丢弃最早的
     */
    static final int MAX_STICKY_SIZE = 100;

    private final AppKeyManager appKeyManager;
    private final Map<String, Deque<AbsLogInfo>> stickyLogInfoMap = new ConcurrentHashMap<>();

    ReportHelper(AppKeyManager appKeyManager) {
        this.appKeyManager = appKeyManager;
    }

    boolean isInErrorState(Context context) {
        if (context == null) {
            LogReportUtils.w(TAG, "isInErrorState()", "->", "context is null");
            return true;
        }
        return false;
    }

    boolean isInErrorState(AbsCommonLogInfo commonLogInfo) {
        if (!ReportUtils.isOK(commonLogInfo)) {
            LogReportUtils.e(TAG, "isInErrorState()", "->", "error commonLogInfo =", commonLogInfo);
            return true;
        }
        return false;
    }

    /**
     * 日志不合法，或其appKey的公参尚未注册时为true
     */
    boolean isInErrorState(AbsLogInfo absLogInfo) {
        if (!ReportUtils.isOK(absLogInfo)) {
            return true;
        }
        return getCommonLogInfo(absLogInfo) == null;
    }

    void addStickyAbsLogInfo(AbsLogInfo absLogInfo) {
        if (!ReportUtils.isOK(absLogInfo)) {
            LogReportUtils.e(TAG, "addStickyAbsLogInfo() fail", "->", "error absLogInfo =", absLogInfo);
            return;
        }
        String appKey = absLogInfo.getAppKey();
        Deque<AbsLogInfo> deque = stickyLogInfoMap.get(appKey);
        if (deque == null) {
            deque = new LinkedBlockingDeque<>();
            stickyLogInfoMap.put(appKey, deque);
        }
        while (deque.size() >= MAX_STICKY_SIZE) {
            deque.poll();
        }
        deque.offer(absLogInfo);
    }

    Deque<AbsLogInfo> getStickyLogInfoDeque(String appKey) {
        if (appKey == null) {
            return null;
        }
        return stickyLogInfoMap.get(appKey);
    }

    /**
     * 合并日志与公参（日志字段优先），生成一条在线上报数据
     */
    ReportLogInfo createReportLogInfo(AbsLogInfo absLogInfo) {
        AbsCommonLogInfo commonLogInfo = getCommonLogInfo(absLogInfo);
        Map<String, String> logInfoMap = commonLogInfo != null
                ? ReportUtils.getCompleteLogInfoMap(absLogInfo, commonLogInfo)
                : absLogInfo.convert();
        List<Map<String, String>> logInfoMaps = new ArrayList<>(1);
        logInfoMaps.add(logInfoMap);
        return new ReportLogInfo.Builder()
                .appKey(appKeyManager.getFinalAppKey(absLogInfo.getAppKey()))
                .eventCode(absLogInfo.getEventCode())
                .level(ReportLogInfo.LEVEL_ONLINE)
                .isOnline(true)
                .retryTimes(0)
                .logInfoMaps(logInfoMaps)
                .build();
    }

    private AbsCommonLogInfo getCommonLogInfo(AbsLogInfo absLogInfo) {
        return appKeyManager.getCommonLogInfo(appKeyManager.getFinalAppKey(absLogInfo.getAppKey()));
    }
}
