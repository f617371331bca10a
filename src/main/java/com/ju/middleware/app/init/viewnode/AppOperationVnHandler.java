/*
 * Adds entry and core page info to a report log record without any view lookup. handle puts each
 * non-empty string under its own key in a small map, appends that map to the record, then logs the
 * seqId, appKey and event code. A null record, or two empty strings, leaves the record untouched.
 */
package com.ju.middleware.app.init.viewnode;

import androidx.annotation.Nullable;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.HashMap;
import java.util.Map;

public class AppOperationVnHandler implements IVnHandler {
    private static final String TAG = "AppOperationVnHandler";

    protected final IViewNodeManager viewNodeManager;

    public AppOperationVnHandler(ViewNodeManagerInner viewNodeManager) {
        this.viewNodeManager = viewNodeManager;
    }

    @Override
    public void handle(@Nullable AbsLogInfo absLogInfo, @Nullable String entryPageInfo, @Nullable String corePageInfo) {
        if (absLogInfo == null) {
            return;
        }

        // A capacity of 2 fits the only two keys that are ever added.
        Map<String, String> viewNodeMap = new HashMap<>(2);
        if (!NullUtils.isEmpty(entryPageInfo)) {
            viewNodeMap.put("entry_page_info", entryPageInfo);
        }
        if (!NullUtils.isEmpty(corePageInfo)) {
            viewNodeMap.put("core_page_info", corePageInfo);
        }
        // Skips both the append and the log when neither string had content.
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            return;
        }
        absLogInfo.appendMap(viewNodeMap);
        // The seqId passes through SeqIdManager.parseSeqId before it is logged.
        LogReportUtils.d(TAG, "handle()", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()),
                ",appKey=", absLogInfo.getAppKey(), ",eventCode =", absLogInfo.getEventCode(),
                ",entryPageInfo =", entryPageInfo,
                ",corePageInfo =", corePageInfo);
    }

    private void addEntryCore(AbsLogInfo absLogInfo, @Nullable String entryPageInfo, @Nullable String corePageInfo) {
        Map<String, String> viewNodeMap = new HashMap<>(2);
        if (!NullUtils.isEmpty(entryPageInfo)) {
            viewNodeMap.put("entry_page_info", entryPageInfo);
        }
        if (!NullUtils.isEmpty(corePageInfo)) {
            viewNodeMap.put("core_page_info", corePageInfo);
        }
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            return;
        }
        absLogInfo.appendMap(viewNodeMap);
    }
}
