/*
 * Turns page view events into page nodes and tracks, per page, which entry and core page info to
 * attach to each log record. beforeCreateViewNode reads the page id and type from the log info,
 * and createViewNode builds a PageNode from those fields, so it depends on them being set first.
 * addEntryCore keys each page by its root view hash, view id and extend map. It then picks whether
 * to reuse or replace the cached EntryCoreInfo, appends both strings to the log, and hands the
 * latest PageNode to the listener. Cached entries live in a 10-entry LRU cache that can also be
 * searched by partial key.
 */
package com.ju.middleware.app.init.viewnode;

import android.util.LruCache;
import android.view.View;

import com.ju.lib.datareportV2.converter.MapToJsonStrConverter;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.loginfo.SeqIdManager;
import com.ju.lib.datareportV2.utils.LogReportUtils;
import com.ju.lib.datareportV2.utils.LogStringUtils;
import com.ju.lib.datareportV2.utils.NullUtils;
import com.ju.lib.datareportV2.view.IViewNode;
import com.ju.middleware.app.init.entrycore.EntryCoreInfo;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

class PageVnHandler extends BaseVnHandler<PageNode> {
    static final String PAGE_ID_HEADER = "PopupWindowHeader";
    static final String PAGE_ID_HOME = "LauncherActivity";

    static final String PAGE_KEY_SPILT = "_";
    /**
     * These are JSON fragments matched as plain substrings against the entry or core info text;
     * either one marks the info as special, and it then overwrites the cached entry.
     */
    private static final String OUTSIDE_JUMP_EVENT_CODE_STR = "\"eventcode\":\"207001\"";
    private static final String VOICE_EVENT_CODE_STR = "\"eventcode\":\"207003\"";

    /**
     * Set by beforeCreateViewNode and read by the following createViewNode; curPageType may be
     * filled in there for the home page.
     */
    private String curPageId;
    private String curPageType;
    /**
     * Held weakly so the handler does not keep a page's views alive; its root view hash is the
     * first part of every page key.
     */
    private WeakReference<View> curView;

    private PageNode curPageNode;

    private final IInnerPageNodeListener pageNodeListener;
    private final LruCache<String, EntryCoreInfo> pageKeyToEntryCoreMap;

    /**
     * Set once afterCreateViewNode has stored curPageNode; addEntryCore notifies the listener only
     * when it is true, so curPageNode is not null there.
     */
    private boolean isAfterCreateViewNode;

    public <T extends IViewNodeManager & IInnerPageNodeListener> PageVnHandler(T viewNodeManager) {
        super(viewNodeManager);
        pageNodeListener = viewNodeManager;
        //初始化容量为10的缓存
        pageKeyToEntryCoreMap = new LruCache<String, EntryCoreInfo>(10) {
            @Override
            protected int sizeOf(String key, EntryCoreInfo value) {
                //返回数量
                return 1;
            }
        };
    }

    @Override
    protected void beforeCreateViewNode(AbsLogInfo absLogInfo) {
        super.beforeCreateViewNode(absLogInfo);
        //拿到LogInfo中的页面id；也就是LauncherActivity，MainActivity等等内容
        curPageId = ViewNodeUtils.getStringValByReflect(absLogInfo, "curpageid");
        //拿打当前页面的type
        curPageType = ViewNodeUtils.getStringValByReflect(absLogInfo, "curpagetype");
        LogReportUtils.d(getTag(), "beforeCreateViewNode()", "->", "curPageId =", curPageId,
                ", curPageType =", curPageType);
    }

