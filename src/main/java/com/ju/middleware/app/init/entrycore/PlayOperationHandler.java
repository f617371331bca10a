/*
 * Intercepts play-type report logs and attaches page-node mapping data and entry/core aggregation
 * info to them before they are reported. intercept filters by request time, app key, event code
 * and report flag. realIntercept lets a log through at once when the current PageNode already
 * yields a mapping; otherwise it caches the log on the executor and reports it 2 seconds later.
 * onPageNodeCreated records the current page, binds the newest aggregation item to that page's key
 * and reports cached logs that match the new node. onEntryCoreUpdate feeds the bounded aggregation
 * list that the fallback lookups read.
 */
package com.ju.middleware.app.init.entrycore;

import android.util.LruCache;

import com.ju.lib.datareportV2.api.IInterceptHandler;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.middleware.app.init.viewnode.IEntryCoreListener;
import com.ju.middleware.app.init.viewnode.IPageNodeListener;
import com.ju.middleware.app.init.viewnode.IViewNodeManager;
import com.ju.middleware.app.init.viewnode.PageNode;
import com.ju.middleware.app.init.viewnode.ViewNodeManagerInner;
import com.ju.middleware.app.init.viewnode.ViewNodeUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 播放类埋点的拦截处理:
 * 1. 能立即取到ViewNode映射时，直接补充映射及聚合信息后放行；
 * 2. 否则放入缓存(线程池执行)，并延时2s后从缓存移除、补充映射及聚合信息并上报；
 * 3. 监听PageNode创建事件，缓存中与新PageNode匹配的日志会补充信息后立即上报并从缓存移除。
 */
public class PlayOperationHandler implements IInterceptHandler, IPageNodeListener, IEntryCoreListener {
    public static final String TAG = "PlayOperationHandler";
    public static final String VIDEO_PLAY_EVENT_CODE = "204000";    // 视频播放事件编码
    public static final String HI_SING_PLAY_EVENT_CODE = "204001";
    public static final String PIC_PLAY_EVENT_CODE = "204002";      // 单图播放事件编码
    public static final String MUSIC_PLAY_EVENT_CODE = "204004";
    /**
     * Key put into a log's append map just before a cached log is reported; hasReportFlag checks
     * it so such a log is let through instead of being cached again.
     */
    private static final String KEY_IS_DELAY_REPORTED = "is_delay_reported";
    private static final long DELAY_TIME_IN_MILLS = 2000L;          // 延时2s上报
    public static final String FIELD_PARENT_ID = "parentid";
    public static final String FIELD_PARENT_TYPE = "parenttype";
    public static final String FIELD_CUSTOMERID = "customerid";
    public static final String FIELD_SUBSCRIBERID = "subscriberid";
    public static final String FIELD_ACTION_TYPE = "actiontype";
    public static final String FIELD_MODE = "mode";

    public static final String REPORT_FLAG = "1";

    /**
     * Maps a page key built by getPageKey to the aggregation item that was newest when that page
     * node was created.
     */
    private volatile LruCache<String, EntryCoreInfo> pageIdTypeToEntryCoreMap;  //pageNode+type与入口信息映射库

    /**
     * Set in onPageNodeCreated and null until the first PageNode event; canGetImmediately compares
     * incoming page fields against these two values.
     */
    private String curPageId;
    private String curPageType;
    /**
     * Added to and removed from only inside tasks run on scheduledExecutorService; the
     * PageNode-created task and the 2-second delayed task compete to take each entry, and the one
     * whose remove succeeds does the reporting.
     */
    private final List<PlayLogInfo> cachePlayLogInfoList;   // 缓存的业务items
    /**
     * Ordered oldest to newest by arrival in onEntryCoreUpdate; the newest item is read via
     * peekLast and older ones are searched by creation time.
     */
    private final LinkedList<EntryCoreInfo> entryCoreInfoList;      // 聚合信息items
    private final Set<String> playEventCodeSet;   // 播放类事件编码
    private final IViewNodeManager viewNodeHandler;
    private final ScheduledExecutorService scheduledExecutorService;

    /**
     * Logs whose request time is earlier than this handler's construction are passed through
     * untouched by intercept.
     */
    private final long initTime = System.currentTimeMillis();

