/*
 * Loads log-reporting settings off the main thread. doInBackground fetches the reporter for the
 * given app key and hands its "logger" and "playStat" strategy values to LoggerUtil and Tools,
 * then creates the logger. Tools must already hold a context, since the task reads
 * Tools.getsContext().
 */
package com.ju.video.common;

import android.content.Context;

import com.ju.lib.datareport.ReportManager;
import com.ju.lib.datareport.Reporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.video.logger.LoggerUtil;
import com.ju.video.stat.Tools;
import com.ju.video.util.VideoTask;

public class InitReportTask extends VideoTask<Void, Void, Void> {
    private static final String TAG = "InitReportTask";

    private String appKey;

    public InitReportTask(String appKey) {
        this.appKey = appKey;
    }

    @Override
    protected Void doInBackground(Void... params) {
        readLogReportConfig(Tools.getsContext().getApplicationContext(), appKey);
        return null;
    }

    /**
     * The logger config is applied before loggerCreate runs, so logger creation sees the strategy
     * value just read from the reporter's stored data.
     */
    private static void readLogReportConfig(Context context, String appKey) {
        LogUtil.i(TAG, "readLogReportConfig appKey ", appKey);
        Reporter reporter = ReportManager.getInstance(context, Tools.getDeviceId(),
                Tools.getAppVersion()).getReporter(appKey);
        LogUtil.i(TAG, "readLogReportConfig read data from database");

        String logger = reporter.getStrategyExtParam("logger");
        LogUtil.i(TAG, "readLogReportConfig logger : ", logger);
        LoggerUtil.setLoggerConfig(logger);

        String playStat = reporter.getStrategyExtParam("playStat");
        LogUtil.i(TAG, "readLogReportConfig playStat : ", playStat);
        Tools.setLogReportParams(playStat);
        LoggerUtil.loggerCreate(context);
        LogUtil.i(TAG, "readLogReportConfig end");
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        LogUtil.i(TAG, "onPostExecute");
    }
}
