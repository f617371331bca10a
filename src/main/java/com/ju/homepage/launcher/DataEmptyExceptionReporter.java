/*
 * Reports, once per key, that the home page side bar or column list came back empty, sending each
 * report to both LogReporter and SystemReportManager. report builds a key from the data kind,
 * checks and records it under the instance lock, and sends only if the key was new. Keys stay in
 * the singleton's set for the life of the process, and no shown code removes them, so a repeat
 * failure for the same tab or column is logged but not reported again.
 */
package com.ju.homepage.launcher;

import android.text.TextUtils;

import com.ju.homepage.util.LogReportUtil;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.loginfo.juui_exception.HomePageEmptyDataExceptionLogInfo;
import com.ju.middleware.helper.logreport.SystemReportManager;
import com.ju.sysbos.entity.price.ProductCode;

import java.util.HashMap;
import java.util.HashSet;

/**
 * 负责首页 侧边栏、列表 数据为空异常上报
 */
public class DataEmptyExceptionReporter {

    private static final String TAG = "DataEmptyExceptionReporter";

    private static final String COLUMNS_SEPARATOR = "_";

    /**
     * Holds the keys already reported. Reads and writes happen only while holding this object's
     * lock.
     */
    private final HashSet<String> mReportedSet = new HashSet<>();

    private static class SingletonHolder {
        private static final DataEmptyExceptionReporter INSTANCE = new DataEmptyExceptionReporter();

    }

    private DataEmptyExceptionReporter() {

    }

    public static DataEmptyExceptionReporter getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void report(DataInterface dataInterface, String tabId, String sideBarId) {
        LogUtil.i(TAG, "reportEmpty dataInterface=", dataInterface, ",tabId=", tabId, ",sideBarId=", sideBarId);
        String key;
        if (dataInterface == DataInterface.sideBar) {
            key = tabId;
        } else if (dataInterface == DataInterface.columns) {
            // The key is built from the raw sideBarId before it is replaced with "-1". For
            // example, tabId "10" with sideBarId "3" gives "10_3", and a null sideBarId gives
            // "10_null".
            key = tabId + COLUMNS_SEPARATOR + sideBarId;
        } else {
            key = "";
        }
        String mFailureType = String.valueOf(dataInterface.mType);
        String mProductCode = String.valueOf(ProductCode.LAUNCHER);
        // An empty or null side bar id is sent as "-1" in both reports, but the dedup key was
        // already built from the original value.
        if (TextUtils.isEmpty(sideBarId)) {
            sideBarId = "-1";
        }
        String finialSideBarId = sideBarId;
        boolean firstReport;
        // The check and the insert are one atomic step, so two threads reporting the same key
        // cannot both see it as new.
        synchronized (this) {
            firstReport = !isReported(key);
            if (firstReport) {
                addToReported(key);
            }
        }
        if (firstReport) {
            LogUtil.i(TAG, "doReport dataInterface=", dataInterface, ",tabId=", tabId, ",sideBarId=", finialSideBarId);
            // LogReport上报首页数据为空异常
            HomePageEmptyDataExceptionLogInfo.Builder reportParams = new HomePageEmptyDataExceptionLogInfo.Builder()
                    .extraObjMethod(LogReportUtil.getExceptionReportPublicParams())
                    .component("homepage")
                    .tabid(tabId)
                    .sidebarid(finialSideBarId)
                    .failuretype(mFailureType)
                    .productcode(mProductCode);
            // Both channels receive the same tab id, side bar id and failure type.
            LogReporter.getInstance().report(reportParams.build());

            // 异常日志上报
            HashMap<String, String> params = new HashMap<>();
            params.put("tabid", tabId);
            params.put("sidebarid", finialSideBarId);
            params.put("failuretype", mFailureType);
            SystemReportManager.getInstance().reportException_083014(mProductCode, "homepage", params);
        }
    }

    private synchronized boolean isReported(String key) {
        return mReportedSet.contains(key);
    }

    private synchronized void addToReported(String key) {
        mReportedSet.add(key);
    }

    public enum DataInterface {
        /**
         * mType becomes the failuretype string: 1 for an empty side bar, 2 for an empty column
         * list.
         */
        sideBar(1), columns(2);

        private final int mType;

        DataInterface(int type) {
            mType = type;
        }
    }
}
