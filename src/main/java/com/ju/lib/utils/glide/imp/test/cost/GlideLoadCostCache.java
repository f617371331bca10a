/*
 * Process-wide store of finished load records, grouped into lists by loadStatus.
 * GlideLoadCostCacheHelper.cacheCompleteResult fills it, and it is read when the report is
 * written. All three methods synchronize on the single instance. Reads return copies, so the
 * report can be built on another thread without holding the lock.
 */
package com.ju.lib.utils.glide.imp.test.cost;

import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class GlideLoadCostCache {

    private static final String TAG = "GlideLoadCostCache";

    private final Map<Integer, List<GlideLoadCostTestResult>> mLoadCostTestResults = new HashMap<>();

    static GlideLoadCostCache getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static class SingletonHolder {
        public static GlideLoadCostCache sInstance = new GlideLoadCostCache();
    }

    private GlideLoadCostCache() {
    }

    synchronized void saveGlideLoadCostTestResult(GlideLoadCostTestResult glideLoadCostTestResult) {

        if (glideLoadCostTestResult == null) {
            return;
        }

        // Lists are created lazily for each status, so a status that never occurred has no key;
        // readers must treat a missing list as empty.
        List<GlideLoadCostTestResult> glideLoadCostTestResults = mLoadCostTestResults.get(glideLoadCostTestResult.loadStatus);
        if (glideLoadCostTestResults == null) {
            glideLoadCostTestResults = new ArrayList<>();
            mLoadCostTestResults.put(glideLoadCostTestResult.loadStatus, glideLoadCostTestResults);
        }

        glideLoadCostTestResults.add(glideLoadCostTestResult);
    }

    synchronized void clearCache() {

        LogUtil.i(TAG, "clearCache()");

        if (mLoadCostTestResults != null) {
            mLoadCostTestResults.clear();
        }
    }

    /**
     * 深拷贝
     */
    synchronized Map<Integer, List<GlideLoadCostTestResult>> getLoadCostTestResults() {

        Map<Integer, List<GlideLoadCostTestResult>> loadCostTestResults = new HashMap<>();
        if (mLoadCostTestResults == null || mLoadCostTestResults.isEmpty()) {
            return loadCostTestResults;
        }

        // Builds a new map with new lists and copied records, so later adds or a clearCache call
        // do not change a snapshot already taken.
        for (int key : mLoadCostTestResults.keySet()) {
            List<GlideLoadCostTestResult> glideLoadCostTestResults = new ArrayList<>();
            for (GlideLoadCostTestResult glideLoadCostTestResult : mLoadCostTestResults.get(key)) {
                glideLoadCostTestResults.add(glideLoadCostTestResult.copy());
            }
            loadCostTestResults.put(key, glideLoadCostTestResults);
        }

        return loadCostTestResults;
    }
}
