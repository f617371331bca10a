/*
 * Keeps an ordered history of page nodes, oldest first, in a linked list guarded by this manager's
 * monitor. updatePageNode appends a node and trims the oldest, and updateEntryCorePageNode resets
 * the history to a single node. Each lookup copies the list under the lock and walks the copy
 * newest-first, finding a node by root view, by page id or by page fields. getPageNodeMap then
 * reports that node and the two entries before it as JSON strings under curpage, prel1page and
 * prel2page, padding missing keys with unknownpage. Lookups with no match return an empty map.
 */
package com.ju.middleware.app.init.viewnode;

import android.view.View;

import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.utils.ReportUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class PageNodeManager implements IPageNodeManager {
    public static final String CUR_PAGE = "curpage";
    public static final String PRE_L1_PAGE = "prel1page";
    public static final String PRE_L2_PAGE = "prel2page";
    public static final String IS_CUR_PAGE = "iscurpage";
    public static final int MAX_REPORT_PAGE_SIZE = 3;
    public static final String UNKNOWN_PAGE = "unknownpage";
    private static final String TAG = "PageNodeManager";
    /**
     * Because trimming happens only when the size is above this limit before an add, the list
     * holds at most six nodes.
     */
    private static final int MAX_PAGE_SIZE = MAX_REPORT_PAGE_SIZE + 2;
    private final LinkedList<PageNode> pageNodeLinkedList = new LinkedList<>();

    /**
     * @return view所在页面及其前两个页面的信息
     * <p>
     * key: curpage
     * key: prel1page
     * key: prel2page
     * 未找到页面时返回空map
     */
    @Override
    public Map<String, String> getPageNodeMapByView(View view) {
        PageNode pageNode = getPageNodeByView(view);
        if (pageNode != null) {
            return getPageNodeMap(pageNode);
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * @param pageId                要查询的pageId
     * @param pageExtendViewMapStr  要查询的pageExtendViewMapStr
     * @return 匹配页面及其前两个页面的信息
     * <p>
     * key: curpage
     * key: prel1page
     * key: prel2page
     * 未找到页面时返回空map
     */
    @Override
    public Map<String, String> getPageNodeMapById(String pageId, String pageExtendViewMapStr) {
        if (NullUtils.isEmpty(pageId)) return Collections.emptyMap();
        // The walk runs newest-first, so when several nodes match, the most recent one wins.
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            PageNode pageNode = pageNodeListIterator.previous();
            if (pageNode != null && pageNode.isMatchByPageId(pageId, pageExtendViewMapStr)) {
                return getPageNodeMap(pageNode);
            }
        }
        return Collections.emptyMap();
    }

    /**
     * @param pageId                要查询的pageId
     * @param pageType              要查询的pageType
     * @param curRequestId          请求方当前页面的pageId
     * @param curRequestType        请求方当前页面的pageType
     * @return 匹配页面及其前两个页面的信息
     * <p>
     * key: curpage
     * key: prel1page
     * key: prel2page
     * 未找到页面时返回空map
     */
    @Override
    public Map<String, String> getPageNodeMapByField(String pageId, String pageType,
                                                     String curRequestId, String curRequestType) {
        if (NullUtils.isAllEmpty(pageId, pageType))
            return Collections.emptyMap();
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            PageNode pageNode = pageNodeListIterator.previous();
            if (pageNode != null && pageNode.isMatchByField(pageId, pageType, curRequestId, curRequestType)) {
                return getPageNodeMap(pageNode);
            }
        }
        return Collections.emptyMap();
    }

    /**
     * @return 最近三个页面（包括当前页面）的信息
     * <p>
     * key: curpage
     * key: prel1page
     * key: prel2page
     */
    @Override
    public Map<String, String> getCurPageNodeMap() {
        Map<String, String> resultMap = new HashMap<>(MAX_REPORT_PAGE_SIZE);
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            PageNode pageNode = pageNodeListIterator.previous();
            // The map's size acts as the slot counter. Example: for history [A,B,C,D], curpage=D,
            // prel1page=C and prel2page=B, and a null node gives an empty-string value.
            if (resultMap.size() == 0) {
                resultMap.put(CUR_PAGE, getPageNodeMapValue(pageNode));
            } else if (resultMap.size() == 1) {
                resultMap.put(PRE_L1_PAGE, getPageNodeMapValue(pageNode));
            } else if (resultMap.size() == 2) {
                resultMap.put(PRE_L2_PAGE, getPageNodeMapValue(pageNode));
                break;
            } else {
                break;
            }
        }
        completePageNodeMap(resultMap);
        return resultMap;
    }

    /**
     * @param m 非空但不足MAX_REPORT_PAGE_SIZE个key的map，缺少的key补为unknownpage
     */
    private void completePageNodeMap(Map<String, String> m) {
        if (NullUtils.isMapEmpty(m)) return;
        if (m.size() == 0) {
            m.put(CUR_PAGE, UNKNOWN_PAGE);
            m.put(PRE_L1_PAGE, UNKNOWN_PAGE);
            m.put(PRE_L2_PAGE, UNKNOWN_PAGE);
        } else if (m.size() == 1) {
            m.put(PRE_L1_PAGE, UNKNOWN_PAGE);
            m.put(PRE_L2_PAGE, UNKNOWN_PAGE);
        } else if (m.size() == 2) {
            m.put(PRE_L2_PAGE, UNKNOWN_PAGE);
        }
    }

    /**
     * @return 一个3个unknownpage的map
     */
    @Override
    public Map<String, String> getUnknownPageMap() {
        Map<String, String> resultMap = new HashMap<>(MAX_REPORT_PAGE_SIZE);
        resultMap.put(CUR_PAGE, UNKNOWN_PAGE);
        resultMap.put(PRE_L1_PAGE, UNKNOWN_PAGE);
        resultMap.put(PRE_L2_PAGE, UNKNOWN_PAGE);
        return resultMap;
    }

    private Map<String, String> getPageNodeMap(PageNode pageNode) {
        if (pageNode == null) {
            return Collections.emptyMap();
        }
        Map<String, String> resultMap = new HashMap<>(MAX_REPORT_PAGE_SIZE);
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            PageNode listPageNode = pageNodeListIterator.previous();
            // Entries newer than the target are skipped until the target is found by identity, and
            // then the next two older entries fill the earlier-page slots. Example: for [A,B,C,D]
            // with target B, curpage=B, prel1page=A and prel2page is padded with unknownpage.
            if (resultMap.size() == 0) {
                if (pageNode == listPageNode) {
                    resultMap.put(CUR_PAGE, getPageNodeMapValue(listPageNode));
                }
            } else if (resultMap.size() == 1) {
                resultMap.put(PRE_L1_PAGE, getPageNodeMapValue(listPageNode));
            } else if (resultMap.size() == 2) {
                resultMap.put(PRE_L2_PAGE, getPageNodeMapValue(listPageNode));
                break;
            } else {
                break;
            }
        }
        completePageNodeMap(resultMap);
        return resultMap;
    }

    PageNode getPageNodeByView(View view) {
        if (view == null) return null;
        View rootView;
        try {
            // A NullPointerException here is treated as having no root view, so the lookup returns
            // null.
            rootView = view.getRootView();
        } catch (NullPointerException e) {
            rootView = null;
        }
        if (rootView == null) return null;
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            PageNode pageNode = pageNodeListIterator.previous();
            // Roots are compared by identity; a node whose view has been collected returns a null
            // root and so never matches.
            if (pageNode != null && pageNode.getRootView() == rootView)
                return pageNode;
        }
        return null;
    }

    void updatePageNode(PageNode pageNode) {
        // Rejected nodes are logged and never enter the history.
        if (!ReportUtils.isOK(pageNode)) {
            LogReportUtils.d(TAG, "updatePageNode() fail", "->", "pageNode =", pageNode);
            return;
        }
        synchronized (this) {
            // Drops the oldest node so the history stays bounded before the new node is appended.
            if (pageNodeLinkedList.size() > MAX_PAGE_SIZE) {
                pageNodeLinkedList.removeFirst();
            }
            pageNodeLinkedList.add(pageNode);
        }
    }

    void updateEntryCorePageNode(PageNode entryCorePageNode) {
        if (!ReportUtils.isOK(entryCorePageNode)) return;
        synchronized (this) {
            // Everything earlier is discarded, so later lookups see only this node and its
            // followers.
            pageNodeLinkedList.clear();
            pageNodeLinkedList.add(entryCorePageNode);
        }
    }

    /**
     * Returns up to three nodes, newest first.
     */
    List<PageNode> getCurPageNodeList() {
        List<PageNode> pageNodeList = new ArrayList<>(MAX_REPORT_PAGE_SIZE);
        ListIterator<PageNode> pageNodeListIterator = getReverseIterator();
        while (pageNodeListIterator.hasPrevious()) {
            pageNodeList.add(pageNodeListIterator.previous());
            if (pageNodeList.size() >= MAX_REPORT_PAGE_SIZE) {
                break;
            }
        }
        return pageNodeList;
    }

    private ListIterator<PageNode> getReverseIterator() {
        LinkedList<PageNode> pageNodeLinkedList;
        synchronized (this) {
            // Copying under the lock lets callers iterate without holding it and without seeing
            // concurrent appends or clears. The iterator starts at the end so that
            // hasPrevious/previous walk newest-first.
            pageNodeLinkedList = new LinkedList<>(this.pageNodeLinkedList);
        }
        return pageNodeLinkedList.listIterator(pageNodeLinkedList.size());
    }

    private String getPageNodeMapValue(PageNode pageNode) {
        // A null node yields an empty string rather than JSON.
        return pageNode != null ? MapToJsonStrConverter.create(pageNode.getViewNodeMap()).convert() : "";
    }
}
