package com.ju.view.exposure;

import android.text.TextUtils;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * The base of the exposure reporters: each ended exposure is turned into one JSON object by
 * {@link #formatOneData(HashMap, Object)}; they are sent together, as a JSON array, through
 * {@link #doReport(String, View)} once {@code reportNum} of them wait, {@code reportDelayMs} after
 * the first of them came, or at once when the report is forced. Reports go out on the exposure
 * report thread.
 *
 * @param <D> the data of the exposure infos
 */
public abstract class AbsExposureReporter<D> implements IExposureReporter<D> {

    private static final String TAG = "AbsExposureReporter";

    /**
     * The event code of the reports.
     */
    protected final int EVENTCODE;
    protected final int mReportNum;
    protected final int mReportDelayMs;

    private WeakReference<View> mContainerView;
    private final List<String> mPending = new ArrayList<>();

    private final Runnable mFlushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };

    /**
     * @param reportNum     how many exposures are sent together
     * @param reportDelayMs how long the first waiting exposure waits at most
     * @param eventCode     the event code of the reports
     */
    public AbsExposureReporter(int reportNum, int reportDelayMs, int eventCode) {
        mReportNum = Math.max(1, reportNum);
        mReportDelayMs = Math.max(0, reportDelayMs);
        EVENTCODE = eventCode;
    }

    @Override
    public void setContainerView(View container) {
        mContainerView = container == null ? null : new WeakReference<>(container);
    }

    public View getContainerView() {
        return mContainerView == null ? null : mContainerView.get();
    }

    @Override
    public void prepareReport(Collection<IExposureInfo<D>> infoMap, boolean force) {
        int waiting;
        synchronized (mPending) {
            if (infoMap != null) {
                for (IExposureInfo<D> info : infoMap) {
                    if (info == null) {
                        continue;
                    }
                    String one = formatOneData(new HashMap<String, String>(), info.getData());
                    if (!TextUtils.isEmpty(one)) {
                        mPending.add(one);
                    }
                }
            }
            waiting = mPending.size();
        }
        if (waiting == 0) {
            return;
        }
        if (force || waiting >= mReportNum) {
            ThreadUtils.removeTaskOnReportThread(mFlushTask);
            ThreadUtils.runOnReportThread(mFlushTask, 0);
        } else if (waiting == 1 || mReportDelayMs == 0) {
            ThreadUtils.runOnReportThread(mFlushTask, mReportDelayMs);
        }
    }

    /**
     * Sends every waiting exposure.
     */
    void flush() {
        String columnList;
        synchronized (mPending) {
            if (mPending.isEmpty()) {
                return;
            }
            StringBuilder builder = new StringBuilder("[");
            for (int i = 0; i < mPending.size(); i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(mPending.get(i));
            }
            builder.append(']');
            columnList = builder.toString();
            mPending.clear();
        }
        LogUtil.d(TAG, "flush eventCode = ", EVENTCODE);
        doReport(columnList, getContainerView());
    }

    /**
     * Formats one exposure as a JSON object (an empty string drops it).
     *
     * @param oneDataParams an empty map to fill
     * @param data          the exposure's data
     */
    protected abstract String formatOneData(HashMap<String, String> oneDataParams, D data);
}
