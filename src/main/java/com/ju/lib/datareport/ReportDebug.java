/*
 * Queues sequence ids for each calling thread and event code so that a later report on the same
 * thread can be stamped with an id set earlier. setSeqId queues an id, unsetSeqId withdraws one,
 * and updateSeqId pops the oldest queued id for the report's event code and writes it into the
 * report. All three share one thread-keyed map and lock on it, so each thread sees only its own
 * queues. setSeqId must run on the same thread before updateSeqId, or nothing is stamped.
 */
package com.ju.lib.datareport;

import android.text.TextUtils;

import com.ju.lib.utils.log.LogUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ReportDebug implements IReportDebug {
    private static final String TAG = "ReportDebug";
    private static final String SEQ_ID = "seqid";
    private static final String EVENT_CODE = "eventcode";
    private static final int MAX_THREAD_SIZE = 100;
    private static final int MAX_SEQ_ID_LIST_SIZE = 100;

    /**
     * The outer key is Thread.getId(); the inner map goes from event code to a FIFO list of seq
     * ids, oldest first.
     */
    private Map<Long, Map<String, List<String>>> mSeqIdMap;

    public ReportDebug() {
        // Access-ordered map keyed by thread id; drops the least recently used thread once full
        this.mSeqIdMap = new LinkedHashMap<Long, Map<String, List<String>>>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry eldest) {
                // This runs after each insertion, so when a put brings the size to 100 the eldest
                // entry is dropped at once, leaving at most 99 threads tracked.
                if (size() >= MAX_THREAD_SIZE) {
                    LogUtil.i(TAG, "SeqId Map remove eldest thread", eldest.getKey());
                    return true;
                }
                return false;
            }
        };
    }

    @Override
    public void setSeqId(String eventcode, String seqid) {
        if (this.mSeqIdMap == null) {
            return;
        }

        if (seqid == null) {
            LogUtil.w(TAG, "updateSeqId(), seqId is null");
            return;
        }

        // The lock also covers get(), because in an access-ordered map a read reorders entries.
        synchronized (this.mSeqIdMap) {
            long tid = Thread.currentThread().getId();
            Map<String, List<String>> threadIdMap = this.mSeqIdMap.get(tid);
            if (threadIdMap == null) {
                threadIdMap = new HashMap<String, List<String>>();
                this.mSeqIdMap.put(tid, threadIdMap);
            }

            List<String> seqIdList = threadIdMap.get(eventcode);
            if (seqIdList == null) {
                seqIdList = new LinkedList<String>();
                threadIdMap.put(eventcode, seqIdList);
            } else if (seqIdList.size() >= MAX_SEQ_ID_LIST_SIZE) {
                LogUtil.e(TAG, "seqId List exceed limit, remove first item");
                seqIdList.remove(0);
            }

            seqIdList.add(seqid);
        }
    }

    @Override
    public void unsetSeqId(String eventcode ,String seqid) {
        if (this.mSeqIdMap == null) {
            return;
        }

        if (seqid == null) {
            LogUtil.w(TAG, "unsetSeqId(), seqId is null");
            return;
        }

        synchronized (this.mSeqIdMap) {
            long tid = Thread.currentThread().getId();
            Map<String, List<String>> threadIdMap = this.mSeqIdMap.get(tid);
            if (threadIdMap == null) {
                return;
            }

            List<String> seqIdList = threadIdMap.get(eventcode);
            if (seqIdList != null && seqIdList.size() > 0) {
                // List.remove(Object) drops only the first equal id; emptied lists and thread
                // entries stay in the map.
                seqIdList.remove(seqid);
            }
        }
    }

    @Override
    public void updateSeqId(Map<String, String> reportData) {
        if (this.mSeqIdMap == null) {
            return;
        }

        if (reportData == null) {
            LogUtil.w(TAG, "updateSeqId(), reportData is null");
            return;
        }

        synchronized (this.mSeqIdMap) {
            long tid = Thread.currentThread().getId();
            Map<String, List<String>> threadIdMap = this.mSeqIdMap.get(tid);
            if (threadIdMap == null) {
                LogUtil.w(TAG, "updateSeqId(), ", tid, " threadIdMap is null");
                return;
            }

            // The event code is read from the report itself, so the report must carry the same
            // code that was passed to setSeqId.
            String eventCode = reportData.get(EVENT_CODE);
            if (TextUtils.isEmpty(eventCode)) {
                LogUtil.w(TAG,"updateSeqId(), there is eventcode in reportData");
                return;
            }

            List<String> seqIdList = threadIdMap.get(eventCode);
            if (seqIdList == null || seqIdList.size() == 0) {
                LogUtil.w(TAG, "updateSeqId(), not set ", tid, " -- ", eventCode);
                return;
            }

            // Ids queued as A then B stamp two reports as A then B; reportData must be mutable
            // because the id is written back under seqid.
            String seqId = seqIdList.remove(0);
            reportData.put(ReportDebug.SEQ_ID, seqId);
        }
    }
}