    /**
     * onEntryCoreUpdate trims only when the size exceeds this value, so the list holds at most 6
     * items: at size 6 one is polled and one offered, and at size 5 the offer brings it to 6.
     */
    public static final int MAX_CUR_ENTRY_CORE_SIZE = 5;   // 聚合信息缓存最大阈值
    public static final int MAX_CACHE_ENTRY_CORE_SIZE = 10;  // 映射库缓存最大阈值

    /**
     * Registers itself with EventCenter before any field is assigned.
     */
    public PlayOperationHandler(ViewNodeManagerInner viewNodeHandler, ScheduledExecutorService scheduledExecutorService) {
        EventCenter.getInstance().register(this);   // 添加监听事件
        this.viewNodeHandler = viewNodeHandler;
        this.scheduledExecutorService = scheduledExecutorService;
        this.cachePlayLogInfoList = new LinkedList<>();
        this.entryCoreInfoList = new LinkedList<>();
        this.playEventCodeSet = initPlayEventCodeSet();
        // Because every entry counts as 1, the max size of 10 means at most 10 page keys are kept,
        // with the least recently used one evicted first.
        this.pageIdTypeToEntryCoreMap = new LruCache<String, EntryCoreInfo>(MAX_CACHE_ENTRY_CORE_SIZE) {
            @Override
            protected int sizeOf(String key, EntryCoreInfo value) {
                // 每个条目按1计算
                return 1;
            }
        };
    }

    private Set<String> initPlayEventCodeSet() {
        Set<String> set = new HashSet<>(4);
        set.add(VIDEO_PLAY_EVENT_CODE);
        set.add(HI_SING_PLAY_EVENT_CODE);
        set.add(PIC_PLAY_EVENT_CODE);
        set.add(MUSIC_PLAY_EVENT_CODE);
        return set;
    }

    /**
     * Returning false lets the log continue unchanged or enriched; returning true means the
     * handler has taken the log and will report it itself later.
     */
    @Override
    public boolean intercept(AbsLogInfo absLogInfo) {

        if (absLogInfo.getRequestTime() < initTime) {
            LogReportUtils.d(TAG, "intercept() return false", "->", "absLogInfo.getRequestTime() < initTime", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode());
            // 若上报时间在SDK可用之前，则不处理
            return false;
        }

        // Only logs from this one app key are handled; logs from any other key are let through.
        String appKey = absLogInfo.getAppKey();
        // 只处理指定appKey的事件
        if (!"YOUR_APP_KEY".equals(appKey)) {
            return false;
        }
        // Runs before the play-event filter, so the mode field is added for the two listed event
        // codes even though they are not play events.
        addFixedFieldsFromCommonLogInfo(absLogInfo);    // 添加公参信息

        if (LogReportUtils.isDebuggable()) {
            int eventTypeAction = absLogInfo.getEventTypeAction();
            if (eventTypeAction == 0 || eventTypeAction == 3) {
                LogReportUtils.d(TAG, "intercept() start", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ", eventCode =", absLogInfo.getEventCode(), ", actionType =", ViewNodeUtils.getIntValByReflect(absLogInfo, FIELD_ACTION_TYPE));
            }
        }

        // Only the four play event codes in playEventCodeSet go past this point.
        if (!playEventCodeSet.contains(absLogInfo.getEventCode())) {
            // 不含指定事件编码，不处理
            return false;
        }

        if (hasReportFlag(absLogInfo)) {
            // 延时上报只上报一次
            return false;
        }

        // Page fields are read by reflection from the concrete log object; parent fields stay
        // empty strings for every code except video play.
        String curPageId = ViewNodeUtils.getStringValByReflect(absLogInfo, "curpageid");
        String curPageType = ViewNodeUtils.getStringValByReflect(absLogInfo, "curpagetype");
        String parentId = "";
        String parentType = "";
        // 只有视频播放事件才读取parentId和parentType
        if (VIDEO_PLAY_EVENT_CODE.equals(absLogInfo.getEventCode())) {
            parentId = ViewNodeUtils.getStringValByReflect(absLogInfo, FIELD_PARENT_ID);
            parentType = ViewNodeUtils.getStringValByReflect(absLogInfo, FIELD_PARENT_TYPE);
        }
        // With no page fields at all, the log is tagged with the current page map and, since the
        // page key is empty, with the default aggregation info chosen by request time.
        if (NullUtils.isAllEmpty(curPageId, curPageType)) {
            // 无页面信息时使用当前PageNode映射，不拦截
            LogReportUtils.d(TAG, "intercept() return false", "->", "empty curPageId and curPageType", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode());
            absLogInfo.setViewNodeMap(viewNodeHandler.getCurPageNodeMap()); // 添加当前PageNode映射数据
            addEntryCoreInfo(absLogInfo, "", ""); // 添加入口数据
            return false;
        }

        // Both page fields are known here, or at least one of them is.
        return realIntercept(absLogInfo, curPageId, curPageType, parentId, parentType);
    }

