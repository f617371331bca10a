/*
 * Background task that sends one ADEvent through ADHelper.reportADLog.
 */
package com.ju.video.vendor.hisense.ad.models;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.video.util.Tools;
import com.ju.video.util.VideoTask;
import com.ju.video.vendor.hisense.ad.ADHelper;

import java.lang.ref.SoftReference;

public class ReportTask extends VideoTask<Void, Void, Void> {
    private final static String TAG = "ReportTask";

    /**
     * The context is held softly, so it can be reclaimed under memory pressure. If it is gone, or
     * the event is null, the report is skipped without notice.
     */
    private SoftReference<Context> ctxRef;
    private ADEvent mEvent;

    public ReportTask(Context ctx, ADEvent evt) {
        ctxRef = new SoftReference<>(ctx);
        mEvent = evt;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (null != ctxRef.get() && mEvent != null) {
            LogUtil.d(TAG, "report: recordType = ", Tools.getADReportTypeString(mEvent.recordType));
            ADHelper.reportADLog(ctxRef.get(), mEvent);
        }
        return null;
    }
}
