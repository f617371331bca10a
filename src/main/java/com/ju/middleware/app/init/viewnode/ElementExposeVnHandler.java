/*
 * Handles element-expose events through the BaseVnHandler hooks. The hooks log the page hash code,
 * copy the base node into an ElementNode, and record the node's "pageid" and
 * "pageextendviewmapstr" in instance fields. getPageId, getPageExtendViewMapStr and addEntryCore
 * all read those fields, which lets the entry/core lookup key on the page id instead of a view.
 * The fields carry over from one event to the next, so an event whose extend map is empty keeps
 * the previous event's page values.
 */
package com.ju.middleware.app.init.viewnode;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.middleware.app.init.entrycore.EntryCoreInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class ElementExposeVnHandler extends BaseVnHandler<ElementNode> {
    public static final String ELEMENT_TYPE_KEY = "elementtype";
    /**
     * These fields are set only in afterCreateViewNode; addEntryCore and the two page getters
     * below read them.
     */
    private String pageId,pageExtendViewMapStr;
    public ElementExposeVnHandler(IViewNodeManager viewNodeManager) {
        super(viewNodeManager);
    }

    @Override
    protected void beforeCreateViewNode(AbsLogInfo info) {
        super.beforeCreateViewNode(info);
        // Reads the int field "pageHashCode" from the log info by reflection. Here the value is
        // used only for the debug log line.
        int pageHashCode = ViewNodeUtils.getIntValByReflect(info,"pageHashCode");
        LogReportUtils.d(getFinalTag(), "beforeCreateViewNode()", "->",
                "pageHashCode =",pageHashCode,
                ",appKey =", info.getAppKey(),
                ",eventCodee =", info.getEventCode(),
                ",seqId =", SeqIdManager.parseSeqId(info.getSeqId()));
    }

    @Override
    protected ElementNode createViewNode(IViewNode base) {
        return new ElementNode.Builder()
                .eventType(base.getEventTypeAction())
                .view(base.getView())
                .viewId(base.getViewId())
                .extendViewMap(base.getExtendViewMap())
                .build();
    }

    @Override
    protected void afterCreateViewNode(ElementNode viewNode) {
        Map<String, String> extendViewMap = viewNode.getExtendViewMap();
        // A null or empty extend map returns early without clearing pageId or
        // pageExtendViewMapStr, so the last recorded values stay in effect.
        if (NullUtils.isMapEmpty(extendViewMap)) {
            return;
        }
        // Map.get returns null for a missing key, so a non-empty map that lacks "pageid" sets
        // pageId to null.
        this.pageId = extendViewMap.get("pageid");
        this.pageExtendViewMapStr = extendViewMap.get("pageextendviewmapstr");
        LogReportUtils.d(getFinalTag(), "afterCreateViewNode()", "->",
                "pageId =", pageId,
                ",pageExtendViewMapStr =", pageExtendViewMapStr);
    }

    @Override
    protected Map<String, String> getViewNodeMap(ElementNode viewNode) {
        // ElementNode caches its map, so the removals below change the node's cached map for every
        // later caller as well. For a map built by ElementNode, only "viewclassname" and
        // "ismainthread" remain afterwards.
        Map<String, String> viewNodeMap = viewNode.getViewNodeMap();
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            // An empty result is immutable here.
            return Collections.emptyMap();
        }
        viewNodeMap.remove("pageid");
        viewNodeMap.remove("pageextendviewmapstr");
        viewNodeMap.remove("elementid");
        viewNodeMap.remove("extendviewmsg");
        return viewNodeMap;
    }

    /**
     * 点击事件的元素和曝光事件的元素可能不一样，需要进行替换
     *
     * @param info
     * @param newExtendViewMap
     */
    private void updateExtendViewMap(Map<String, String> info, Map<String, String> newExtendViewMap) {
        //要避免修改入参newExtendViewMap
        if (NullUtils.isMapEmpty(newExtendViewMap)) {
            return;
        }

        Map<String, String> targetMap = new HashMap<>(newExtendViewMap);
        targetMap.remove("pageid");
        targetMap.remove("pageextendviewmapstr");

        if (NullUtils.isMapEmpty(targetMap)) {
            info.put("extendviewmsg", "");
        } else {
            String str = PageNode.mapToStr(targetMap);
            info.put("extendviewmsg", str);
        }
    }

    @Override
    protected String getTag() {
        return ElementExposeVnHandler.class.getSimpleName();
    }

    @Override
    protected String getPageId() {
        return pageId;
    }

    @Override
    protected String getPageExtendViewMapStr() {
        return pageExtendViewMapStr;
    }

    @Override
    protected void addEntryCore(AbsLogInfo info,String pageId,String pageExtendViewMapStr) {
        if(viewNodeManager == null) {
            LogReportUtils.d(getFinalTag(), "addEntryCore() fail", "->","viewNodeManager == null");
            return;
        }
        int pageHashCode = 0;//以pageId为准，pageHashCode=0
        // The lookup uses the pageId and pageExtendViewMapStr fields recorded in
        // afterCreateViewNode, not the parameters of the same names.
        EntryCoreInfo entryCoreInfo = viewNodeManager.getEntryCoreByPageHashCode(pageHashCode,this.pageId,this.pageExtendViewMapStr);
        // A null or failed lookup only logs and leaves the log info unchanged.
        if(entryCoreInfo == null || !entryCoreInfo.isOK()) {
            LogReportUtils.d(getFinalTag(), "addEntryCore() fail", "->","error entryCoreInfo");
            return;
        }
        Map<String,String> entryCoreMap = new HashMap<>(2);
        entryCoreMap.put("entry_page_info", entryCoreInfo.getEntryPageInfo());
        entryCoreMap.put("core_page_info", entryCoreInfo.getCorePageInfo());
        // Exactly two keys are appended, "entry_page_info" and "core_page_info", taken from the
        // looked-up EntryCoreInfo.
        info.appendMap(entryCoreMap);
        LogReportUtils.d(getFinalTag(), "addEntryCore() success", "->",
                "pageHashCode =", pageHashCode,
                ",appKey =", info.getAppKey(),
                ",eventCode =", info.getEventCode(),
                ",seqId =", SeqIdManager.parseSeqId(info.getSeqId()),
                "->", "entryCoreInfo =", entryCoreInfo);
    }
}
