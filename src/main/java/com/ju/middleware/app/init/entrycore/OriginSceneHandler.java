/*
 * Attaches entry-scene and core-scene context to outgoing log records, using per-appKey scene
 * configuration loaded through EntryCoreTask. Construction starts a disk and network fetch and
 * registers a receiver for the panel-on broadcast that repeats it. Results come back through
 * onSuccess, which caches each response per appKey and writes network results to that appKey's
 * file; onFail retries the network only for code 9. For each log, handle() takes the cached or
 * default response, turns the log into a field map and, for the entry and core scene lists
 * separately, keeps the params of the first scene whose triggers all match. Non-empty results
 * replace the remembered entry and core maps, and both maps are then published to the
 * IEntryCoreListener from EventCenter.
 */
package com.ju.middleware.app.init.entrycore;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.utils.FileUtils;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.utils.broad.BroadcastUtil;
import com.ju.middleware.api.HostComponentContextHolder;
import com.ju.middleware.app.init.viewnode.IEntryCoreListener;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

public class OriginSceneHandler implements IBeforeHandler, EntryCoreTask.IEntryCoreTaskListener {

    private static final String TAG = "OriginSceneHandler";

    public static final String KEY_ENTRY_PAGE_INFO = "entry_page_info";

    public static final String KEY_CORE_PAGE_INFO = "core_page_info";

    public static final String TAG_ENTRY_CORE = "entry_core_update";

    /**
     * Trigger key handled separately: instead of a plain field lookup, it is checked against the
     * "pageid" inside the JSON held by the "curpage" log field.
     */
    public static final String SPECIAL_KEY_CUR_PAGE_ID = "curpage.pageid";

    /**
     * Each receipt of this action triggers a full requestDiskAndNet reload.
     */
    private static final String ACTION_STR_POWER_ON = "android.intent.action.ACTION_PANEL_ON";

    /**
     * Static, so it is shared by all instances: only the first constructed handler registers its
     * receiver, and later instances skip registration.
     */
    private static boolean isRegistered = false;

    private final ScheduledExecutorService scheduledExecutorService;

    // 进入页面时的上下文信息
    private Map<String, String> entryPageInfoMap;
    // 核心链路的上下文信息
    private Map<String, String> corePageInfoMap;