    @Override
    protected PageNode createViewNode(IViewNode viewNode) {
        //拿到当前页面的root
        View view = viewNode.getView();
        // The saved view is replaced only when the node has one, so later page keys keep using the
        // last known view otherwise.
        if (view != null) {
            //保存
            curView = new WeakReference<>(viewNode.getView());
        }
        // A home-page node with no type from the log gets the fixed type; a type supplied by the
        // log is kept.
        if (NullUtils.isEmpty(curPageType) && PAGE_ID_HOME.equals(viewNode.getViewId())) {
            //设置当前页面的type是launcher
            curPageType = "8000";
        }
        //创建基本的page
        return new PageNode.Builder()
                .curPageId(curPageId)
                .curPageType(curPageType)
                .seqId(seqIdString)
                .eventType(viewNode.getEventTypeAction())
                .view(view)
                .viewId(viewNode.getViewId())
                .extendViewMap(viewNode.getExtendViewMap())
                .build();
    }

    @Override
    protected void afterCreateViewNode(PageNode pageNode) {
        //保存当前page内容
        curPageNode = pageNode;
        isAfterCreateViewNode = true;
    }


    @Override
    protected Map<String, String> getViewNodeMap(PageNode pageNode) {
        // The page node's whole map is serialized to one JSON string and reported under the single
        // key curpage.
        Map<String, String> commonPartMap = new HashMap<>(1);
        MapToJsonStrConverter mapToJsonStr = MapToJsonStrConverter.create(pageNode.getViewNodeMap());
        commonPartMap.put("curpage", mapToJsonStr.convert());
        return commonPartMap;
    }

    @Override
    protected void addEntryCore(AbsLogInfo absLogInfo, String entryPageInfo, String corePageInfo) {
        if (absLogInfo == null){
            LogReportUtils.d(getFinalTag(), "addEntryCore() fail", "->", "absLogInfo == null");
            return;
        }
        // The log info must itself implement IViewNode; anything else leaves the log without entry
        // or core info.
        IViewNode viewNode = getViewNode(absLogInfo);
        if (viewNode == null) {
            LogReportUtils.d(getFinalTag(), "addEntryCore() fail", "->", "viewNode == null");
            return;
        }
        //是否返回显示，为1表示返回显示
        int isReturnShow = ViewNodeUtils.getIntValByReflect(absLogInfo, "isreturnshow");
        LogReportUtils.d(getFinalTag(), "addEntryCore()", "->", "isReturnShow =", isReturnShow, ",seqId =", SeqIdManager.parseSeqId(absLogInfo
                .getSeqId()));
        EntryCoreInfo entryCoreInfo;
        // A value of 1 means the page is shown again, so a stored entry for this page key wins;
        // any other value forces the new info into the cache.
        if (isReturnShow == 1) {
            //保存
            entryCoreInfo = updatePageKeyToEntryCoreMap(entryPageInfo, corePageInfo, viewNode, false);
        } else {
            entryCoreInfo = updatePageKeyToEntryCoreMap(entryPageInfo, corePageInfo, viewNode, true);
        }
        //初始化一个map
        Map<String, String> dataMap = new HashMap<>(2);
        //page信息
        dataMap.put("entry_page_info", entryCoreInfo != null ? entryCoreInfo.getEntryPageInfo() : "");
        //core信息
        dataMap.put("core_page_info", entryCoreInfo != null ? entryCoreInfo.getCorePageInfo() : "");
        //添加到log中，log上传的时候，获取所有的map
        absLogInfo.appendMap(dataMap);
        //判断上述做完
        LogReportUtils.d(getFinalTag(), "addEntryCore()", "->", "isAfterCreateViewNode =", isAfterCreateViewNode);
        //是否调用方法完成，是否有回调对象；//为view调用回调方法
        if (isAfterCreateViewNode && pageNodeListener != null) {
            //设置core信息
            curPageNode.setCurEntryCoreInfo(entryCoreInfo);
            //调用回调
            pageNodeListener.onPageNodeCreated(curPageNode);
        }
    }

    @Override
    protected String getTag() {
        return "PageVnHandler";
    }

