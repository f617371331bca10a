/*
 * Represents one page in the reporting history, keeping its id, class name, extend-view info,
 * current page id and type, last action and the hash of its root view. Builder creates the node,
 * copies in the current-page fields and the last action, and records the root view's hash.
 * getViewNodeMap builds a string map once and caches it. updateLastAction and
 * updateEntryCoreViewNodeMap add a lastaction JSON entry to that cached map. isMatchByPageId and
 * isMatchByField are the predicates a manager uses to find a node, and equals/hashCode compare
 * event type, view instance and view id.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.ILastAction;
import com.ju.middleware.app.init.entrycore.EntryCoreInfo;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * 页面节点，记录页面的pageId、当前页面信息及最后一次操作
 */
public class PageNode extends ViewNode {
    public static final String PAGE_ID = "pageid";
    public static final String PAGE_EXTEND_VIEW_MAP_STR = "pageextendviewmapstr";
    public static final String IS_RETURN_SHOW = "isreturnshow";
    public static final String FIELD_CUR_PAGE_ID = "curpageid";
    public static final String FIELD_CUR_PAGE_TYPE = "curpagetype";
    /**
     * Page types that can match on curPageType alone once the exact id-and-type comparison in
     * isMatchByField has failed.
     */
    public static final Set<String> AUTO_PLAY_CUR_PAGE_TYPES =
            new HashSet<>(Arrays.asList("8000", "2008", "1009", "1011", "1025",
                    "98109", "8059", "1020"));
    static final String LAST_ACTION = "lastaction";
    static final String FIELD_TIME_TICKS = "timeticks";
    static final String FIELD_SHOW_DURATION = "showduration";
    /**
     * 当前页面信息
     */
    private String curPageId;
    private String curPageType;
    /**
     * Hash of the root view taken at build time; it stays 0 if the view reference is missing or
     * cleared, or if the root view is null.
     */
    private int pageHashCode;
    private ILastAction lastAction;
    private EntryCoreInfo curEntryCoreInfo;

    private PageNode() {
    }

    public EntryCoreInfo getCurEntryCoreInfo() {
        return curEntryCoreInfo;
    }

    public void setCurEntryCoreInfo(EntryCoreInfo curEntryCoreInfo) {
        this.curEntryCoreInfo = curEntryCoreInfo;
    }

    @Override
    public String toString() {
        return super.toString() +
                ", curPageId = " + (curPageId == null ? "" : curPageId) +
                ", curPageType = " + (curPageType == null ? "" : curPageType);
    }

    @Override
    public Map<String, String> getViewNodeMap() {
        // The map is built only once, so later changes to viewId or extendViewMap do not show here
        // until updateEntryCoreViewNodeMap rebuilds it.
        if (viewNodeMap != null) {
            return viewNodeMap;
        }
        viewNodeMap = new HashMap<>();
        viewNodeMap.put(PAGE_ID, NullUtils.isEmpty(viewId) ? "" : viewId);
        viewNodeMap.put("viewclassname", NullUtils.isEmpty(viewClassName) ? "" : viewClassName);
        viewNodeMap.put("ismainthread", isInMainThread());
        viewNodeMap.put("extendviewmsg", getExtendViewMapStr());
        return viewNodeMap;
    }