    /**
     * Latest response per appKey, written by onSuccess and read by handle; whichever success for
     * an appKey arrives last replaces the earlier one.
     */
    private final Map<String, EntryCoreResponse> appKeyToEntryCoreResponseMap = new ConcurrentHashMap<>();

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored; any other intent reloads all configuration.
            if (intent == null) {
                return;
            }
            LogReportUtils.e(TAG, "mReceiver.onReceive()", "intent.getAction() =", intent.getAction());
            requestDiskAndNet();
        }
    };

    public OriginSceneHandler(ScheduledExecutorService scheduledExecutorService) {
        // The fetch starts before the receiver is registered, and its callbacks report to this
        // instance through onSuccess and onFail.
        this.scheduledExecutorService = scheduledExecutorService;

        // 构造时直接执行本地+网络的请求
        requestDiskAndNet();

        // 注册开机广播监听器
        registerStrPowerOn();
    }

    private void registerStrPowerOn() {
        if (isRegistered) {
            return;
        }

        // The flag is set before the Application null check, so if no Application is available,
        // registration is not attempted again.
        isRegistered = true;
        Application app = HostComponentContextHolder.get().getApplication();
        if (app != null) {
            BroadcastUtil.registerReceiver(app, mReceiver, new IntentFilter(ACTION_STR_POWER_ON));
        }
    }

    // appKey -> 日志 stamp
    private Map<String, String> initAppKeyToLogStampMap() {
        // A new two-entry map is built for every fetch and handed to EntryCoreTask.enqueue.
        Map<String, String> map = new HashMap<>(2);

        map.put("1175082301", "62");
        map.put("1194876737", "260");

        return map;
    }

    /**
     * Runs for each log record: picks a response, matches scenes against the record's fields and
     * publishes the result, returning early when there is no response, no data or nothing matched.
     */
    @Override
    public void handle(AbsLogInfo absLogInfo) {
        String appKey = absLogInfo.getAppKey();
        // 获取最新或最近的 EntryCoreResponse
        EntryCoreResponse entryCoreResponse = appKeyToEntryCoreResponseMap.get(appKey);
        // With nothing cached yet, EntryCoreResponse.getDefault supplies the configuration; if
        // that is also null, the record is skipped.
        if (entryCoreResponse == null) {
            entryCoreResponse = EntryCoreResponse.getDefault(appKey);
            if (entryCoreResponse == null) {
                LogReportUtils.e(TAG, "handle() fail",
                        "->",
                        "appKey =", appKey,
                        "->",
                        "eventCode =", absLogInfo.getEventCode(),
                        "->",
                        "entryCoreResponse == null"
                );
                return;
            } else {
                LogReportUtils.d(TAG, "handle() start",
                        "->",
                        "appKey =", appKey,
                        "->",
                        "eventCode =", absLogInfo.getEventCode(),
                        "->",
                        "get entryCoreResponse from EntryCoreResponse.getDefault()"
                );
            }
        } else {
            // Once a real response is cached, the default for this appKey is dropped through
            // removeDefault.
            EntryCoreResponse.removeDefault(appKey);
            LogReportUtils.d(TAG, "handle() start",
                    "->",
                    "appKey =", appKey,
                    "->",
                    "eventCode =", absLogInfo.getEventCode(),
                    "->",
                    "get entryCoreResponse from appKeyToEntryCoreResponseMap"
            );
        }

        Data data = entryCoreResponse.data;
        if (data == null) {
            LogReportUtils.e(TAG, "handle() fail",
                    "->",
                    "appKey =", appKey,
                    "->",
                    "eventCode =", absLogInfo.getEventCode(),
                    "->",
                    "data == null", "->",
                    "absLogInfo =", absLogInfo
            );
            return;
        }

        // 把日志字段转换成 map
        Map<String, String> map = absLogInfo.convert();
        // Entry and core scenes are matched independently, so one can yield fields while the other
        // stays empty.
        Map<String, String> entryPageInfo = collectSceneInfo(map, data.entry);
        Map<String, String> corePageInfo = collectSceneInfo(map, data.core);

        // When both are empty nothing is published and the remembered maps stay as they were.
        if (NullUtils.isMapEmpty(entryPageInfo) && NullUtils.isMapEmpty(corePageInfo)) {
            LogReportUtils.d(TAG, "handle() end",
                    "->",
                    "appKey =", appKey,
                    "->",
                    "eventCode =", absLogInfo.getEventCode(),
                    ",entryPageInfo and corePageInfo are both empty"
            );
            return;
        }

        LogReportUtils.d(TAG, "handle() end",
                "->",
                "appKey =", appKey,
                "->",
                "eventCode =", absLogInfo.getEventCode(),
                "->",
                "start publishing entryPageInfo and corePageInfo..."
        );
        // 分发消息
        IEntryCoreListener listener = EventCenter.getInstance().getEventListener(IEntryCoreListener.class);
        // Each argument is either the new non-empty map or the last remembered one, so if only
        // core matched, the previous entry map is sent again with the new core map.
        listener.onEntryCoreUpdate(updateEntryPageInfo(entryPageInfo), updateCorePageInfo(corePageInfo));
    }

    /**
     * Sticky update: a non-empty map replaces the stored one, an empty one keeps it; the stored
     * map stays null until the first non-empty result.
     */
    private Map<String, String> updateCorePageInfo(Map<String, String> corePageInfoMap) {
        if (!NullUtils.isMapEmpty(corePageInfoMap)) {
            this.corePageInfoMap = corePageInfoMap;
        }
        return this.corePageInfoMap;
    }

    private Map<String, String> updateEntryPageInfo(Map<String, String> entryPageInfoMap) {
        if (!NullUtils.isMapEmpty(entryPageInfoMap)) {
            this.entryPageInfoMap = entryPageInfoMap;
        }
        return this.entryPageInfoMap;
    }

    /**
     * The first scene with non-empty params whose triggers match wins, and only its params found
     * in the log are kept; e.g. params [a, b] and log {a=1, c=2} give {a=1}.
     */
    private <T extends IScene> Map<String, String> collectSceneInfo(Map<String, String> logPlayinfoFieldMap, List<T> sceneList) {
        if (NullUtils.isMapEmpty(logPlayinfoFieldMap) || NullUtils.isCollectionEmpty(sceneList)) {
            return Collections.emptyMap();
        }
        for (T scene : sceneList) {
            if (scene == null) {
                continue;
            }
            List<String> params = scene.getParams();
            if (NullUtils.isCollectionEmpty(params)) {
                continue;
            }
            if (isTriggerMatched(scene, logPlayinfoFieldMap)) {
                Map<String, String> pageInfoMap = new HashMap<>(params.size());
                for (String field : params) {
                    String value = logPlayinfoFieldMap.get(field);
                    if (value != null) {
                        pageInfoMap.put(field, value);
                    }
                }
                // Later scenes are not examined once one matches.
                return pageInfoMap;
            }
        }
        return Collections.emptyMap();
    }

    /**
     * 验证触发条件，全部满足则为 true，反之为 false。
     */
    private <T extends IScene> boolean isTriggerMatched(T scene, Map<String, String> logPlayinfoFieldMap) {
        // A scene with no triggers always matches.
        List<Trigger> triggerList = scene.getTrigger();

        if (NullUtils.isCollectionEmpty(triggerList)) {
            return true;
        }

        // Every non-null trigger must pass; the first failing one ends the check with false, and
        // null triggers are skipped.
        for (Trigger trigger : triggerList) {
            if (trigger == null) {
                continue;
            }
            // 特殊化处理
            if (SPECIAL_KEY_CUR_PAGE_ID.equals(trigger.key)) {
                boolean isCurPageNotMatched = isCurPageNotMatched(logPlayinfoFieldMap, trigger);
                if (isCurPageNotMatched) {
                    return false;
                } else {
                    continue;
                }
            }
            // A key missing from the log gives null, which isOperatorMatched treats as an empty
            // value.
            String value = logPlayinfoFieldMap.get(trigger.key);
            if (!isOperatorMatched(value, trigger.value, trigger.operator)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true when the trigger does NOT match, based on the "pageid" parsed from the JSON in
     * the "curpage" log field.
     */
    private boolean isCurPageNotMatched(Map<String, String> logPlayinfoFieldMap, Trigger trigger) {
        String curPageFieldValue = logPlayinfoFieldMap.get("curpage");
        Map<String, String> curPageMap;
        try {
            // Gson returns null for a null input, so a log without "curpage" ends up in the null
            // branch below.
            curPageMap = new Gson().fromJson(curPageFieldValue, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            // Unparseable JSON is treated like an empty curpage.
            curPageMap = Collections.emptyMap();
            LogReportUtils.w(TAG, "isCurPageNotMatched() -> exception =", e);
        }
        List<String> valueList = trigger.value;

        // The parsed map is converted to JSON for this log only in debuggable builds.
        if (LogReportUtils.isDebuggable()) {
            LogReportUtils.w(TAG, "isCurPageNotMatched()",
                    "->",
                    "curPageMap.pageId =",
                    (curPageMap != null ? curPageMap.get("pageid") : ""),
                    "curPageMap =",
                    MapToJsonStrConverter.create(curPageMap).convert()
            );
        }

        // Without curpage data, the trigger fails only when it lists values; an empty value list
        // accepts a missing page.
        if (curPageMap == null || NullUtils.isMapEmpty(curPageMap)) {
            return !NullUtils.isCollectionEmpty(valueList);
        }
        String pageId = curPageMap.get("pageid");

        // An empty value list demands an empty pageid, so a non-empty pageid is a mismatch.
        if (NullUtils.isCollectionEmpty(valueList)) {
            return !NullUtils.isEmpty(pageId);
        }

        LogReportUtils.w(TAG, "isCurPageNotMatched()",
                "->",
                "valueList.contains(pageId) =",
                valueList.contains(pageId)
        );

        // 返回 true 表示不匹配
        return !valueList.contains(pageId);
    }

    /**
     * Null or unrecognised operators fail; "=" and "!=" are trimmed, so " = " also works.
     */
    private boolean isOperatorMatched(String value, List<String> valueList, String operator) {
        if (operator == null) {
            return false;
        }
        switch (operator.trim()) {
            // 等于
            case "=":
                // With an empty list, "=" means the value is null or empty; otherwise it must be
                // in the list, e.g. "home" against [home, detail] is true and "!=" gives false.
                return NullUtils.isCollectionEmpty(valueList) ? NullUtils.isEmpty(value)
                        : valueList.contains(value);
            // 不等于
            case "!=":
                return !(NullUtils.isCollectionEmpty(valueList) ? NullUtils.isEmpty(value) : valueList.contains(value));
        }
        return false;
    }

    // -------------------- 实现IEntryCoreTaskListener 的方法 ----------------------
    @Override
    public void onSuccess(EntryCoreRequest entryCoreRequest, EntryCoreResponse entryCoreResponse) {
        // Caches every successful response in memory before deciding whether to write it to disk.
        boolean isFromDisk = entryCoreRequest.isFromDisk();
        LogReportUtils.w(TAG, "onSuccess()",
                "->",
                "isFromDisk =",
                isFromDisk,
                ",entryCoreRequest =",
                entryCoreRequest,
                ",entryCoreResponse =",
                entryCoreResponse
        );
        // 缓存到内存
        appKeyToEntryCoreResponseMap.put(entryCoreRequest.getAppKey(), entryCoreResponse);

        // Responses read from disk are already on disk, so they are not rewritten.
        if (entryCoreRequest.isFromDisk()) {
            // 如果该请求是从磁盘拿的，无需再写入磁盘。
            return;
        }

        // 把响应数据写入disk
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String jsonStr = gson.toJson(entryCoreResponse);
        File file = EntryCoreTask.getEntryCoreFile(entryCoreRequest.getAppKey());
        // The file is overwritten (append is false); the write result is only logged.
        boolean isSuccess = FileUtils.writeStringToFile(jsonStr, file, false);

        LogReportUtils.w(TAG, "onSuccess()",
                "->",
                "isFromDisk =",
                isFromDisk,
                ",writeSuccess =",
                isSuccess,
                ",writingFile =",
                file
        );
    }

    @Override
    public void onFail(EntryCoreRequest entryCoreRequest, int failCode) {
        LogReportUtils.w(TAG, "onFail()",
                "->",
                "failCode =",
                failCode,
                ",appKey=",
                entryCoreRequest != null ? entryCoreRequest.getAppKey() : "null"
        );
        // 仅在失败码为 9 时重新发起网络请求
        if (failCode == 9) {
            // A null request is handled inside requestNetAgain, which then does nothing.
            requestNetAgain(entryCoreRequest);
        }
    }

    // -------------------- 请求本地和网络初始化本地实例方法开始 ----------------------
    private void requestDiskAndNet() {
        // Each reload creates a new task sharing the executor and reporting back to this handler.
        new EntryCoreTask(scheduledExecutorService, this).enqueue(initAppKeyToLogStampMap());
    }

    private void requestNetAgain(EntryCoreRequest failEntryCoreRequest) {
        if (failEntryCoreRequest == null) {
            return;
        }

        // Only the network request is repeated, using the request as returned by addRequestTimes.
        new EntryCoreTask(scheduledExecutorService, this)
                .requestNetworkEntryCore(failEntryCoreRequest.addRequestTimes());

    }
    // -------------------- 请求本地和网络初始化本地实例方法结束 ----------------------
}