    /**
     * Returns the info to report for the page, or null. With forceUpdate, new info replaces the
     * cached entry. Without it, special event-code info still replaces it, an existing entry is
     * kept, and a missing one is created from the new info.
     */
    private EntryCoreInfo updatePageKeyToEntryCoreMap(String newEntryPageInfo, String newCorePageInfo, IViewNode viewNode,
                                                      boolean forceUpdate) {
        //根据page的hashCode，page的id，page的额外信息，生成这样的一个id；
        String pageKey = getPageKey(getPageHashCode(), viewNode.getViewId(), PageNode.mapToStr(viewNode.getExtendViewMap()));
        //如果上面的id为null
        if (NullUtils.isEmpty(pageKey)) {
            LogReportUtils.d(getFinalTag(), "updatePageKeyToEntryCoreMap()", "->", "update fail",
                    "->", "pageKey=", pageKey, "->", "empty pageKey");
            return null;
        }
        if (forceUpdate) {
            //两个信息都是null
            if (NullUtils.isAllEmpty(newEntryPageInfo, newCorePageInfo)) {
                return null;
            }
            EntryCoreInfo launcherPageEntryCoreInfo = null;
            //判断此时的id包不包含头部实例id
            if (pageKey.contains(PAGE_ID_HEADER)) {
                //头部id，获取首页的另外一个key
                String launcherPageKey = getTargetKey(PAGE_ID_HOME);
                //根据首页的key加载
                launcherPageEntryCoreInfo = pageKeyToEntryCoreMap.get(launcherPageKey);
            }
            //创建相关的信息
            EntryCoreInfo newEntryCoreInfo = (launcherPageEntryCoreInfo == null) ?
                    new EntryCoreInfo(newEntryPageInfo, newCorePageInfo) : launcherPageEntryCoreInfo;
            pageKeyToEntryCoreMap.put(pageKey, newEntryCoreInfo);
            LogReportUtils.d(getFinalTag(), "updatePageKeyToEntryCoreMap()", "->", "forceUpdate",
                    "->", "pageKey=", pageKey, ",newEntryCoreInfo =", newEntryCoreInfo);
            //返回
            return newEntryCoreInfo;
        }
        //是否因为语音和45跳转创建的信息
        if (isSpecialEntryCore(newEntryPageInfo, newCorePageInfo)) {
            if (NullUtils.isAllEmpty(newEntryPageInfo, newCorePageInfo)) {
                return null;
            }
            EntryCoreInfo newEntryCoreInfo = new EntryCoreInfo(newEntryPageInfo,
                    newCorePageInfo);
            pageKeyToEntryCoreMap.put(pageKey, newEntryCoreInfo);
            LogReportUtils.d(getFinalTag(), "updatePageKeyToEntryCoreMap()", "->", "isSpecialEntryCore()",
                    "->", "pageKey=", pageKey, ",newEntryCoreInfo =", newEntryCoreInfo);
            return newEntryCoreInfo;
        }
        //从key不是null为entryCore
        EntryCoreInfo preEntryCoreInfo = pageKeyToEntryCoreMap.get(pageKey);
        if (preEntryCoreInfo == null) {
            if (NullUtils.isAllEmpty(newEntryPageInfo, newCorePageInfo)) {
                return null;
            }
            //如果page的id是首页,直接返回
            if (PAGE_ID_HOME.equals(viewNode.getViewId())) {
                return null;
            }
            EntryCoreInfo newEntryCoreInfo = new EntryCoreInfo(newEntryPageInfo, newCorePageInfo);
            pageKeyToEntryCoreMap.put(pageKey, newEntryCoreInfo);
            LogReportUtils.d(getFinalTag(), "updatePageKeyToEntryCoreMap()", "->", "update success",
                    "->", "pageKey=", pageKey, ",newEntryCoreInfo =", newEntryCoreInfo);
            return newEntryCoreInfo;
        } else {
            LogReportUtils.d(getFinalTag(), "updatePageKeyToEntryCoreMap()", "->", "update fail",
                    "->", "pageKey=", pageKey, "preEntryCoreInfo =", preEntryCoreInfo);
            return preEntryCoreInfo;
        }
    }