    /**
     * Produces a canonical "key=value" string so that equal contents give the same text whatever
     * the map's iteration order, e.g. {b=2, A=1} becomes "A=1,b=2". A null or empty map gives "",
     * and keys that differ only in case collapse into one entry in the case-insensitive tree.
     */
    public static String mapToStr(Map<String, String> map) {
        if (NullUtils.isMapEmpty(map)) {
            return "";
        }
        Map<String, String> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.compareToIgnoreCase(b);
            }
        });
        treeMap.putAll(map);
        StringBuilder sb = new StringBuilder();
        for (String key : treeMap.keySet()) {
            sb.append(key)
                    .append("=")
                    .append(treeMap.get(key))
                    .append(",");
        }
        // Removes the trailing comma left after the last pair.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PageNode otherPageNode = (PageNode) o;
        // Two distinct nodes are equal only if they share the same non-null view instance, the
        // same event type and the same non-empty view id. Nodes without a view are never equal
        // unless they are the same object.
        return otherPageNode.getEventTypeAction() == this.getEventTypeAction() &&
                otherPageNode.getView() != null &&
                otherPageNode.getView() == this.getView() &&
                !NullUtils.isEmpty(otherPageNode.getViewId()) &&
                otherPageNode.getViewId().equals(this.getViewId());
    }

    @Override
    public int hashCode() {
        // Sums the same three fields that equals compares, so nodes that are equal also get equal
        // hash codes.
        int result = getEventTypeAction();
        result += getView() == null ? 0 : getView().hashCode();
        result += getViewId() == null ? 0 : getViewId().hashCode();
        return result;
    }

    @Override
    public int getViewType() {
        return 2;
    }

    /**
     * @return PageNode在生成时对应的根视图或null
     */
    public View getRootView() {
        if (this.viewWeakReference == null) {
            return null;
        }
        View view = this.viewWeakReference.get();
        if (view == null) {
            return null;
        }
        View result;
        try {
            // A NullPointerException from getRootView is treated the same as having no root view.
            result = view.getRootView();
        } catch (NullPointerException e) {
            return null;
        }
        return result;
    }

    @Override
    public boolean isOK() {
        return true;
    }

    public String getExtendViewMapStr() {
        return mapToStr(this.extendViewMap);
    }

    /**
     * A null action is ignored and the previous action is kept. The map is built first if needed
     * so that the lastaction entry lands in the cached map that reports read.
     */
    public void updateLastAction(ILastAction lastAction) {
        if (lastAction == null) return;
        this.lastAction = lastAction;
        if (this.viewNodeMap == null) {
            getViewNodeMap();
        }
        this.viewNodeMap.put(LAST_ACTION,
                MapToJsonStrConverter.create(lastAction.getActionMap()).convert());
    }

    public boolean isMatchByPageId(final String pageId, final String pageExtendViewMapStr) {
        if (NullUtils.isEmpty(pageId)) return false;
        // When the query carries no extend string, the node must have no extend info either. A
        // node with extend data therefore never matches a bare pageId query.
        if (NullUtils.isEmpty(pageExtendViewMapStr)) {
            return pageId.equals(this.viewId) &&
                    NullUtils.isEmpty(this.getExtendViewMapStr());
        } else {
            // The query string must match the mapToStr format exactly, including its
            // case-insensitive key order.
            return pageId.equals(this.viewId) &&
                    pageExtendViewMapStr.equals(this.getExtendViewMapStr());
        }
    }

    /**
     * @param pageId          要查询的pageId
     * @param pageType        要查询的pageType
     * @param curRequestId    请求方当前页面的pageId
     * @param curRequestType  请求方当前页面的pageType
     * @return 本节点是否与查询条件匹配
     */
    public boolean isMatchByField(String pageId, String pageType,
                                  String curRequestId, String curRequestType) {
        // The rules are tried in order, and the first one that applies decides. Example: pageId
        // "p1" with an empty pageType checks only curPageId == "p1".
        if (NullUtils.isAllEmpty(pageId, pageType))
            return false;
        if (NullUtils.isEmpty(pageId)) {
            return pageType.equals(curPageType);
        }
        if (NullUtils.isEmpty(pageType)) {
            return pageId.equals(curPageId);
        }
        if (pageId.equals(curPageId) && pageType.equals(curPageType)) {
            return true;
        }
        // 特定页面类型组合下改为按请求方当前页面匹配
        if (("1028".equals(curRequestType) || "1029".equals(curRequestType)) &&
                ("98152".equals(pageType) || "98153".equals(pageType))) {
            return curRequestId != null && curRequestId.equals(this.curPageId) &&
                    curRequestType.equals(this.curPageType);
        }
        // Example: a query for type "8000" with any pageId matches a node whose curPageType is
        // "8000", even when curPageId differs.
        if (AUTO_PLAY_CUR_PAGE_TYPES.contains(pageType)) {
            return pageType.equals(curPageType);
        }
        return false;
    }

    public ILastAction getLastAction() {
        return lastAction;
    }

    public String getCurPageId() {
        return curPageId;
    }

    public String getCurPageType() {
        return curPageType;
    }

    public int getPageHashCode() {
        return pageHashCode;
    }

    /**
     * Rebuilds the map from scratch, discarding any cached entries that getViewNodeMap would
     * otherwise keep. A null element node also sets lastAction to null and stores an empty
     * lastaction string.
     */
    void updateEntryCoreViewNodeMap(LastActionElementNode lastActionElementNode) {
        this.viewNodeMap = new HashMap<>();
        this.viewNodeMap.put(PAGE_ID, NullUtils.isEmpty(viewId) ? "" : viewId);
        this.viewNodeMap.put("viewclassname", NullUtils.isEmpty(viewClassName) ? "" : viewClassName);
        this.viewNodeMap.put("ismainthread", isInMainThread());
        this.viewNodeMap.put("extendviewmsg", getExtendViewMapStr());

        this.lastAction = lastActionElementNode;
        this.viewNodeMap.put(LAST_ACTION,
                lastAction == null ? "" : MapToJsonStrConverter.create(lastAction.getActionMap()).convert());
    }

    public static final class Builder extends ViewNode.Builder<PageNode> {
        private String curPageId;
        private String curPageType;
        private ILastAction lastAction;

        public Builder lastAction(ILastAction lastAction) {
            this.lastAction = lastAction;
            return this;
        }

        public Builder curPageId(String curPageId) {
            this.curPageId = curPageId;
            return this;
        }

        public Builder curPageType(String curPageType) {
            this.curPageType = curPageType;
            return this;
        }

        @Override
        protected PageNode createViewNode() {
            return new PageNode();
        }

        @Override
        public PageNode build() {
            // The page-specific fields are assigned after the base build, and the root hash is
            // computed last from the view reference that the base build left on the node.
            PageNode pageNode = super.build();
            pageNode.curPageId = this.curPageId;
            pageNode.curPageType = this.curPageType;
            pageNode.lastAction = this.lastAction;
            setPageHashCode(pageNode);
            return pageNode;
        }

        /**
         * Each missing link (reference, view or root) leaves pageHashCode at its default of 0.
         */
        private void setPageHashCode(PageNode pageNode) {
            if (pageNode.viewWeakReference == null) {
                return;
            }
            View view = pageNode.viewWeakReference.get();
            if (view == null) {
                return;
            }
            View rootView = view.getRootView();
            if (rootView == null) {
                return;
            }
            pageNode.pageHashCode = rootView.hashCode();
        }
    }
}
