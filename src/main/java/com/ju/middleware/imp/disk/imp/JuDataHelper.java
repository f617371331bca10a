package com.ju.middleware.imp.disk.imp;

import android.os.Environment;
import android.os.StatFs;

import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.terminalpublicservice.JUUIClearDataLogInfo;

/**
 * Reports the steps of a remote data clear (JUUIClearDataLogInfo): status "0" before, "1" success,
 * "2" failed, with the indexes of the paths that failed, the duration and the free bytes of the
 * data partition afterwards.
 */
public final class JuDataHelper {
    private static final String TAG = "JuDataHelper";

    private JuDataHelper() {
    }

    public static void reportClearResult(String status, String msgId, String failedIndexes, long duration) {
        String dataFree = String.valueOf(getDataFreeBytes());
        LogUtil.i(TAG, "reportClearResult status=", status, ", msgId=", msgId, ", failed=", failedIndexes,
                ", duration=", duration, ", dataFree=", dataFree);
        try {
            LogReporter.getInstance().report(new JUUIClearDataLogInfo.Builder()
                    .clear_status(status)
                    .clear_id(msgId)
                    .clear_failed_indexs(failedIndexes)
                    .clear_duration(String.valueOf(duration))
                    .data_free(dataFree)
                    .build());
        } catch (Exception e) {
            LogUtil.e(TAG, "reportClearResult failed ", e);
        }
    }

    static long getDataFreeBytes() {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            return -1;
        }
    }
}