    /**
     * 来自语音和45的跳转
     */
    private boolean isSpecialEntryCore(String entryPageInfo, String corePageInfo) {
        return isSpecialEventCode(entryPageInfo) || isSpecialEventCode(corePageInfo);
    }

    private boolean isSpecialEventCode(String entryOrCorePageInfo) {
        return !NullUtils.isEmpty(entryOrCorePageInfo) &&
                (entryOrCorePageInfo.contains(OUTSIDE_JUMP_EVENT_CODE_STR)
                        || entryOrCorePageInfo.contains(VOICE_EVENT_CODE_STR));
    }

    /**
     * Each present part is followed by "_" except the extend string, so a key without extend info
     * ends in "_". A zero hash is treated as absent and omitted.
     */
    private String getPageKey(int pageHashCode, String pageId, String pageExtend) {
        StringBuilder sb = new StringBuilder();
        if (pageHashCode != 0) {
            String pageHashCodeStr = LogStringUtils.intToStr(pageHashCode);
            sb.append(pageHashCodeStr);
            sb.append(PAGE_KEY_SPILT);
        }
        if (!NullUtils.isEmpty(pageId)) {
            //获取数据
            sb.append(pageId);
            sb.append(PAGE_KEY_SPILT);
        }
        if (!NullUtils.isEmpty(pageExtend)) {
            sb.append(pageExtend);
        }
        return sb.toString();
    }


    private IViewNode getViewNode(AbsLogInfo absLogInfo) {
        if (absLogInfo instanceof IViewNode) {
            return (IViewNode) absLogInfo;
        }
        return null;
    }

    /**
     * Returns 0 when no view was saved or it has been collected, which drops the hash from the
     * page key.
     */
    private int getPageHashCode()
    {
        View rootView = getRootView();
        return rootView != null ? rootView.hashCode() : 0;
    }


    private View getRootView(){
        if (curView != null) {
            View view = curView.get();
            if (view != null) {
                return view.getRootView();
            }
        }
        return null;
    }

    /**
     * Builds a possibly partial key and returns the entry of the most recently accessed stored key
     * containing it. A caller without a hash can therefore still match a full key.
     */
    EntryCoreInfo getEntryCoreByPageKey(int pageHashCode, String pageId,
                                        String pageExtend) {
        //获取page的唯一id
        String pageKey = getPageKey(pageHashCode, pageId, pageExtend);
        String targetKey = getTargetKey(pageKey);
        LogReportUtils.d(getFinalTag(), "getEntryCoreByPageKey()", "->", "targetKey =", targetKey);
        return pageKeyToEntryCoreMap.get(targetKey);
    }

    //从最近加入的key开始查找包含targetSubKey的key，找不到返回空串
    private String getTargetKey(String targetSubKey) {
        // Keys are popped newest first. Nothing is matched when the sub-key is empty, and "" is
        // returned when no key contains it.
        Stack<String> allKeySet = getReverseKeySet();
        String targetKey;
        while (!allKeySet.isEmpty()) {
            //获取数据
            targetKey = allKeySet.pop();
            if (!NullUtils.isEmpty(targetSubKey) && targetKey.contains(targetSubKey)) {
                return targetKey;
            }
        }
        return "";
    }

    private Stack<String> getReverseKeySet() {
        // LruCache.snapshot orders entries from least to most recently accessed, so pushing them
        // in order leaves the most recent on top of the stack.
        Set<String> keys = pageKeyToEntryCoreMap.snapshot().keySet();
        Stack<String> stack = new Stack<>();
        for (String key : keys) {
            stack.push(key);
        }
        return stack;
    }

    /**
     * Implemented by the manager passed to the constructor; it is called from addEntryCore after a
     * page node exists.
     */
    public interface IInnerPageNodeListener {
        void onPageNodeCreated(PageNode pageNode);
    }
}