    /**
     * 指定事件的公参mode字段需要自己添加
     * @param absLogInfo
     */
    private void addFixedFieldsFromCommonLogInfo(AbsLogInfo absLogInfo) {
        // Takes the mode value from the app's common parameters and appends it only for the two
        // event codes checked below.
        String appKey = absLogInfo.getAppKey();
        String eventCode = absLogInfo.getEventCode();
        if (!"208004".equals(eventCode) && !"208005".equals(eventCode)) {
            return; // 不在指定事件编码范围内，返回
        }

        // 已经自带mode字段（为-1时即表示默认值），则不再添加公参mode字段
        if (ViewNodeUtils.getIntValByReflect(absLogInfo, FIELD_MODE, -1) != -1) {
            return;
        }

        AbsCommonLogInfo commonLogInfo = LogReporter.getInstance().getCommonLogInfo(appKey);
        if (commonLogInfo == null) {
            return; // 为空，返回
        }

        Map<String, String> map = commonLogInfo.convert();  // 得到公参map
        if (NullUtils.isMapEmpty(map)) {
            return; // 为空，返回
        }

        String mode = map.get(FIELD_MODE);
        if (NullUtils.isNotEmpty(mode)) { // 存在值
            Map<String, String> param = new HashMap<>(1);
            param.put(FIELD_MODE, mode);
            absLogInfo.appendMap(param); // 添加自定义公参
        }
    }

