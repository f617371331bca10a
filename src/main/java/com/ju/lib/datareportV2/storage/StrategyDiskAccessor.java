/*
 * Saves and loads each appKey's strategy as JSON in strategy.json, inside that appKey's folder
 * under the log root directory. Both directions run as StorageTasks on the supplied IExecutor, so
 * they are serialised per appKey together with other storage work. Writes serialise the
 * StrategyResponse with Gson and store it in the file. Reads parse the file back and report the
 * outcome to the IDiskStrategyListener from the event center; a success is wrapped in a new
 * StrategyResponseObj.
 */
package com.ju.lib.datareportV2.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ju.lib.datareportV2.strategy.IDiskStrategyListener;
import com.ju.lib.datareportV2.strategy.request.DiskStrategyRequest;
import com.ju.lib.datareportV2.strategy.response.StrategyResponse;
import com.ju.lib.datareportV2.strategy.response.StrategyResponseObj;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.utils.reusepool.ReusablePool;

import java.io.File;

/**
 *
 * desc   : 对策略的存储和读取
 */

class StrategyDiskAccessor implements IDiskStore<StrategyResponseObj, DiskStrategyRequest> {

    static final String TAG = "StrategyDiskAccessor";

    private final IExecutor executor;

    private static final String STRATEGY_FILE = "strategy.json";

    public StrategyDiskAccessor(IExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void write(final StrategyResponseObj strategyResponseObj) {

        if (executor == null) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "write() strategy fail", "->", "null executor!");
            return;
        }

        if (ReportUtils.isOK(strategyResponseObj) == false) {
            LogReportUtils.writeLog(TAG, "*** illegal_state ***", "write() strategy fail", "->", "invalid strategyResponseObj!");
            return;
        }

        // Captured for the task, which serialises it later on a pool thread.
        final StrategyResponse strategyResponse = strategyResponseObj.getStrategyResponse();

        final String appKey = strategyResponseObj.getAppKey();

        // The directory and file are prepared here on the caller's thread; the task is queued only
        // if the file exists afterwards.
        final File strategyFile = getStrategyFile(appKey);

        if (FileUtils.isFileExist(strategyFile)) {

            StorageTask task = ReusablePool.obtain(StorageTask.class)
                    .setTaskType(StorageTask.TYPE_WRITE_STRATEGY)
                    .setAppKey(appKey)
                    .setTaskCallback(new ITaskCallback() {
                        @Override
                        public void run() {
                            final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                            String strategyJson = gson.toJson(strategyResponse);
                            FileUtils.writeStringToFile(strategyJson, strategyFile, false);
                        }
                    });

            executor.execute(task);
        }
        else {
            LogReportUtils.writeLog(TAG, "write() strategy fail -> " + "strategyFile created fail!");
        }
    }

    /**
     * Builds <log root>/<appKey>/strategy.json and passes it through FileUtils.createNewFile,
     * using whatever File that returns. Both write and read call this method, so a read goes
     * through the same creation step.
     */
    private File getStrategyFile(String appKey) {
        File strategyFileDir = new File(LogStorageFacade.getInstance().getLogInfoRootDir(), appKey);
        LogReportUtils.writeLog(TAG, "getStrategyFile()", "->", "strategyFileDir =", strategyFileDir);
        File strategyFile = new File(strategyFileDir, STRATEGY_FILE);
        strategyFile = FileUtils.createNewFile(strategyFile);
        return strategyFile;
    }

    @Override
    public void read(final DiskStrategyRequest diskStrategyRequest) {

        // Invalid requests are only logged; no listener is notified.
        if (ReportUtils.isOK(diskStrategyRequest) == false) {
            LogReportUtils.writeLog(TAG, "read() strategy fail -> error diskStrategyRequest!");
            return;
        }

	    final String appKey = diskStrategyRequest.getAppKey();

        StorageTask task = ReusablePool.obtain(StorageTask.class)
            .setTaskType(StorageTask.TYPE_READ_STRATEGY)
            .setAppKey(appKey)
            .setTaskCallback(new ITaskCallback() {
                @Override
                public void run() {

                    StrategyResponse strategyResponse = null;

                    // The file is read inside the task, on a pool thread rather than the caller's
                    // thread.
                    String jsonStr = FileUtils.readString(getStrategyFile(appKey));

                    // Empty content is reported as a failure with a null response.
                    if (NullUtils.isEmpty(jsonStr)) {
                        LogReportUtils.writeLog(TAG, "*** illegal_state ***", "read() strategy fail", "->", "empty jsonStr!");
                        notifyToDiskStrategyListeners(diskStrategyRequest, strategyResponse);
                        return;
                    }

                    // A parse error leaves strategyResponse null, and
                    // notifyToDiskStrategyListeners then takes the failure path.
                    try {
                        Gson gson = new Gson();
                        strategyResponse = gson.fromJson(jsonStr, StrategyResponse.class);
                    } catch (Exception e) {
                        LogReportUtils.writeErrorLog(TAG, "read() strategy fail", "->", "Gson.fromJson() exception =", e);
                    }

                    notifyToDiskStrategyListeners(diskStrategyRequest, strategyResponse);

                }
            });

        executor.execute(task);
    }

    /**
     * A response rejected by ReportUtils.isOK goes to onDiskStrategyFail with code 203003. A valid
     * one is wrapped with source 1 and the request's appKey.
     */
    private void notifyToDiskStrategyListeners(DiskStrategyRequest diskStrategyRequest, StrategyResponse strategyResponse) {
        if (ReportUtils.isOK(strategyResponse) == false) {
            EventCenter.getInstance().getEventListener(IDiskStrategyListener.class).onDiskStrategyFail(diskStrategyRequest, "203003");
            return;
        }
        EventCenter.getInstance().getEventListener(IDiskStrategyListener.class).onDiskStrategySuccess(
                diskStrategyRequest,
                new StrategyResponseObj.Builder()
                    .source(1)
                    .appKey(diskStrategyRequest.getAppKey())
                    .strategyResponse(strategyResponse)
                    .build()
        );
    }
}
