/*
 * Handles last-action element events. It always reads "elementtype" by reflection, not only in
 * debuggable builds, and builds a LastActionElementNode that carries it. After creating the node
 * it notifies the manager through ILastElementListener. addEntryCore first tries a lookup keyed on
 * the root view's hash code, as ElementFocusVnHandler does, but here every failed step falls back
 * to the base class addEntryCore with the given page id and extend string, so the event still gets
 * the default entry/core handling.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.middleware.app.init.entrycore.EntryCoreInfo;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

class LastElementVnHandler extends BaseVnHandler<LastActionElementNode> {
    private final ILastElementListener lastActionListener;
    private String elementType;
    private WeakReference<View> curView;
    /**
     * The intersection bound forces a manager that implements both interfaces, so the same object
     * is used for page lookups and for last-element callbacks.
     */
    public <T extends IViewNodeManager & ILastElementListener> LastElementVnHandler(T viewNodeManager) {
        super(viewNodeManager);
        this.lastActionListener = viewNodeManager;
    }

    @Override
    protected void beforeCreateViewNode(AbsLogInfo info) {
        super.beforeCreateViewNode(info);
        try {
            // Any reflection failure, including a missing field in the runtime class or a value
            // that is not a String, sets elementType to "".
            Field field = info.getClass().getDeclaredField(ElementExposeVnHandler.ELEMENT_TYPE_KEY);
            field.setAccessible(true);
            String value = (String) field.get(info);
            elementType = value;
        } catch (Exception e) {
            elementType = "";
        }
    }

    @Override
    protected LastActionElementNode createViewNode(IViewNode base) {
        View view = base.getView();
        if(view != null) {
            // The reference is weak and is replaced only when a non-null view arrives, so
            // addEntryCore may use the view from an earlier event.
            curView = new WeakReference<>(view);
        }
        return new LastActionElementNode.Builder()
                .elementType(elementType)
                .eventType(base.getEventTypeAction())
                .view(base.getView())
                .viewId(NullUtils.isEmpty(base.getViewId()) ? "" : base.getViewId())
                .extendViewMap(base.getExtendViewMap())
                .build();
    }

    @Override
    protected void afterCreateViewNode(LastActionElementNode viewNode) {
        // lastActionListener is the manager passed to the constructor, so it is null only when
        // that manager was null.
        if(lastActionListener != null) {
            lastActionListener.onLastElementNodeCreated(viewNode);
        }
    }

    @Override
    protected boolean useDefaultPageNodeMap() {
        return true;
    }

    @Override
    protected Map<String, String> getViewNodeMap(LastActionElementNode viewNode) {
        Map<String, String> viewNodeMap = viewNode.getViewNodeMap();
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            return Collections.emptyMap();
        }
        if(LogReportUtils.isDebuggable()) {
            // Only debuggable builds expose elementType in the map; it is written into the node's
            // cached map.
            viewNodeMap.put(ElementExposeVnHandler.ELEMENT_TYPE_KEY,elementType);
        }
        return viewNodeMap;
    }

    @Override
    protected String getTag() {
        return LastElementVnHandler.class.getSimpleName();
    }

    @Override
    protected void addEntryCore(AbsLogInfo info,String pageId,String pageExtendViewMapStr) {
        // Unlike ElementFocusVnHandler, each missing step here (no reference, a collected view, no
        // root view, no manager, or a failed lookup) falls back to the base class addEntryCore
        // instead of returning.
        if(curView == null) {
            super.addEntryCore(info,pageId,pageExtendViewMapStr);
            return;
        }
        View view = curView.get();
        if(view == null) {
            super.addEntryCore(info,pageId,pageExtendViewMapStr);
            return;
        }
        View rootView = view.getRootView();
        if(rootView == null) {
            super.addEntryCore(info,pageId,pageExtendViewMapStr);
            return;
        }
        if(viewNodeManager == null) {
            super.addEntryCore(info,pageId,pageExtendViewMapStr);
            return;
        }
        int pageHashCode = rootView.hashCode();
        String pageActivityName = "";
        // The same app key is checked as in ElementFocusVnHandler, but with a different event
        // code. Only this pair passes "LauncherActivity".
        if("1175082301".equals(info.getAppKey()) && "201000".equals(info.getEventCode())) {
            pageActivityName = "LauncherActivity";
        }
        EntryCoreInfo entryCoreInfo = viewNodeManager.getEntryCoreByPageHashCode(pageHashCode,pageActivityName,"");
        if(entryCoreInfo == null || !entryCoreInfo.isOK()) {
            super.addEntryCore(info,pageId,pageExtendViewMapStr);
            return;
        }
        Map<String,String> entryCoreMap = new HashMap<>(2);
        entryCoreMap.put("entry_page_info", entryCoreInfo.getEntryPageInfo());
        entryCoreMap.put("core_page_info", entryCoreInfo.getCorePageInfo());
        info.appendMap(entryCoreMap);
        LogReportUtils.d(getFinalTag(), "addEntryCore() success", "->",
                "pageHashCode =", pageHashCode,
                ",appKey =", info.getAppKey(),
                ",eventCode =", info.getEventCode(),
                ",seqId =", SeqIdManager.parseSeqId(info.getSeqId()),
                "->", "entryCoreInfo =", entryCoreInfo);
    }

    /**
     * The manager implements this interface; afterCreateViewNode calls it with each newly built
     * node.
     */
    public interface ILastElementListener{
        void onLastElementNodeCreated(LastActionElementNode viewNode);
    }
}
