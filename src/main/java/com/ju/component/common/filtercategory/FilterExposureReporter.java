/*
 * Extends the common exposure reporter so each report carries a container info string as
 * extracode, and flushes early when that string changes. The first updateContainerInfo call adopts
 * its value at once. Later changes flush the pending records and switch to immediate reporting,
 * then after one second on the main thread adopt the new value and return to batching. Passing the
 * current value again cancels any pending switch and turns immediate mode off.
 */
package com.ju.component.common.filtercategory;

import android.text.TextUtils;
import android.view.View;

import com.ju.component.common.baseImp.reporter.SecondPageRecommendExposureReporter;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.helper.logreport.LogReportManager;
import com.ju.middleware.logreport.Product;
import com.ju.middleware.ui.utils.ExposureHelper;

import java.util.Collection;
import java.util.HashMap;

/**
 * 加一个过滤器上报的功能
 */
public class FilterExposureReporter extends CommonExposureReporter {
    private static final String TAG = "FilterExposureReporter";
    /**
     * 临时数据
     */
    private String mContainerInfo = null;
    private String mTempExtra = null;
    /**
     * Read by prepareReport and changed by updateContainerInfo and the delayed reset; while it is
     * true, new records skip batching.
     */
    private volatile boolean mReportImmediately = false;
    /**
     * Only the first updateContainerInfo call adopts a new value without flushing.
     */
    private boolean mFirst = true;

    public FilterExposureReporter(boolean isCurrentDebug, boolean isTwoCategory) {
        super(isCurrentDebug, isTwoCategory);
    }

    @Override
    public void doReport(String requestId, View container) {
        if (ExposureHelper.DEBUG) {
            LogUtil.i(TAG, "doReport:: ",requestId);
        }
        LogUtil.i(TAG, "doReport:: mContainerInfo = ",mContainerInfo, ", mTempExtra = ",mTempExtra);
        // Unlike the parent, this passes mContainerInfo and no extended view map, and the same
        // string is also sent as extracode.
        String seqid = SecondPageRecommendExposureReporter.reportV2_208005(requestId, mContainerInfo, "8", container, null, "parentEleId", null, mPageHashCode );
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("seqid", seqid);
        paramsMap.put("extracode", mContainerInfo);
        LogReportManager.getInstance().report_208005(requestId, Product.SUPERAPP, paramsMap);
    }

    @Override
    public void prepareReport(Collection datas, boolean immediate) {
        LogUtil.i(TAG, "prepareReport: mReportImmediately = ",mReportImmediately);
        // In immediate mode records go straight out through the parent's helper, which calls the
        // base prepareReport and so does not come back here.
        if (mReportImmediately) {
            reportDatasSoon(datas);
        } else {
            super.prepareReport(datas, immediate);
        }
    }

    /**
     * Example: a first call with "A" sets mContainerInfo to "A". A later call with "B" flushes the
     * pending records, reports new ones at once (still tagged "A"), and after 1000 ms sets
     * mContainerInfo to "B". Calling with "A" again before then cancels that reset and leaves "A"
     * in place.
     */
    public void updateContainerInfo(String extra) {
        LogUtil.i(TAG, "updateContainerInfo: extra = ", extra);
        mTempExtra = extra;
        // Cancels any pending reset first, so an older value cannot be adopted after this call.
        removeResetTask();
        if (!TextUtils.equals(mContainerInfo, mTempExtra)) {
            mReportImmediately = !mFirst;
            if (mReportImmediately) {
                reportLastDatasSoon();
                resetImmediateStateDelay(mTempExtra, 1000);
            } else {
                mContainerInfo = mTempExtra;
            }
        } else {
            mReportImmediately = false;
        }
        mFirst = false;
    }

    /**
     * Runs on the main looper 1000 ms after a change and adopts the latest value given to
     * updateContainerInfo.
     */
    private void resetImmediateState() {
        LogUtil.i(TAG, "resetImmediateState: mContainerInfo = ", mContainerInfo, ", mTempExtra = ", mTempExtra);
        mReportImmediately = false;
        mContainerInfo = mTempExtra;
        LogUtil.i(TAG, "resetImmediateState: end mContainerInfo = ", mContainerInfo);
    }

    /**
     * Kept as a single instance in a field so removeCallbacks can find and cancel it.
     */
    private final Runnable mTask = this::resetImmediateState;

    private void removeResetTask() {
        removeTaskDelay(mTask);
    }

    /**
     * The extra argument is only logged; the reset reads mTempExtra when it runs.
     */
    private void resetImmediateStateDelay(String extra, int time) {
        LogUtil.i(TAG, "resetImmediateStateDelay: extra = ", extra);
        removeResetTask();
        postTaskDelay(mTask, time);
    }
}
