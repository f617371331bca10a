/*
 * Collects the cost-test records and writes them out as a text report. A load moves through two
 * stores. saveHandlingResult puts a pending record in the static temp map, keyed by model plus
 * proxy hashCode. cacheCompleteResult takes that record out, fills in the final values and moves
 * it to GlideLoadCostCache, and whatever is still in the temp map at report time counts as
 * incomplete. writResult snapshots both stores on the calling thread and writes the report on a
 * pool thread; clearTempData and clearCacheDate reset the two stores between runs.
 */
package com.ju.lib.utils.glide.imp.test.cost;

import android.text.TextUtils;

import com.ju.lib.utils.glide.api.test.cost.GlideLoadCostTestManager;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlideLoadCostCacheHelper {


    /**
     * Pending loads, keyed by Key.getKey(). Every method that touches this map is static
     * synchronized, so access goes through the class lock.
     */
    private static Map<String, GlideLoadCostTestResult> sTempGlideLoadCostTestResults = new
            HashMap<>();

    private static final String TAG = "GlideLoadCostCacheHelper";

    /**
     * mSaveHandlingCount counts accepted saveHandlingResult calls, and mRealSaveHandlingCount
     * counts only those that added a new entry, so a gap between them shows repeated keys. Both
     * are only logged, in writResult.
     */
    static int mSaveHandlingCount = 0;
    static int mRealSaveHandlingCount = 0;

    /**
     * Resets the pending store and both counters. Finished records in GlideLoadCostCache are left
     * alone; clearCacheDate clears those.
     */
    public static synchronized void clearTempData() {


        mSaveHandlingCount = 0;
        mRealSaveHandlingCount = 0;
        sTempGlideLoadCostTestResults.clear();
    }

    public static synchronized void clearCacheDate() {

        GlideLoadCostCache.getInstance().clearCache();
    }


    static synchronized void saveHandlingResult(String model, CostTestProxyRequestListener
            costTestProxyRequestListener) {

        LogUtil.i(TAG, "saveHandlingResult(), model:", model, ", testProxyRequestListener:",
                costTestProxyRequestListener);

        // Empty models and null proxies are dropped before counting, so they show up in neither
        // counter.
        if (costTestProxyRequestListener == null || TextUtils.isEmpty(model)) {
            return;
        }

        mSaveHandlingCount++;

        GlideLoadCostCacheHelper.Key mapKey = new Key(model, costTestProxyRequestListener);

        GlideLoadCostTestResult glideLoadCostTestResult = sTempGlideLoadCostTestResults.get(mapKey.getKey());

        if (glideLoadCostTestResult == null) {

            // Built from the proxy at registration time, so the end stamp and cost are still -1,
            // and status, resource type and the first-resource flag are UNKNOWN. That is what an
            // incomplete entry shows in the report.
            glideLoadCostTestResult = new GlideLoadCostTestResult(model, costTestProxyRequestListener
                    .getStartTimeStamp(), costTestProxyRequestListener.getEndTimeStamp
                    (), costTestProxyRequestListener.getCostTime(), GlideLoadCostTestResult.LOAD_STATUS_UNKNOWN,
                    GlideLoadCostTestResult.RESOURCE_TYPE_UNKNOWN, GlideLoadCostTestResult.IS_FIRST_RESOURCE_UNKNOWN);
            sTempGlideLoadCostTestResults.put(mapKey.getKey(), glideLoadCostTestResult);

            mRealSaveHandlingCount++;
        } else {
            // 一个实际请求不可能还在处理中的状态时，重复进入，目前不存在
            LogUtil.w(TAG, "glideLoadCostTestResult exist, glideLoadCostTestResult:");
        }
    }

    static synchronized void cacheCompleteResult(String model, int loadStatus, CostTestProxyRequestListener costTestProxyRequestListener) {

        LogUtil.i(TAG, "cacheCompleteResult(), model:", model, ", loadStatus:", loadStatus, ", " +
                "costTestProxyRequestListener:", costTestProxyRequestListener);

        if (costTestProxyRequestListener == null || TextUtils.isEmpty(model)) {
            LogUtil.w(TAG, "cacheCompleteResult, param error");
            return;
        }

        // LOAD_STATUS_UNKNOWN and any other value are rejected. Only success and failure ever
        // reach GlideLoadCostCache, whose lists are keyed by those two values.
        if (loadStatus != GlideLoadCostTestResult.LOAD_STATUS_SUCCESS && loadStatus != GlideLoadCostTestResult
                .LOAD_STATUS_FAIL) {

            LogUtil.w(TAG, "cacheCompleteResult, loadStatus error");
            return;
        }

        GlideLoadCostCacheHelper.Key mapKey = new Key(model, costTestProxyRequestListener);

        GlideLoadCostTestResult glideLoadCostTestResult = sTempGlideLoadCostTestResults.get(mapKey.getKey());
        if (glideLoadCostTestResult != null) {

            LogUtil.i(TAG, "cacheCompleteResult , key exist, key:", mapKey.getKey(), ", " +
                    "sTempGlideLoadCostTestResults remove key");

            // 存在记录信息，从临时缓存中取出
            sTempGlideLoadCostTestResults.remove(mapKey.getKey());

            // Every field is refreshed from the proxy, so the record ends up the same as one built
            // fresh in the else branch. Removing it first keeps it out of the incomplete section.
            glideLoadCostTestResult.model = model;
            glideLoadCostTestResult.loadStatus = loadStatus;
            glideLoadCostTestResult.startTimeStamp = costTestProxyRequestListener.getStartTimeStamp();
            glideLoadCostTestResult.endTimeStamp = costTestProxyRequestListener.getEndTimeStamp();
            glideLoadCostTestResult.cost = costTestProxyRequestListener.getCostTime();
            glideLoadCostTestResult.isFirstResource = costTestProxyRequestListener.getIsFirstResource();
            glideLoadCostTestResult.resourceType = costTestProxyRequestListener.getResourceType();

        } else {

            // Reached when no pending entry exists, for example when the load began while
            // detection was off, or when clearTempData ran after it was registered. The completed
            // record is still saved.
            glideLoadCostTestResult = new GlideLoadCostTestResult(model, costTestProxyRequestListener
                    .getStartTimeStamp(), costTestProxyRequestListener.getEndTimeStamp(), costTestProxyRequestListener
                    .getCostTime(), loadStatus, costTestProxyRequestListener.getResourceType(),
                    costTestProxyRequestListener.getIsFirstResource());
        }

        GlideLoadCostCache.getInstance().saveGlideLoadCostTestResult(glideLoadCostTestResult);
    }


    /**
     * 深拷贝
     */
    static synchronized Map<String, GlideLoadCostTestResult> getTempGlideLoadCostTestResults() {

        Map<String, GlideLoadCostTestResult> tempGlideLoadCostTestResults = new HashMap<>();

        if (sTempGlideLoadCostTestResults == null || sTempGlideLoadCostTestResults.isEmpty()) {
            return tempGlideLoadCostTestResults;
        }

        for (String key : sTempGlideLoadCostTestResults.keySet()) {
            // Each value is copied, so the report thread sees the pending records as they were at
            // snapshot time.
            tempGlideLoadCostTestResults.put(key, sTempGlideLoadCostTestResults.get(key).copy());
        }

        return tempGlideLoadCostTestResults;
    }


    /**
     * @param startTimeStamp 测试开始时间戳
     * @param endTestStamp   测试结束时间戳
     * @param dirPath        目录路径
     * @param fileName       文件名
     */
    public static void writResult(final long startTimeStamp, final long endTestStamp, String dirPath, final String fileName) {


        // Detection must be off before a report is produced; otherwise the call returns without
        // writing anything.
        if (GlideLoadCostTestManager.getInstance().isDetect()) {

            LogUtil.i("GlideLoadCostTest is detecting, cant write result , return");
            return;
        }

        // Both snapshots are taken below on the caller's thread, before the task is queued, so
        // records saved or cleared afterwards do not change this report.
        final String dirFilePath = dirPath;

        // 拷贝副本
        final Map<Integer, List<GlideLoadCostTestResult>> loadCostTestResults = GlideLoadCostCache.getInstance()
                .getLoadCostTestResults();

        // 拷贝缓存副本
        final Map<String, GlideLoadCostTestResult> tempGlideLoadCostTestResults =
                GlideLoadCostCacheHelper.getTempGlideLoadCostTestResults();

        LogUtil.i(TAG, "mSaveHandlingCount:", mSaveHandlingCount, ", mRealSaveHandlingCount:",
                mRealSaveHandlingCount);

        // File work runs on the ThreadManager pool, so the method returns before the file exists.
        // I/O failures are only printed and never reported to the caller.
        ThreadManager.getPool().submit(new Runnable() {
            @Override
            public void run() {

                OutputStreamWriter outputStreamWriter = null;

                try {

                    File dirFile = new File(dirFilePath);
                    // A missing directory is created along with its parents. If that fails, or if
                    // the path names an existing non-directory, the task stops without writing.
                    if (!dirFile.exists()) {
                        boolean isSuccess = dirFile.mkdirs();
                        if (!isSuccess) {
                            LogUtil.i(TAG, "mkdir fail, return");
                            return;
                        }
                    }

                    if (!dirFile.isDirectory()) {
                        LogUtil.i(TAG, "dirFile not dir , return");
                        return;
                    }

                    String resultContent = getResultContent(
                            startTimeStamp, endTestStamp, loadCostTestResults, tempGlideLoadCostTestResults);

                    File targetFile = new File(dirFilePath, fileName);

                    // FileOutputStream without append replaces any earlier file of the same name;
                    // the text is encoded as UTF-8.
                    outputStreamWriter = new OutputStreamWriter(new FileOutputStream(targetFile)
                            , "UTF-8");
                    outputStreamWriter.write(resultContent);

                    outputStreamWriter.flush();

                    LogUtil.i(TAG, "write result, path:", targetFile.getAbsolutePath());

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The writer is closed in finally, which also closes the underlying
                    // FileOutputStream, on success and on IOException alike.
                    if (outputStreamWriter != null) {
                        try {
                            outputStreamWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private static String getResultContent(long startTestTimeStamp, long endTestTimeStamp,
                                           Map<Integer, List<GlideLoadCostTestResult>> loadCostTestResults,
                                           Map<String, GlideLoadCostTestResult> tempGlideLoadCostTestResults) {

        // If either map is null, the report is an empty string, which is still written out as an
        // empty file.
        if (loadCostTestResults == null || tempGlideLoadCostTestResults == null) {
            LogUtil.i("cant getResultContent, param have been null");
            return "";
        }

        StringBuilder resultSB = new StringBuilder();

        // Layout: test start and end times, then success, failure and incomplete sections, each
        // with count, average cost, total cost and the per-record details.
        resultSB.append("startTestTime:").append(getDateStr(startTestTimeStamp)).append("\n");
        resultSB.append("endTestTime:").append(getDateStr(endTestTimeStamp)).append("\n");
        resultSB.append("\n");
        resultSB.append("加载成功个数:");


        // A missing list means no load of that status finished. calculateGlideLoadCostTestResult
        // then yields count 0, and the details section stays empty.
        List<GlideLoadCostTestResult> successes = loadCostTestResults.get(GlideLoadCostTestResult.LOAD_STATUS_SUCCESS);
        CalculateResult successCalculateResult = calculateGlideLoadCostTestResult(GlideLoadCostTestResult
                .LOAD_STATUS_SUCCESS, successes);

        resultSB.append(successCalculateResult == null ? 0 : successCalculateResult.count).append("\n");
        resultSB.append("成功平均耗时:").append(successCalculateResult == null ? 0 : successCalculateResult.averageCost)
                .append("\n");
        resultSB.append("成功总耗时:").append(successCalculateResult == null ? 0 : successCalculateResult.totalCost)
                .append("\n");
        resultSB.append("\n");
        resultSB.append("成功详情:\n");
        appendResultContent(successes, resultSB);
        resultSB.append("\n");

        resultSB.append("\n");

        List<GlideLoadCostTestResult> fails = loadCostTestResults.get(GlideLoadCostTestResult.LOAD_STATUS_FAIL);
        CalculateResult failCalculateResult = calculateGlideLoadCostTestResult(GlideLoadCostTestResult
                .LOAD_STATUS_FAIL, fails);

        resultSB.append("加载失败个数:").append(failCalculateResult == null ? 0 : failCalculateResult.count).append("\n");
        resultSB.append("失败平均耗时:").append(failCalculateResult == null ? 0 : failCalculateResult.averageCost)
                .append("\n");
        resultSB.append("失败总耗时:").append(failCalculateResult == null ? 0 : failCalculateResult.totalCost)
                .append("\n");
        resultSB.append("\n");
        resultSB.append("失败详情:").append("\n");
        appendResultContent(fails, resultSB);
        resultSB.append("\n");


        // Incomplete loads have no cost yet, so their average and total are written as fixed zeros
        // rather than computed.
        int incompleteCount = tempGlideLoadCostTestResults.size();

        resultSB.append("加载未完闭个数:").append(incompleteCount).append("\n");
        resultSB.append("加载未完闭平均耗时:").append(0).append("\n");
        resultSB.append("加载未完闭总耗时:").append(0).append("\n");
        resultSB.append("\n");
        resultSB.append("加载未完毕详情:").append("\n");

        List<GlideLoadCostTestResult> incompletes = new ArrayList<>();
        incompletes.addAll(tempGlideLoadCostTestResults.values());

        appendResultContent(incompletes, resultSB);

        resultSB.append("\n");

        return resultSB.toString();
    }


    /**
     * 计算查询结果的个数、总耗时和平均耗时
     */
    private static CalculateResult calculateGlideLoadCostTestResult(int loadStatus, List<GlideLoadCostTestResult>
            glideLoadCostTestResults) {
        // Only non-null records whose loadStatus equals the requested one are counted. The average
        // uses long division: costs 3 and 4 give total 7, count 2, average 3. A null list gives
        // count 0, total 0 and average 0.
        int count = 0;
        long totalTime = 0;
        long averageTime = 0;
        if (glideLoadCostTestResults != null) {
            for (int i = 0; i < glideLoadCostTestResults.size(); i++) {
                GlideLoadCostTestResult glideLoadCostTestResult = glideLoadCostTestResults.get(i);
                if (glideLoadCostTestResult != null && glideLoadCostTestResult.loadStatus == loadStatus) {
                    totalTime += glideLoadCostTestResult.cost;
                    count++;
                }
                // Recomputed on each pass, so after the loop it covers all counted records. The
                // count check avoids dividing by zero while nothing has matched.
                if (count > 0) {
                    averageTime = totalTime / count;
                }
            }
        }

        return new CalculateResult(count, totalTime, averageTime);
    }


    private static void appendResultContent(List<GlideLoadCostTestResult> glideLoadCostTestResults, StringBuilder
            resultSB) {

        if (glideLoadCostTestResults == null || resultSB == null) {
            return;
        }

        for (int i = 0; i < glideLoadCostTestResults.size(); i++) {

            GlideLoadCostTestResult glideLoadCostTestResult = glideLoadCostTestResults.get(i);

            // The index is written even for a null record, which gets a blank line, so the
            // numbering stays aligned with the list.
            resultSB.append("index:").append(i).append("\n");

            if (glideLoadCostTestResult == null) {
                LogUtil.i(TAG, "glideLoadCostTestResults index:", i, ", glideLoadCostTestResult is null");
                resultSB.append("\n");
                continue;
            }

            resultSB.append("url:").append(glideLoadCostTestResult.model)
                    .append("\n");

            resultSB.append("loadStatus:").append(glideLoadCostTestResult.loadStatus)
                    .append("\n");

            // Flags are written as raw ints, following GlideLoadCostTestResult: -1 is unknown, 0
            // is false or not from memory cache, and 1 is true or from memory cache.
            resultSB.append("resourceType:").append(glideLoadCostTestResult.resourceType).append
                    ("\n");

            resultSB.append("isFirstResource:").append(glideLoadCostTestResult.isFirstResource)
                    .append("\n");

            resultSB.append("startTimeStamp:").append(glideLoadCostTestResult.startTimeStamp)
                    .append("\n");

            resultSB.append("endTimeStamp:").append(glideLoadCostTestResult.endTimeStamp)
                    .append("\n");

            resultSB.append("cost:").append(glideLoadCostTestResult.cost)
                    .append("\n");
            resultSB.append("\n");
        }
    }

    private static String getDateStr(long timeStamp) {

        // A new formatter is created on each call. format treats the long as milliseconds since
        // the epoch and renders it in the default time zone, with milliseconds after the last
        // colon.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
        String dataStr = simpleDateFormat.format(timeStamp);


        return dataStr;
    }

    /**
     * Count, total and average cost for one status, built by calculateGlideLoadCostTestResult and
     * read by getResultContent.
     */
    static class CalculateResult {


        int count;
        long totalCost;
        long averageCost;

        public CalculateResult(int count, long totalCost, long averageCost) {
            this.count = count;
            this.totalCost = totalCost;
            this.averageCost = averageCost;
        }
    }


    /**
     * Identifies one load as the model string followed by the proxy's hashCode. For example, model
     * img.png with hash 12345 gives img.png12345, so two proxies for the same URL get separate
     * entries. With an empty URL or a null proxy the key stays null; both callers return before
     * reaching that case.
     */
    public static class Key {

        private String key;

        public Key(String url, CostTestProxyRequestListener costTestProxyRequestListener) {

            if (!TextUtils.isEmpty(url) && costTestProxyRequestListener != null) {
                key = url + costTestProxyRequestListener.hashCode();
            }
        }

        public String getKey() {
            return key;
        }
    }
}
