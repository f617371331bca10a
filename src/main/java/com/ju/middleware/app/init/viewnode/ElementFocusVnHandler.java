/*
 * Handles element-focus events through the BaseVnHandler hooks. In debuggable builds it reads the
 * log info's "elementtype" field by reflection and adds it to the output map. It keeps a weak
 * reference to the event's view. addEntryCore uses that view's root view hash code to look up
 * entry/core page info, and it returns silently whenever a step yields nothing.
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

class ElementFocusVnHandler extends BaseVnHandler<ElementNode> {
    public static final String ELEMENT_TYPE_KEY = "elementtype";
    /**
     * The reference is weak, so this handler does not keep a view alive. It is replaced only when
     * a new non-null view arrives, so an event without a view reuses the previous one.
     */
    private WeakReference<View> curView;
    private String elementType;
    public ElementFocusVnHandler(IViewNodeManager viewNodeManager) {
        super(viewNodeManager);
    }

    @Override
    protected void beforeCreateViewNode(AbsLogInfo info) {
        super.beforeCreateViewNode(info);
        // In non-debuggable builds elementType is not read at all; getViewNodeMap writes it only
        // under the same check.
        if(LogReportUtils.isDebuggable()) {
            try {
                // getDeclaredField searches only the runtime class and not its superclasses. A
                // field that is missing, inaccessible or not a String makes the catch set
                // elementType to "".
                Field field = info.getClass().getDeclaredField(ELEMENT_TYPE_KEY);
                field.setAccessible(true);
                String value = (String) field.get(info);
                elementType = value;
            } catch (Exception e) {
                elementType = "";
            }
        }
    }

    @Override
    protected ElementNode createViewNode(IViewNode base) {
        View view = base.getView();
        if(view != null) {
            curView = new WeakReference<View>(view);
        }
        // Built the same way as in ElementExposeVnHandler; the view weakly captured above is what
        // addEntryCore relies on.
        return new ElementNode.Builder()
                .eventType(base.getEventTypeAction())
                .view(base.getView())
                .viewId(base.getViewId())
                .extendViewMap(base.getExtendViewMap())
                .build();
    }

    @Override
    protected void afterCreateViewNode(ElementNode viewNode) {
        //ElementFocusVnHandler不需要更新，pageId,pageExtendViewMap由ElementExposeVnHandler维护即可
    }

    @Override
    protected Map<String, String> getViewNodeMap(ElementNode viewNode) {
        Map<String, String> viewNodeMap = viewNode.getViewNodeMap();
        if (NullUtils.isMapEmpty(viewNodeMap)) {
            return Collections.emptyMap();
        }
        if(LogReportUtils.isDebuggable()) {
            // This writes into the node's cached map, so the key stays for later callers of that
            // node.
            viewNodeMap.put(ELEMENT_TYPE_KEY,elementType);
        }
        return viewNodeMap;
    }

    @Override
    protected String getTag() {
        return ElementFocusVnHandler.class.getSimpleName();
    }

    @Override
    protected void addEntryCore(AbsLogInfo info,String pageId,String pageExtendViewMapStr) {
        // Copying to a local keeps the null check and the get() on the same reference, even if the
        // field is reassigned meanwhile.
        WeakReference<View> curView = this.curView;
        if(curView == null) {
            return;
        }
        View view = curView.get();
        if(view == null) {
            return;
        }
        View rootView = view.getRootView();
        if(rootView == null) {
            return;
        }
        if(viewNodeManager == null) {
            return;
        }
        // The root view's hash code serves as the page key, so every element in the same window
        // resolves to the same entry/core record.
        int pageHashCode = rootView.hashCode();
        String pageActivityName = "";
        // Only this one app key and event code pair passes "LauncherActivity" as the previous SPM;
        // every other pair passes "".
        if("1175082301".equals(info.getAppKey()) && "201005".equals(info.getEventCode())) {
            pageActivityName = "LauncherActivity";
        }
        EntryCoreInfo entryCoreInfo = viewNodeManager.getEntryCoreByPageHashCode(pageHashCode,pageActivityName,"");
        if(entryCoreInfo == null || !entryCoreInfo.isOK()) {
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

    private void addDefaultEntryCore(AbsLogInfo info, String pageId, String pageExtendViewMapStr,String notes) {
        LogReportUtils.w(getFinalTag(), "addEntryCore() default","->",notes);
        super.addEntryCore(info,pageId,pageExtendViewMapStr);
    }
}
