/*
 * Routes view-node log events to one handler per event type, tracks the app's page nodes and the
 * last acted-on element, and reports page-show events when activities gain window focus. Each
 * incoming AbsLogInfo passes through handle or addViewNodeTask. There, certain clicks are dropped,
 * the process name is stamped on, and the event goes to a lazily created IVnHandler together with
 * the current entry and core page strings. Handlers call back into onPageNodeCreated and
 * onLastElementNodeCreated, which feed the PageNodeManager and the lastActionElementNode field
 * that later filters clicks. Lifecycle callbacks, registered only when an Application is passed
 * in, pair onActivityCreated with the first focus gain to tell first shows from returns.
 * onEntryCoreUpdate replaces the entry and core strings that every later event carries.
 */
package com.ju.middleware.app.init.viewnode;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.ju.lib.datareportV2.api.IBeforeHandler;
import com.ju.lib.datareportV2.api.LogReporter;
import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.utils.eventcenter.EventCenter;
import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.lib.datareportV2.view.IViewNodeHandler;
import com.ju.lib.utils.system.ProcessUtil;
import com.ju.middleware.app.init.entrycore.EntryCoreInfo;
import com.ju.middleware.helper.logreport.IPageShow;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ViewNodeManagerInner implements IViewNodeHandler, IViewNodeManager, IBeforeHandler,
                                             PageVnHandler.IInnerPageNodeListener, LastElementVnHandler.ILastElementListener,
                                             Application.ActivityLifecycleCallbacks, IEntryCoreListener {
    private static final String TAG = ViewNodeManagerInner.class.getSimpleName();
    public static final String UNKNOWN_PAGE = "unknownpage";

    /**
     * Event type codes compared with AbsLogInfo.getEventTypeAction(); only page display, element
     * expose, element click, element focus and app operation get a handler, so addViewNodeTask
     * refuses events of every other type.
     */
    public static final int EVENT_TYPE_PAGE_DISPLAY = 0;                        // 页面显示
    public static final int EVENT_TYPE_ELEMENT_EXPOSE = 1;                      // 元素曝光
    public static final int EVENT_TYPE_ELEMENT_CLICK = 2;                       // 元素点击
    public static final int EVENT_TYPE_VIDEO_PLAY = 3;                          // 视频播放
    public static final int EVENT_TYPE_OTHERS = 4;                              // 其他事件
    public static final int EVENT_TYPE_ELEMENT_FOCUS = 5;                      // 焦点事件
    public static final int EVENT_TYPE_EXCEPTION = 6;                           // 异常事件
    public static final int EVENT_APP_OPERATION = 8;                              // APP操作记录
    public static final int EVENT_TYPE_UNKNOWN = -1;                            // 未知事件

    public static final String FIELD_PROCESS_NAME = "processname";
    private final PageNodeManager pageNodeManager;
    /**
     * Cache of one handler per event type, filled lazily by addViewNodeTask; a handler stays for
     * the manager's lifetime, and getEntryCoreByPageHashCode reads the page-display entry
     * directly.
     */
    private final Map<Integer, IVnHandler> eventTypeToVnHandlerMap;

    /**
     * Strings built from maps by onEntryCoreUpdate; they are null until the first update and are
     * passed unchanged to every handler call.
     */
    private String entryPageInfo;
    private String corePageInfo;

    /**
     * Last clicked element, set by onLastElementNodeCreated or built in onEntryCoreUpdate;
     * isOmittedEvent reads it to decide whether a click is dropped.
     */
    private LastActionElementNode lastActionElementNode;

    /**
     * Cached by getProcessName once a non-empty name is found.
     */
    private String processName;
    /**
     * Non-null only when the constructor received an Application; reportByV1AndV2 checks it before
     * building its map.
     */
    private Context context;

    /**
     * Activity classes created but not yet focused; keyed by class, so two instances of one class
     * share a single entry, and the first focus gain of either removes it.
     */
    private final Set<Class<? extends Activity>> onCreateActivityClassSet;
    /**
     * Page ids getPageId accepts; any other parsed id becomes an empty string.
     */
    private final Set<String> widgetProPageIds;
    public ViewNodeManagerInner(Context context) {
        EventCenter.getInstance().register(this);

        pageNodeManager = new PageNodeManager();
        eventTypeToVnHandlerMap = new ConcurrentHashMap<>();
        onCreateActivityClassSet = new HashSet<>();
        // Only an Application can register lifecycle callbacks; with any other context
        // onActivityCreated never runs here, so onCreateActivityClassSet stays empty and context
        // stays null.
        if (context instanceof Application) {
            this.context = context;
            ((Application) context).registerActivityLifecycleCallbacks(this);
        }
        widgetProPageIds = new HashSet<>(3);
        widgetProPageIds.add("FullWidgetMainActivity");
        widgetProPageIds.add("HalfWidgetMainActivity");
        widgetProPageIds.add("CardCenterDialog");
    }

    @Override
    public void handle(AbsLogInfo absLogInfo) {
        // Logs only when a handler accepted the event; dropped or unsupported events pass
        // silently.
        if (addViewNodeTask(absLogInfo)) {
            LogReportUtils.d(TAG, ".handle()", "onViewNodeCollected()", "->", "seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()), "eventCode =", absLogInfo.getEventCode(), "viewNodeMapInfo =", absLogInfo.getViewNodeMapInfo());
        }
    }

    @Override
    public boolean addViewNodeTask(AbsLogInfo absLogInfo) {
        if (absLogInfo == null) {
            return false;
        }
        // Checked before the process name is added, so an omitted click is neither stamped nor
        // handled.
        if (isOmittedEvent(absLogInfo)) {
            return false;
        }
        // Happens before the type lookup, so events of an unsupported type are stamped too, even
        // though they are refused below.
        addProcessNameForAbsLogInfo(absLogInfo);

        int eventTypeAction = absLogInfo.getEventTypeAction();
        IVnHandler vnHandler = eventTypeToVnHandlerMap.get(eventTypeAction);
        if (vnHandler != null) {
            vnHandler.handle(absLogInfo, entryPageInfo, corePageInfo);
            return true;
        }

        // First event of a type builds its handler. Example: the first event with type
        // EVENT_TYPE_ELEMENT_CLICK creates a LastElementVnHandler and caches it under that type,
        // and later clicks take the cached path above.
        switch (eventTypeAction) {
            case EVENT_TYPE_PAGE_DISPLAY:         // 页面显示事件
                vnHandler = new PageVnHandler(this);
                break;
            case EVENT_TYPE_ELEMENT_EXPOSE:       // 元素展示事件
                vnHandler = new ElementExposeVnHandler(this);
                break;
            case EVENT_TYPE_ELEMENT_CLICK:        // 元素点击事件
                vnHandler = new LastElementVnHandler(this);
                break;
            case EVENT_TYPE_ELEMENT_FOCUS:        // 焦点切换事件
                vnHandler = new ElementFocusVnHandler(this);
                break;
            case EVENT_APP_OPERATION:             // 应用操作事件
                vnHandler = new AppOperationVnHandler(this);
                break;
            default:
                vnHandler = null;
                break;
        }
        // EVENT_TYPE_VIDEO_PLAY, EVENT_TYPE_OTHERS, EVENT_TYPE_EXCEPTION, EVENT_TYPE_UNKNOWN and
        // any other value end here, and nothing is cached for them.
        if (vnHandler == null) {
            return false;
        }
        eventTypeToVnHandlerMap.put(eventTypeAction, vnHandler);
        vnHandler.handle(absLogInfo, entryPageInfo, corePageInfo);
        return true;
    }

    private static final String EVENT_CODE_ELE_CLICK = "200002";
    /**
     * Drops a click with code EVENT_CODE_ELE_CLICK when the click's own view node is the content
     * detail page and the element recorded before it has id episode_single_ele and type VIP, both
     * compared case-insensitively. The event is also flagged omitted. Every other event, and any
     * click before lastActionElementNode is set, passes.
     */
    private boolean isOmittedEvent(AbsLogInfo absLogInfo) {
        if (absLogInfo == null || !EVENT_CODE_ELE_CLICK.equals(absLogInfo.getEventCode())) {
            return false;
        }
        if (lastActionElementNode == null) {
            return false;
        }
        if (isContentDetailPage(absLogInfo)) {
            String elementId = lastActionElementNode.getViewId();
            String elementType = lastActionElementNode.getElementType();
            if ("episode_single_ele".equalsIgnoreCase(elementId) &&
                    "VIP".equalsIgnoreCase(elementType)) {
                LogReportUtils.d(TAG, "isOmittedEvent()", "->", ",elementId =", elementId, ",elementType =", elementType);
                absLogInfo.setOmitted(true);
                return true;
            }
        }
        return false;
    }

    private boolean isContentDetailPage(AbsLogInfo absLogInfo) {
        // A log info that is not an IViewNode yields an empty id and therefore false.
        IViewNode vn = ViewNodeUtils.getViewNode(absLogInfo);
        String viewId = vn != null ? vn.getViewId() : "";
        return "ContentDetailActivity".equalsIgnoreCase(viewId);

    }

    private void addProcessNameForAbsLogInfo(AbsLogInfo absLogInfo) {
        if (absLogInfo == null) {
            return;
        }
        // The process name goes in through a one-entry map merged into the log info by appendMap.
        Map<String, String> map = new HashMap<>(1);
        map.put(FIELD_PROCESS_NAME, getProcessName());
        absLogInfo.appendMap(map);
    }

    /**
     * Resolves the name once and caches it: on API 28 and up from Application.getProcessName,
     * otherwise, or if that was empty, from ProcessUtil with the stored context. The fallback
     * unknownProcessName is returned but not cached, so a later call tries again.
     */
    private String getProcessName() {
        if (!NullUtils.isEmpty(processName)) {
            return processName;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        }
        if (NullUtils.isEmpty(processName)) {
            processName = ProcessUtil.getProcessName(context);
        }
        return NullUtils.isEmpty(processName) ? "unknownProcessName" : processName;
    }

    @Override
    public PageNode getPageNodeByView(View view) {
        return pageNodeManager.getPageNodeByView(view);
    }

    private PageNode getPageNodeByViewNode(ViewNode viewNode) {
        // A null view node gives no page node instead of a lookup.
        return viewNode != null ? getPageNodeByView(viewNode.getView()) : null;
    }

    @Override
    public Map<String, String> getPageNodeMapByView(View view) {
        return pageNodeManager.getPageNodeMapByView(view);
    }

    @Override
    public Map<String, String> getPageNodeMapById(String pageNodeId, String ownerViewNodeHeaderId) {
        return pageNodeManager.getPageNodeMapById(pageNodeId, ownerViewNodeHeaderId);
    }

    @Override
    public Map<String, String> getPageNodeMapByField(String pageNodeId, String valOfTviewnodeidField, String valOfTviewnodeindexField, String valOfTviewnodeviewidField) {
        return pageNodeManager.getPageNodeMapByField(pageNodeId, valOfTviewnodeidField, valOfTviewnodeindexField, valOfTviewnodeviewidField);
    }

    @Override
    public Map<String, String> getCurPageNodeMap() {
        return pageNodeManager.getCurPageNodeMap();
    }

    @Override
    public Map<String, String> getUnknownPageMap() {
        return pageNodeManager.getUnknownPageMap();
    }

    @Override
    public Map<String, String> getCurEntryCoreMap() {
        // Null or empty entry and core strings become empty strings, so the map always holds both
        // keys.
        Map<String, String> entryCoreMap = new HashMap<>(2);
        entryCoreMap.put("entry_page_info", NullUtils.isEmpty(entryPageInfo) ? "" : entryPageInfo);
        entryCoreMap.put("core_page_info", NullUtils.isEmpty(corePageInfo) ? "" : corePageInfo);
        return entryCoreMap;
    }

    @Override
    public EntryCoreInfo getEntryCoreByPageHashCode(int curPageHashCode, String curEntryPageValue, String curCorePageValue) {
        // Answers only after the first page-display event has created the PageVnHandler; before
        // that it returns null.
        IVnHandler vnHandler = eventTypeToVnHandlerMap.get(EVENT_TYPE_PAGE_DISPLAY);
        if (vnHandler instanceof PageVnHandler) {
            return ((PageVnHandler) vnHandler).getEntryCoreByPageKey(curPageHashCode, curEntryPageValue, curCorePageValue);
        }

        return null;
    }

    @Override
    public void onPageNodeCreated(PageNode pageNode) {
        if (pageNode == null) {
            return;
        }
        // The node is stored in the manager first, then IPageNodeListener subscribers are notified
        // through the event center.
        pageNodeManager.updatePageNode(pageNode);
        EventCenter.getInstance().getEventListener(IPageNodeListener.class).onPageNodeCreated(pageNode);
    }

    @Override
    public void onLastElementNodeCreated(LastActionElementNode lastActionElementNode) {
        PageNode pageNode = getPageNodeByViewNode(lastActionElementNode);
        // A node whose view maps to no known page is ignored, which leaves the previous
        // lastActionElementNode in place for isOmittedEvent.
        if (pageNode == null) {
            return;
        }
        pageNode.updateLastAction(lastActionElementNode);
        this.lastActionElementNode = lastActionElementNode;
    }

    @Override
    public void onActivityWindowFocusChanged(boolean hasFocus, Activity activity) {
        if (activity == null) {
            return;
        }
        // Only focus gains trigger reporting; losing focus is ignored.
        if (!hasFocus) {
            return;
        }
        if (activity instanceof IPageShow) {
            // 上报页面展现日志且更新相关字段
            IPageShow<AbsLogInfo> pageShow = (IPageShow) activity;
            Class<? extends Activity> theCurActivityClass = activity.getClass();
            // The first focus gain after onActivityCreated counts as a first show and clears the
            // class mark; any later gain counts as a return. Example: an activity that is created
            // and then focused reports with isBackHomeCase false if isFirstResumeReport is set;
            // its next focus gain reports with true if isBackResumeReport is set.
            if (onCreateActivityClassSet.contains(theCurActivityClass)) {
                if (pageShow.isFirstResumeReport()) {
                    reportByV1AndV2(pageShow, false);
                }
                onCreateActivityClassSet.remove(theCurActivityClass);
            } else if (pageShow.isBackResumeReport()) {
                reportByV1AndV2(pageShow, true);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof IPageShow) {
            onCreateActivityClassSet.add(activity.getClass());
        }
        if (activity instanceof IPageNodeContext) {
            IPageNodeContext pageNodeContext = (IPageNodeContext) activity;
            // Hands the first three current page nodes to the new activity, with null for
            // positions past the list's end; an empty list means no call at all.
            List<PageNode> pageNodeList = pageNodeManager.getCurPageNodeList();
            if (NullUtils.isCollectionEmpty(pageNodeList)) {
                return;
            }
            pageNodeContext.onActivityCreatedPageNode(
                    pageNodeList.size() >= 1 ? pageNodeList.get(0) : null,
                    pageNodeList.size() >= 2 ? pageNodeList.get(1) : null,
                    pageNodeList.size() >= 3 ? pageNodeList.get(2) : null,
                    entryPageInfo,
                    corePageInfo);
        }
    }

    /**
     * Reports the activity's page-show log info, but only when its app key and event code make it
     * a page-show event according to ViewNodeUtils.
     */
    private void reportByV1AndV2(IPageShow<? extends AbsLogInfo> iPageShow, boolean isBackHomeCase) {
        AbsLogInfo absLogInfo = iPageShow.getPageShowLogInfo();
        if (absLogInfo == null) {
            return;
        }
        if (ViewNodeUtils.isNotPageShowEvent(absLogInfo)) {
            LogReportUtils.i(TAG, "reportByV1AndV2()", "->", "absLogInfo is not page show event,so return...");
            return;
        }
        // Fields are rewritten in place on the object the activity returns, and that same object
        // is then reported.
        AbsLogInfo resultLogInfo = tryToUpdateSomeField(iPageShow, isBackHomeCase);

        // The report is sent before the checks below, so an empty eventtype or eventpos ends only
        // the map logging, not the report.
        LogReporter.getInstance().report(resultLogInfo);
        String seqId = resultLogInfo.getSeqIdString();

        if (context != null) {
            Map<String, String> resultMap = resultLogInfo.convert();
            resultMap.put("seqid", seqId);
            if (ReportUtils.isEventCodeOK(resultLogInfo.getEventCode())) {
                // 客户端v1和v2使用的字段名不同（eventtype和eventpos），此处将v1字段删除并替换为v2字段
                String eventType = resultMap.remove("eventtype");
                String eventPos = resultMap.remove("eventpos");
                if (NullUtils.isAnyEmpty(eventType, eventPos)) {
                    LogReportUtils.e(TAG, "eventType =", eventType, ",eventPos =", eventPos);
                    return;
                }
                resultMap.put("eventType", eventType);
                resultMap.put("eventPos", eventPos);
            }
            LogReportUtils.d(TAG, "reportByV1AndV2(), resultMap = ", resultMap);
        } else {
            LogReportUtils.e(TAG, "reportByV1AndV2(), context is null");
        }
    }

    /**
     * For activities that report returns, rewrites fields by reflection: isreturnshow becomes 1 on
     * a return and 0 otherwise, and timeticks becomes the current elapsedRealtime as a string. A
     * return also sets showduration to -1 and gets a fresh seq id for the app key. Activities
     * without return reporting get their log info unchanged.
     */
    private AbsLogInfo tryToUpdateSomeField(IPageShow<? extends AbsLogInfo> iPageShow, boolean isBackHomeCase) {
        AbsLogInfo absLogInfo = iPageShow.getPageShowLogInfo();
        if (!iPageShow.isBackResumeReport()) {
            return absLogInfo;
        }
        updateValByReflect(absLogInfo, "isreturnshow", isBackHomeCase ? 1 : 0);
        if (isBackHomeCase) {
            updateValByReflect(absLogInfo, "showduration", -1L);
            absLogInfo.seqIdString = SeqIdManager.parseSeqId(
                    SeqIdManager.getInstance().initSeqId(absLogInfo.getAppKey()));
        }
        updateValByReflect(absLogInfo, "timeticks", LogStringUtils.longToStr(SystemClock.elapsedRealtime()));
        return absLogInfo;
    }

    /**
     * Looks the field up on the runtime class only, through getDeclaredField, so a field declared
     * in a superclass is not found; a missing field or a value of the wrong type is logged and the
     * field keeps its value.
     */
    private void updateValByReflect(AbsLogInfo absLogInfo, String fieldName, Object val) {
        Class<? extends AbsLogInfo> absLogInfoClass = absLogInfo.getClass();
        try {
            Field field = absLogInfoClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(absLogInfo, val);
        } catch (Exception e) {
            LogReportUtils.e(TAG, "updateValByReflect() fail", "->", "fieldName =", fieldName);
        }
    }

    /**
     * Turns both maps into strings for every later event. Then, if the entry map's curpage names a
     * widget page, it records a last-action element from elementtype and elementid and pushes a
     * page node for that id into the manager.
     */
    @Override
    public void onEntryCoreUpdate(Map<String, String> entryKVDataMap, Map<String, String> coreKVDataMap) {
        entryPageInfo = MapToJsonStrConverter.create(entryKVDataMap).convert();
        corePageInfo = MapToJsonStrConverter.create(coreKVDataMap).convert();
        LogReportUtils.d(TAG, "entry_core_update", "onEntryCoreUpdate() success", "->", "entryPageInfo =", entryPageInfo, ",corePageInfo =", corePageInfo);

        // The entry and core strings are already replaced at this point, even when the map is
        // empty.
        if (NullUtils.isMapEmpty(entryKVDataMap)) {
            return;
        }
        String curPage = entryKVDataMap.get("curpage");
        String pageId = getPageId(curPage);

        if (NullUtils.isEmpty(pageId)) {
            return;
        }

        // This element replaces lastActionElementNode, so isOmittedEvent treats it as the previous
        // click.
        lastActionElementNode = new LastActionElementNode.Builder()
                .elementType(entryKVDataMap.get("elementtype"))
                .viewId(entryKVDataMap.get("elementid"))
                .build();

        PageNode tempPageNode = new PageNode.Builder()
                .viewId(pageId)
                .build();

        tempPageNode.updateEntryCoreViewNodeMap(lastActionElementNode);
        updateEntryCorePageNode(tempPageNode);
    }

    /**
     * Extracts the quoted id after a single colon. Example: x:"FullWidgetMainActivity" splits into
     * two parts; the second part loses its leading quote and then everything from its last quote
     * on, leaving FullWidgetMainActivity, which is in widgetProPageIds and is returned. A value
     * with no colon, more than one colon, or an id outside the set gives an empty string.
     */
    private String getPageId(String curPage) {
        if (NullUtils.isEmpty(curPage)) {
            return "";
        }
        // 取冒号后引号内的页面id，仅保留小部件相关页面
        String[] pageIdTag = curPage.split(":");
        if (pageIdTag.length != 2) {
            return "";
        }
        String pageId = pageIdTag[1];
        int firstIndex = pageId.indexOf("\"");
        // Without a quote, or with the quote as the only character, the string is kept here as it
        // is.
        if (firstIndex >= 0 && firstIndex + 1 < pageId.length()) {
            pageId = pageId.substring(firstIndex + 1);
        }

        int lastIndex = pageId.lastIndexOf("\"");
        if (lastIndex >= 0 && lastIndex <= pageId.length()) {
            pageId = pageId.substring(0, lastIndex);
        }
        LogReportUtils.d(TAG, "getPageId()", "->", "pageId =", pageId);
        return widgetProPageIds.contains(pageId) ? pageId : "";
    }

    private void updateEntryCorePageNode(PageNode tempPageNode) {
        pageNodeManager.updateEntryCorePageNode(tempPageNode);
    }

    /**
     * The remaining lifecycle callbacks do no work; only creation is tracked, for first-show
     * detection and page-node hand-off.
     */
    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
