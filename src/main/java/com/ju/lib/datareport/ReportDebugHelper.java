/*
 * Process-wide singleton that hands out one ReportDebug per report type and forwards seq-id calls
 * to it by key. The instance is built in a static initializer, which reads the debug report URL
 * system property once.
 */
package com.ju.lib.datareport;

import android.os.SystemProperties;

import java.util.HashMap;
import java.util.Map;

public class ReportDebugHelper {
    private static final String NOT_PERSIST_PROPERTY_DEBUG_URL = "jhk.plat.d.reurl";

    private static ReportDebugHelper sInstance;
    private String mDebugReportUrl;
    private Map<String, IReportDebug> mDebugMap;

    static {
        sInstance = new ReportDebugHelper();
    }

    private ReportDebugHelper() {
        // The property is read only here, so later changes to it are not seen; the value is an
        // empty string when it is unset.
        this.mDebugReportUrl = SystemProperties.get(NOT_PERSIST_PROPERTY_DEBUG_URL, "");
        this.mDebugMap = new HashMap<String, IReportDebug>();
    }

    public static ReportDebugHelper getsInstance() {
        return sInstance;
    }

    public IReportDebug getReportDebug(String key) {
        if (this.mDebugMap == null) {
            return null;
        }

        // Lookup and creation share the lock, so concurrent callers with the same key get one
        // shared instance.
        synchronized (this.mDebugMap) {
            IReportDebug ret = this.mDebugMap.get(key);
            if (ret == null) {
                ret = new ReportDebug();
                this.mDebugMap.put(key, ret);
            }

            return ret;
        }
    }

    public String getDebugReportUrl() {
        return this.mDebugReportUrl;
    }

    /**
     * Ids are queued against the calling thread, so the matching report must be built on this same
     * thread to receive the id.
     */
    public void setSeqId(String reporttype, String eventcode, String seqid) {
        IReportDebug debug = getReportDebug(reporttype);
        if (debug != null) {
            debug.setSeqId(eventcode, seqid);
        }
    }

    public void unsetSeqId(String reporttype, String eventcode, String seqid) {
        IReportDebug debug = getReportDebug(reporttype);
        if (debug != null) {
            debug.unsetSeqId(eventcode, seqid);
        }
    }
}
