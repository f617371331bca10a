/*
 * Keeps the registry of app keys: each accepted common log info is stored under its final app key,
 * and its original key is mapped to that final key. init accepts a log info only when
 * ReportUtils.isOK passes, both keys are non-empty and the final key is not yet registered; the
 * lookup methods then read the two maps. Both maps are plain HashMaps that only init fills, so
 * readers see whatever init has stored so far.
 */
package com.ju.lib.datareportV2.api;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

class AppKeyManager implements ICommonLogInfo, IAdapterAppKey {
    private static final String TAG = "AppKeyManager";

    /**
     * key = 最终的appKey
     */
    private final Map<String, AbsCommonLogInfo> commonLogInfoMap = new HashMap<>();
    /**
     * key = 未变换的原始appKey
     */
    private final Map<String, String> originToFinalAppMap = new HashMap<>();

    public AppKeyManager() {
    }

    /**
     * Any rejection returns false and leaves both maps unchanged; with a duplicate final key the
     * first registration stays and the new log info is dropped, which LogReporter logs as already
     * initialized.
     */
    boolean init(AbsCommonLogInfo commonLogInfo) {
        if (!ReportUtils.isOK(commonLogInfo)) {
            LogReportUtils.e(TAG, "init() fail -> error commonLogInfo =", commonLogInfo);
            return false;
        }
        final String originalAppKey = commonLogInfo.getAppKey();
        final String finalAppKey = commonLogInfo.getFinalAppKey();
        if (NullUtils.isAnyEmpty(originalAppKey, finalAppKey)) {
            LogReportUtils.e(TAG, "init() fail -> empty originalAppKey!");
            return false;
        }
        if (isAppKeyExists(finalAppKey)) {
            LogReportUtils.w(TAG, "init() fail -> finalAppKey =", finalAppKey,
                    " has been initialized before!");
            return false;
        }
        commonLogInfoMap.put(finalAppKey, commonLogInfo);
        originToFinalAppMap.put(originalAppKey, finalAppKey);
        LogReportUtils.d(TAG, "init() success -> originalAppKey =", originalAppKey,
                ",finalAppKey =", finalAppKey,
                ",", System.getProperty("line.separator"),
                "commonLogInfo =", commonLogInfo);
        return true;
    }

    /**
     * Returns the map's live key view, not a copy, so it contains final app keys and reflects
     * later init calls.
     */
    public Set<String> getAppKeys() {
        return commonLogInfoMap.keySet();
    }

    boolean isAppKeyExists(String appKey) {
        if (NullUtils.isEmpty(appKey)) {
            return false;
        }
        return commonLogInfoMap.containsKey(appKey);
    }

    @Override
    public AbsCommonLogInfo getCommonLogInfo(String appKey) {
        if (NullUtils.isEmpty(appKey)) {
            return null;
        }
        return commonLogInfoMap.get(appKey);
    }

    @Override
    public String getFinalAppKey(String originAppKey) {
        // An empty key yields the empty string, and an original key that was never registered is
        // returned unchanged, so untransformed keys pass straight through.
        if (NullUtils.isEmpty(originAppKey)) {
            return "";
        }
        Object finalAppKeyObj = originToFinalAppMap.get(originAppKey);
        if (finalAppKeyObj == null) {
            return originAppKey;
        }
        if (finalAppKeyObj instanceof String) {
            return (String) finalAppKeyObj;
        } else if (finalAppKeyObj instanceof AtomicLong) {
            String finalAtomicLongAppKey = String.valueOf(((AtomicLong) finalAppKeyObj).get());
            LogReportUtils.writeErrorLog(TAG, "getFinalAppKey()", "->",
                    "finalAppKey instanceof AtomicLong", "->",
                    "originAppKey =", originAppKey, ",finalAtomicLongAppKey",
                    finalAtomicLongAppKey);
            return finalAtomicLongAppKey;
        }
        return originAppKey;
    }

}
