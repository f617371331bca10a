/*
 * Attaches view-node data to a report log record through a fixed sequence that subclasses fill in.
 * The final handle method finds the IViewNode carried by the record, lets beforeCreateViewNode
 * store seqIdString, and has the subclass build its ViewNode. It then calls afterCreateViewNode
 * and getViewNodeMap, and adds entry and core page info and a merged page map. addPageNodeMap
 * tries three sources in turn: the manager's map for the view, the map for getPageId plus
 * getPageExtendViewMapStr, then the unknown-page map. Subclasses supply getTag, createViewNode,
 * afterCreateViewNode and getViewNodeMap.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;
import com.ju.lib.datareportV2.view.IViewNode;

import java.util.HashMap;
import java.util.Map;

abstract class BaseVnHandler<T extends ViewNode> implements IVnHandler {
    private static final String TAG_PREFIX = "BaseVnHandler_";

    protected final IViewNodeManager viewNodeManager;

    /**
     * 日志的seqId，在{@link #beforeCreateViewNode(AbsLogInfo)}方法中初始化
     */
    protected String seqIdString;

    public BaseVnHandler(@NonNull IViewNodeManager viewNodeManager) {
        this.viewNodeManager = viewNodeManager;
    }

    @Override
    public final void handle(@NonNull AbsLogInfo absLogInfo, @Nullable String entryPageInfo, @Nullable String corePageInfo) {
        long t = System.currentTimeMillis();
        IViewNode iViewNode = ViewNodeUtils.getViewNode(absLogInfo);
        if (iViewNode == null) {
            LogReportUtils.d(getFinalTag(), "handle()", "->", "iViewNode == null", ",entryPageInfo =", entryPageInfo);
            // With no view to look up, the page map falls back to the page-id lookup or the
            // unknown-page map.
            addEntryCore(absLogInfo, entryPageInfo, corePageInfo);
            addPageNodeMap(absLogInfo, null, null);
            return;
        }

        beforeCreateViewNode(absLogInfo);

        T viewNode = createViewNode(iViewNode);
        // A node rejected by ReportUtils.isOK takes the same fallback as a missing IViewNode, and
        // afterCreateViewNode is not called.
        if (!ReportUtils.isOK(viewNode)) {
            LogReportUtils.d(getFinalTag(), "handle()", "->", "error viewNode =", viewNode, ",entryPageInfo =", entryPageInfo);
            addEntryCore(absLogInfo, entryPageInfo, corePageInfo);
            addPageNodeMap(absLogInfo, null, null);
            return;
        }
        afterCreateViewNode(viewNode);

        Map<String, String> viewNodeMap = getViewNodeMap(viewNode);
        addEntryCore(absLogInfo, entryPageInfo, corePageInfo);
        addPageNodeMap(absLogInfo, viewNode.getView(), viewNodeMap);
        // The cost log and the page hash are computed only in debuggable builds.
        if (LogReportUtils.isDebuggable()) {
            LogReportUtils.d(getFinalTag(), "handle() cost", (System.currentTimeMillis() - t), "ms",
                    ",seqId =", SeqIdManager.parseSeqId(absLogInfo.getSeqId()),
                    ",appKey =", absLogInfo.getAppKey(),
                    ",eventCode =", absLogInfo.getEventCode(),
                    ",pageHashCode =", getPageHashCode(iViewNode.getView()));
        }
    }

    protected int getPageHashCode(View view) {
        // Returns 0 outside debuggable builds or when there is no view; otherwise it returns the
        // root view's hash.
        if (LogReportUtils.isNotDebuggable()) {
            return 0;
        }
        if (view == null) {
            return 0;
        }
        View rootView = view.getRootView();
        if (rootView != null) {
            return rootView.hashCode();
        }
        return 0;
    }

    protected void addEntryCore(AbsLogInfo absLogInfo, @Nullable String entryPageInfo, @Nullable String corePageInfo) {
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

    /**
     * 获取标签
     */
    protected abstract String getTag();

    protected String getFinalTag() {
        String tag = getTag();
        // An empty tag yields only the prefix, BaseVnHandler_, while a tag Foo yields
        // BaseVnHandler_Foo.
        return TAG_PREFIX + (NullUtils.isEmpty(tag) ? "" : tag);
    }

    /**
     * 在创建ViewNode和ViewNodeMap之前调用
     *
     * @param absLogInfo 日志数据
     */
    protected void beforeCreateViewNode(@Nullable AbsLogInfo absLogInfo) {
        if (absLogInfo == null) {
            LogReportUtils.d(getTag(), "beforeCreateViewNode()", "->", "absLogInfo == null");
            return;
        }
        seqIdString = SeqIdManager.parseSeqId(absLogInfo.getSeqId());
        LogReportUtils.d(getTag(), "beforeCreateViewNode()", "->", "seqIdString =", seqIdString);
    }

    /**
     * 创建viewNode
     */
    @Nullable
    protected abstract T createViewNode(@NonNull IViewNode iViewNode);

    protected abstract void afterCreateViewNode(@NonNull T viewNode);

    /**
     * 获取viewNodeMap
     */
    @NonNull
    protected abstract Map<String, String> getViewNodeMap(@NonNull T viewNode);

    protected boolean useDefaultPageNodeMap() {
        return false;
    }

    /**
     * @return 第二优先级-按view获取的pageNodeMap为空时使用该方法
     */
    @NonNull
    protected String getPageId() {
        return "";
    }

    /**
     * 按pageId获取pageNodeMap的时候加入
     */
    @Nullable
    @WorkerThread
    protected String getPageExtendViewMapStr() {
        return "";
    }

    protected void addPageNodeMap(@NonNull AbsLogInfo absLogInfo, View view, @Nullable Map<String, String> viewNodeMap) {
        if (absLogInfo == null) {
            return;
        }
        // Without a manager the subclass map is stored as it is, which is null on the fallback
        // paths from handle.
        if (viewNodeManager == null) {
            absLogInfo.setViewNodeMap(viewNodeMap);
            return;
        }
        Map<String, String> pageNodeMap = null;
        //第一优先级
        if ((view != null && isWhiteAbsLogInfo(absLogInfo))) {
            pageNodeMap = viewNodeManager.getPageNodeMapByView(view);
            LogReportUtils.d(getTag(), "addPageNodeMap() first priority", "->", "getPageNodeMapByView()", "->", absLogInfo);
        }
        //第二优先级
        if (NullUtils.isMapEmpty(pageNodeMap)) {
            // first 第一优先级的pageNodeMap如果是空，就再走一次之前的pageNodeMap获取方式
            LogReportUtils.d(getTag(), "beforeCreateViewNode()", "->", "absLogInfo == null");
            // getPageId and getPageExtendViewMapStr return empty strings unless a subclass
            // overrides them.
            pageNodeMap = viewNodeManager.getPageNodeMapById(getPageId(), getPageExtendViewMapStr());
            LogReportUtils.d(getTag(), "addPageNodeMap() second priority", "->", "getPageNodeMapById()", "->", absLogInfo);
        }
        //第三优先级
        if (NullUtils.isMapEmpty(pageNodeMap)) {
            // The last resort when both lookups gave a null or empty map.
            pageNodeMap = viewNodeManager.getUnknownPageMap();
            LogReportUtils.d(getTag(), "addPageNodeMap() unknownPageMap", "->", "getPageNodeMapById()", "->", absLogInfo);
        }

        //与viewMap拼接
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            // When the view map is empty, the page map object itself is stored on the record.
            viewNodeMap = pageNodeMap;
        } else {
            viewNodeMap.putAll(pageNodeMap);
        }

        absLogInfo.setViewNodeMap(viewNodeMap);
    }

    private boolean isWhiteAbsLogInfo(AbsLogInfo absLogInfo) {
        if (absLogInfo == null) {
            return false;
        }
        return !isHeaderConfusedEvent(absLogInfo);
    }

    /**
     * eventTypeAction为1且事件码为208009或208010的事件不按view获取pageNodeMap
     */
    private boolean isHeaderConfusedEvent(AbsLogInfo absLogInfo) {
        // For example, action 2 with code 208009 is not excluded, so the view lookup is still
        // used.
        if (absLogInfo.getEventTypeAction() == 1) {
            final String eventCode = absLogInfo.getEventCode();
            if ("208009".equals(eventCode)
                    || "208010".equals(eventCode)) {
                return true;
            }
        }
        return false;
    }
}