    // 能立即取到映射时不拦截，否则缓存并延时上报
    private boolean realIntercept(final AbsLogInfo absLogInfo, String curPageId, String curPageType,
            final String parentId, final String parentType) {
        // Even when canGetImmediately is true, an empty mapping from the view node manager makes
        // the log fall through to the cache path below.
        if (canGetImmediately(curPageId, curPageType, parentId, parentType)) {
            LogReportUtils.d(TAG, "realIntercept()", "->", "canGetImmediately == true", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode());
            // 可立即获取映射关系，尝试获取
            Map<String, String> map = viewNodeHandler.getPageNodeMapByField(curPageId, curPageType, parentId, parentType);
            if (!NullUtils.isMapEmpty(map)) { // 已有PageNode信息
                // 设置ViewNode信息
                absLogInfo.setViewNodeMap(map);
                addEntryCoreInfo(absLogInfo, curPageId, curPageType);

                LogReportUtils.d(TAG, "realIntercept() return false", "->", "targetPageNodeMap has been found", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode(), ",targetPageNodeMap =", map);
                return false;
            }
        }

        // From here the log is wrapped with its page, parent and action type and kept until the
        // PageNode event or the delay handles it.
        LogReportUtils.d(TAG, "realIntercept()", "->", "canGetImmediately == false", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode());
        // 无映射关系，添加到缓存
        final PlayLogInfo playLogInfo = new PlayLogInfo.Builder()
                .absLogInfo(absLogInfo).curPageId(curPageId).curPageType(curPageType)
                .parentId(parentId).parentType(parentType)
                .actionType(ViewNodeUtils.getIntValByReflect(absLogInfo, FIELD_ACTION_TYPE))
                .build();

        // The add runs on the executor so that every read and write of cachePlayLogInfoList
        // happens in executor tasks.
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                LogReportUtils.d(TAG, "realIntercept() return true", "->", "add to cache list", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), "playLogInfo =", playLogInfo);
                cachePlayLogInfoList.add(playLogInfo);
            }
        });
        // 延时上报
        scheduledExecutorService.schedule(new Runnable() {
            @Override
            public void run() {
                // A false result means onPageNodeCreated already removed and reported this entry,
                // so the delayed path must not report it a second time.
                boolean removeSuccess = cachePlayLogInfoList.remove(playLogInfo);
                AbsLogInfo cacheAbsLogInfo = playLogInfo.getAbsLogInfo();
                if (!removeSuccess) {
                    LogReportUtils.d(TAG, DELAY_TIME_IN_MILLS, "milliseconds later", "->", "removeSuccess == false", ",seqId =", SeqIdManager.parseSeqId(cacheAbsLogInfo.getSeqId()), ",eventCode =", cacheAbsLogInfo.getEventCode());
                    return; // 已被PageNode创建事件处理过，不处理
                }
                // 已有上报标志，不处理
                if (hasReportFlag(cacheAbsLogInfo)) {
                    LogReportUtils.d(TAG, DELAY_TIME_IN_MILLS, "milliseconds later", "just return!", "cacheAbsLogInfo has report flag", "->", "seqId =", SeqIdManager.parseSeqId(cacheAbsLogInfo.getSeqId()), ",eventCode =", cacheAbsLogInfo.getEventCode(), ",playLogInfo =", playLogInfo);
                    return;
                }
                String pageId = playLogInfo.getCurPageId();
                String pageType = playLogInfo.getCurPageType();

                LogReportUtils.d(TAG, DELAY_TIME_IN_MILLS, "milliseconds later", "->", "start reporting...", ",seqId =", SeqIdManager.parseSeqId(cacheAbsLogInfo.getSeqId()), ",eventCode =", cacheAbsLogInfo.getEventCode(), ",pageId =", pageId, ",pageType =", pageType);

                // Falls back to the unknown-page map when no node matches, so a delayed log always
                // gets some view node map.
                addViewNodeMap(cacheAbsLogInfo, pageId, pageType, parentId, parentType);

                addEntryCoreInfo(cacheAbsLogInfo, pageId, pageType);

                // Set before report so that, if the same log reaches intercept again,
                // hasReportFlag lets it through instead of caching it once more.
                addReportFlag(cacheAbsLogInfo);
                // 上报日志
                LogReporter.getInstance().report(cacheAbsLogInfo);
            }
        }, DELAY_TIME_IN_MILLS, TimeUnit.MILLISECONDS);

        return true;
    }

    // 添加ViewNode记录
    private void addViewNodeMap(AbsLogInfo absLogInfo, String curPageId, String curPageType, String parentId, String parentType) {
        // Looks up by all four fields; the parent fields are empty strings for non-video events.
        Map<String, String> pageNodeMap = viewNodeHandler.getPageNodeMapByField(curPageId, curPageType, parentId, parentType);
        if (NullUtils.isMapEmpty(pageNodeMap)) { // 不存在，使用默认值
            pageNodeMap = viewNodeHandler.getUnknownPageMap();
            if (LogReportUtils.isDebuggable()) {
                LogReportUtils.d(TAG, "addViewNodeMap() by viewNodeHandler.getUnknownPageMap()", ",seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode(), ",viewNodeMap =", pageNodeMap);
            }
        } else {
            if (LogReportUtils.isDebuggable()) {
                LogReportUtils.d(TAG, "addViewNodeMap() by viewNodeHandler.getPageNodeMapByField()", ",seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode(), ",viewNodeMap =", pageNodeMap);
            }

        }
        absLogInfo.setViewNodeMap(pageNodeMap);
    }

    // 是否能立即取到数据
    private boolean canGetImmediately(String curPageId, String curPageType, String parentId, String parentType) {
        // Both fields null means no PageNode event has arrived yet, which returns true. If only
        // one field is set, only that field is compared. If both are set, an exact match returns
        // true; for the listed parent/current type pairs the parent fields are compared instead;
        // for auto-play page types only the page type has to match. Example: with the current page
        // "p1"/"t1", an incoming "p2"/"t1" whose type is in AUTO_PLAY_CUR_PAGE_TYPES returns true.
        if (this.curPageType == null && this.curPageId == null) {
            return true;
        } else if (this.curPageType == null) {
            return this.curPageId.equals(curPageId);
        } else if (this.curPageId == null) {
            return this.curPageType.equals(curPageType);
        } else if (this.curPageId.equals(curPageId) && this.curPageType.equals(curPageType)) {
            return true;
        } else if (("1028".equals(parentType) || "1029".equals(parentType))
                && ("98152".equals(curPageType) || "98153".equals(curPageType))) {
            // 此时以父页面与当前PageNode比较
            return this.curPageId.equals(parentId) && this.curPageType.equals(parentType);
        } else if (PageNode.AUTO_PLAY_CUR_PAGE_TYPES.contains(curPageType)) {   // 满足自动播放定义
            return this.curPageType.equals(curPageType);
        }
        return false;
    }

    // 添加上报状态
    private void addReportFlag(AbsLogInfo absLogInfo) {
        // A new single-entry map is appended rather than writing into the log's existing append
        // map.
        Map<String, String> map = new HashMap<>(1);
        map.put(KEY_IS_DELAY_REPORTED, REPORT_FLAG);
        absLogInfo.appendMap(map);
    }

    // 是否有上报标志
    private boolean hasReportFlag(AbsLogInfo absLogInfo) {
        boolean hasFlag = false;
        Map<String, String> appendMap = absLogInfo.getAppendMap();
        // The flag counts only when the append map holds exactly REPORT_FLAG under the key; a
        // missing or empty map means no flag.
        if (!NullUtils.isMapEmpty(appendMap) && REPORT_FLAG.equals(appendMap.get(KEY_IS_DELAY_REPORTED))) {
            hasFlag = true;
        }
        return hasFlag;
    }

    // 添加聚合信息记录
    private void addEntryCoreInfo(AbsLogInfo absLogInfo, String curPageId, String curPageType) {
        // The key is computed before the null check; getPageKey does not touch the log.
        String pageKey = getPageKey(curPageId, curPageType);
        if (absLogInfo == null) {
            LogReportUtils.d(TAG, "addEntryCoreInfo()", "->", "absLogInfo == null");
            return; // 为空，返回
        }

        // An empty key happens only when both page id and type are empty, and then the info is
        // chosen by request time from the list.
        if (NullUtils.isEmpty(pageKey)) {   // 默认情况下上报
            LogReportUtils.d(TAG, "addEntryCoreInfo()", "->", "pageKey is empty", "->", "addDefaultEntryCoreInfo()");
            addDefaultEntryCoreInfo(absLogInfo);
            return;
        }

        // 获取缓存
        EntryCoreInfo entryCoreInfo = pageIdTypeToEntryCoreMap.get(pageKey);
        // A miss occurs when no PageNode event bound an item to this page, when the LRU evicted
        // it, or when an earlier log with action type 2 consumed it.
        if (entryCoreInfo == null) {    // 没有缓存，处理
            LogReportUtils.d(TAG, "addEntryCoreInfo()", "->", "entryCoreInfo == null", "->", "addDefaultEntryCoreInfo()");
            addDefaultEntryCoreInfo(absLogInfo);
            return;
        }

        LogReportUtils.d(TAG, "addEntryCoreInfo()", "get cache", "->", "pageKey =", pageKey, ",seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode(), ",entryPageInfo =", entryCoreInfo.getEntryPageInfo(),
                ",corePageInfo =", entryCoreInfo.getCorePageInfo());

        // 设置聚合信息字段值
        Map<String, String> map = new HashMap<>(2);
        // Both keys are always set, so downstream consumers see the same two fields whichever
        // branch filled them.
        map.put("entry_page_info", entryCoreInfo.getEntryPageInfo());
        map.put("core_page_info", entryCoreInfo.getCorePageInfo());

        absLogInfo.appendMap(map);

        // Only action type 2 consumes the page's aggregation item; logs with other action types
        // for the same page keep reusing it.
        int actionType = ViewNodeUtils.getIntValByReflect(absLogInfo, FIELD_ACTION_TYPE);
        if (2 != actionType) {   // actiontype不为2时，不清缓存
            return;
        }

        // After removal, later logs for this page fall back to addDefaultEntryCoreInfo.
        EntryCoreInfo removedEntryCoreInfo = pageIdTypeToEntryCoreMap.remove(pageKey); // 该聚合信息只用一次
        LogReportUtils.d(TAG, "addEntryCoreInfo()", "remove cache", "->", "pageKey =", pageKey, ",seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), ",eventCode =", absLogInfo.getEventCode(),
                ",try to get pre again ->", pageIdTypeToEntryCoreMap.get(pageKey));
    }

    // 添加聚合信息
    private void addDefaultEntryCoreInfo(AbsLogInfo absLogInfo) {
        Map<String, String> map;
        // With no suitable item, both fields are set to empty strings rather than left out.
        EntryCoreInfo entryCoreInfo = getRecentEntryCoreInfo(absLogInfo.getRequestTime());
        map = new HashMap<>(2);
        map.put("entry_page_info", entryCoreInfo != null ? entryCoreInfo.getEntryPageInfo() : "");
        map.put("core_page_info", entryCoreInfo != null ? entryCoreInfo.getCorePageInfo() : "");
        absLogInfo.appendMap(map);
    }

    @Override
    public void onPageNodeCreated(final PageNode pageNode) {
        // A null node leaves the current page fields and all caches unchanged.
        if (pageNode == null) {
            return;
        }

        // Updated before the page key is built and before cached logs are matched, so intercept
        // calls after this point compare against the new page.
        curPageId = pageNode.getCurPageId();
        curPageType = pageNode.getCurPageType();

        LogReportUtils.d(TAG, "onPageNodeCreated()", "->", "curPageId =", curPageId, ",curPageType =", curPageType);
        String pageKey = getPageKey(curPageId, curPageType);
        // The newest aggregation item at creation time is bound to the new page; when the list is
        // empty, updatePageToEntryCoreMap returns without storing anything.
        EntryCoreInfo entryCoreInfo = getLastEntryCoreInfo();
        updatePageToEntryCoreMap(pageKey, entryCoreInfo);

        // This emptiness check runs on the calling thread, while the list itself is changed only
        // on the executor.
        if (NullUtils.isCollectionEmpty(cachePlayLogInfoList)) {
            // 没有缓存内容，不处理
            LogReportUtils.d(TAG, "onPageNodeCreated()", "->", "cachePlayLogInfoList is empty", "->", "curPageId =", curPageId, ",curPageType =", curPageType);
            return;
        }
        // Iterates on the executor, and removes each entry through the iterator, so that the
        // delayed task's remove later fails for every entry reported here.
        scheduledExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                Iterator<PlayLogInfo> iterator = cachePlayLogInfoList.iterator();
                while (iterator.hasNext()) {
                    PlayLogInfo playLogInfo = iterator.next();
                    String pageId = playLogInfo.getCurPageId();
                    String pageType = playLogInfo.getCurPageType();
                    String parentId = playLogInfo.getParentId();
                    String parentType = playLogInfo.getParentType();
                    if (pageNode.isMatchByField(pageId, pageType, parentId, parentType)) {
                        iterator.remove();
                        AbsLogInfo cacheAbsLogInfo = playLogInfo.getAbsLogInfo();
                        // The mapping may be empty here; it is stored on the PlayLogInfo wrapper,
                        // whereas the delayed path sets the map on the log itself.
                        Map<String, String> pageNodeMap = viewNodeHandler.getPageNodeMapByField(pageId, pageType, parentId, parentType);
                        playLogInfo.setViewNodeMap(pageNodeMap);   // 设置ViewNode映射关系，若有

                        addEntryCoreInfo(cacheAbsLogInfo, pageId, pageType);

                        // The flag is added before reporting, just as in the delayed path.
                        addReportFlag(cacheAbsLogInfo);
                        LogReportUtils.d(TAG, "onPageNodeCreated()", "->", ",start reporting cacheAbsLogInfo =", ",seqId =", SeqIdManager.parseSeqId(cacheAbsLogInfo.getSeqId()), ",eventCode =", cacheAbsLogInfo.getEventCode());
                        LogReporter.getInstance().report(cacheAbsLogInfo);    // 上报
                    }
                }
            }
        });
    }

    // 最后一个聚合信息
    private EntryCoreInfo getLastEntryCoreInfo() {
        // Returns null when the list is empty; otherwise returns the most recently offered item.
        if (NullUtils.isCollectionEmpty(entryCoreInfoList)) {
            return null;
        }
        return entryCoreInfoList.peekLast();
    }

    // 找到创建时间不晚于请求时间的最近一个聚合信息
    private EntryCoreInfo getRecentEntryCoreInfo(long requestTime) {
        // The emptiness check is made outside the lock; the backward scan below holds the lock
        // while reading.
        if (NullUtils.isCollectionEmpty(entryCoreInfoList)) {
            return null;
        }
        // 为使entryCoreInfoList的增删遍历等操作是原子操作，故这里加锁处理
        synchronized (this) {
            // Scans from newest to oldest and returns the first item created no later than the
            // request. Example: items created at 100, 200 and 300 with a request time of 250 skip
            // 300 and return 200; a request time of 50 returns null.
            for (int i = entryCoreInfoList.size() - 1; i >= 0; i--) {
                // 遍历
                EntryCoreInfo entryCoreInfo = entryCoreInfoList.get(i);
                if (entryCoreInfo == null || entryCoreInfo.getCreateTime() > requestTime) {
                    // 创建时间晚于请求时间的跳过
                    continue;
                }
                LogReportUtils.d(TAG, "entry_core_update", "getRecentEntryCoreInfo() success", "->", "index =", i, ",entryCoreInfoList.size() =", entryCoreInfoList.size());
                return entryCoreInfo;
            }
        }
        return null;
    }

    // 更新页面与聚合信息的映射
    private void updatePageToEntryCoreMap(String pageKey, EntryCoreInfo curEntryCoreInfo) {
        // Both an empty key and a null item leave the existing mapping in place.
        if (NullUtils.isEmpty(pageKey)) {
            LogReportUtils.d(TAG, "entry_core_update", "updatePageToEntryCoreMap() fail", "->", "empty pageKey");
            return;
        }

        if (curEntryCoreInfo == null) {
            LogReportUtils.d(TAG, "entry_core_update", "updatePageToEntryCoreMap() fail", "->", "curEntryCoreInfo == null");
            return;
        }

        LogReportUtils.d(TAG, "entry_core_update", "updatePageToEntryCoreMap()", "->", "pageKey =", pageKey);
        // The old entry is removed before the put; put alone would also replace the value.
        EntryCoreInfo preEntryCoreInfo = pageIdTypeToEntryCoreMap.get(pageKey);
        if (preEntryCoreInfo != null) { // 已有缓存

            LogReportUtils.d(TAG, "entry_core_update", "updatePageToEntryCoreMap()", "->", "preEntryCoreInfo != null", "->", "remove pageKey =", pageKey);
            pageIdTypeToEntryCoreMap.remove(pageKey);   // 移除旧数据
        }

        // The get inside this log call always returns null here, because any earlier value was
        // removed just above.
        LogReportUtils.d(TAG, "entry_core_update", "updatePageToEntryCoreMap() success", "->", "pageKey =", pageKey, "->", "curEntryCoreInfo =", curEntryCoreInfo, ",try to get pre again ->",
                pageIdTypeToEntryCoreMap.get(pageKey));
        // 添加缓存
        pageIdTypeToEntryCoreMap.put(pageKey, curEntryCoreInfo);
    }

    /**
     * Joins the two fields with an underscore and drops empty parts. Example: ("p1","t1") gives
     * "p1_t1", ("p1","") gives "p1_", ("","t1") gives "t1", and both empty give "".
     */
    private String getPageKey(String pageId, String pageType) {
        return (NullUtils.isEmpty(pageId) ? "" : (pageId + "_")) + (NullUtils.isEmpty(pageType) ? "" : pageType);
    }


    // 监听入口信息更新事件
    @Override
    public void onEntryCoreUpdate(Map<String, String> entryPageInfoMap, Map<String, String> coreInfoMap) {
        // Both maps are converted to JSON strings up front, so each item keeps fixed text.
        String entryPageInfo = MapToJsonStrConverter.create(entryPageInfoMap).convert();
        String coreInfo = MapToJsonStrConverter.create(coreInfoMap).convert();
        LogReportUtils.d(TAG, "entry_core_update", "onEntryCoreUpdate()", "->", "entryPageInfo =", entryPageInfo, "->", "corePageInfo =", coreInfo);

        synchronized (this) {
            // Trims by polling the oldest item, under the same lock that getRecentEntryCoreInfo
            // uses, so the scan never sees a half-updated list.
            if (entryCoreInfoList.size() > MAX_CUR_ENTRY_CORE_SIZE) {   // 控制缓存大小
                entryCoreInfoList.poll();
            }
            // EntryCoreInfo is created here, and that creation time is what getRecentEntryCoreInfo
            // later compares against.
            entryCoreInfoList.offer(new EntryCoreInfo(entryPageInfo, coreInfo));
        }
    }

}
