/*
 * Before a log entry is reported, attaches the current call stack under the "methodtrace" key when
 * the entry's app key maps to a list that contains its event code. The constructor seeds one app
 * key with a single event code, and handle checks each entry against that table.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 打印代码堆栈的监听处理类
 *
 */
public class LogStackHandler implements IBeforeHandler {

    private final static String EVENT_CODE_203000 = "203000";
    private final static String KEY_METHOD_TRACE = "methodtrace";
    /**
     * Public and mutable, so callers can add app keys or event codes after construction; a key
     * whose list is null or empty never triggers a trace.
     */
    public final Map<String, List<String>> appKeyToEventCodeList = new HashMap<>();

    public LogStackHandler() {
        appKeyToEventCodeList.put("1175082301", createJuuiUnifiedList());
    }

    private List<String> createJuuiUnifiedList() {
        List<String> eventCodeList = new ArrayList<>();
        eventCodeList.add(EVENT_CODE_203000);
        return eventCodeList;
    }

    @Override
    public void handle(AbsLogInfo logInfo) {
        if (isLogStackTraceLogInfo(logInfo)) {
            Map<String, String> map = new HashMap<>(1);
            map.put(KEY_METHOD_TRACE, LogStringUtils.getStackTrace());
            // The trace goes in as a one-entry map merged into the entry's fields.
            logInfo.appendMap(map);
        }
    }

    private boolean isLogStackTraceLogInfo(AbsLogInfo logInfo) {
        String appKey = logInfo.getAppKey();
        List<String> eventCodeList = appKeyToEventCodeList.get(appKey);
        if (NullUtils.isCollectionEmpty(eventCodeList)) {
            return false;
        }

        String eventCode = logInfo.getEventCode();
        if (NullUtils.isEmpty(eventCode)) {
            return false;
        }

        return eventCodeList.contains(eventCode);
    }
}
