/*
 * Keeps a process-wide list of test results in memory, each tagged with scene code, mode, id and
 * sequence id. It returns the results that match a given tag as a JSON array. One instance is
 * shared through getInstance, and every list access goes through a synchronized method, so saves,
 * clears and queries from different threads do not interleave. Results pile up until clearResults
 * is called.
 */
package com.ju.lib.utils.performtest;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.performtest.util.PerformTestLogHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 性能测试结果缓存类
 */
 public class PerformAutoTestCacheMgr {
    private static final String TAG = "PerformAutoTestCacheMgr";

    /**
     * Entries are only removed by clearResults.
     */
    private List<TestResult> mResults = new ArrayList<>();

    /**
     * Holder idiom: INSTANCE is built when this class is first loaded, which happens on the first
     * getInstance call, and class initialisation runs that construction only once.
     */
    private static class PerformAutoTestCacheMgrHolder {
        private static final PerformAutoTestCacheMgr INSTANCE = new PerformAutoTestCacheMgr();
    }

    public static PerformAutoTestCacheMgr getInstance() {
        return PerformAutoTestCacheMgrHolder.INSTANCE;
    }

    /**
     * Always returns true. Duplicates with the same tag are all kept, and all of them come back
     * from getAllTestResult.
     */
    public synchronized boolean saveTestResult(int sceneCode, int mode, int id, long seqId, JSONObject resultJSONObject) {
        TestResult testResult = new TestResult();
        testResult.sceneCode = sceneCode;
        testResult.mode = mode;
        testResult.id = id;
        testResult.seqId = seqId;
        testResult.resultJSONObject = resultJSONObject;

        mResults.add(testResult);
        LogUtil.i(TAG, "saveTestResult mResults.size:", mResults.size(), ", mResults:", mResults);
        return true;
    }

    public synchronized void clearResults() {
        mResults.clear();
    }

    /**
     * Linear scan that keeps insertion order and needs all four keys to match exactly, so passing
     * -1 values matches only results that were saved with -1. When nothing matches, it returns an
     * empty array rather than null.
     */
    public synchronized JSONArray getAllTestResult(int sceneCode, int mode, int id, long seqId) {
        LogUtil.i(TAG, "getAllTestResult, sceneCode:", sceneCode, ", mode:",
                mode, ", id:", id, ", seqId:", seqId, ", mResults.size:", mResults.size());
        JSONArray results = new JSONArray();
        for (TestResult testResult : mResults) {
            PerformTestLogHelper.debugLogI(TAG, "testResult:", testResult);
            // 匹配场景、模式、id和seqId一致的结果
            if (sceneCode == testResult.sceneCode && mode == testResult.mode && id == testResult.id
                    && seqId == testResult.seqId) {
                results.put(testResult.resultJSONObject);
            }
        }
        LogUtil.i(TAG, "results.size:", results.length(), ", results:", results);
        return results;
    }

    static class TestResult {
        private int sceneCode;
        private int mode;
        private int id;
        private long seqId;
        private JSONObject resultJSONObject;

        @Override
        public String toString() {
            return "TestResult{" +
                    "sceneCode=" + sceneCode +
                    ", mode=" + mode +
                    ", id=" + id +
                    ", seqId=" + seqId +
                    ", resultJSONObject='" + resultJSONObject + '\'' +
                    '}';
        }
    }
}
