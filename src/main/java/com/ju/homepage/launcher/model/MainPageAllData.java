/*
 * Keeps all home page data in memory as one process-wide instance: a server response becomes a tab
 * list, which is merged with the user's saved navigation order and grouped into fold groups keyed
 * by group type. setMainPageResponse drives this pipeline, and addTab2Desktop reruns its merge and
 * grouping steps. UI code then asks for a MainPageUIData for the current server mode or for a
 * single tab, and updates fold expand and focus flags when focus moves. The saved order and the
 * map of removed tabs are loaded from a cache file by readUserOrderData and written on a
 * background thread. readUserOrderData must run before a response is set, because the merge step
 * does nothing while no saved order is loaded.
 */
package com.ju.homepage.launcher.model;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ju.homepage.HomePageApiImp;
import com.ju.homepage.data.source.VipZoneRepository;
import com.ju.homepage.data.source.todo.GlobalConstant;
import com.ju.homepage.launcher.contentview.indicator.FoldTabData;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.helper.MainPagerHelper;
import com.ju.homepage.util.BusinessUtil;
import com.ju.homepage.util.DebugUtil;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.homepage.util.ThreadPoolUtil;
import com.ju.lib.adhelper.admanager.bean.AdDataUtils;
import com.ju.lib.utils.base.JuPlatException;
import com.ju.lib.utils.file.FileProcess;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.ResponseMainPage;
import com.ju.sysonline.homepage.entity.NavMgmtEntranceInfo;
import com.ju.sysonline.homepage.entity.SystemParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Desc: 主页所有数据，包括原始数据、页签Tab、折叠组数据等，使用内存数据显示
 */
public class MainPageAllData {
    private static final String TAG = "MainPageAllData";
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile MainPageAllData _instance;
    /**
     * The last response given to setMainPageResponse, kept so resetMainPageResponse can rebuild
     * from it; while it is null, isOfflineData and isCacheData return false and getSystemParams
     * returns null.
     */
    private ResponseMainPage originalData;
    /**
     * Tabs in server order, built from originalData; null before the first response and after
     * release, which makes most lookups return null.
     */
    private List<TabIndicatorInfo> mTabInfoList;
    /**
     * Fold groups keyed by groupType. The map is replaced on every rebuild, and buildFoldTabList
     * reads the previous map to carry each group's expand flag over.
     */
    private HashMap<Integer, FoldTabData> mTabGroupList = new HashMap<>();
    /**
     * The first tab flagged as fold navigation, found during buildFoldTabList and passed to the
     * fold strategy checks.
     */
    private TabIndicatorInfo mFoldNaviHeader;
    //记录当前生效页签(展开的包含的页签集合)，页签点击和聚焦统一使用
    private MainPageUIData mCurUiData;

    //保存编辑导航，不包含可添加项目
    private static final String CONST_USER_ORDER_DATA = "user_ordered_data.obj";
    /**
     * Maps a tab id to the user's saved position. Null means no saved order, which makes
     * mergeUserOrderData return at once.
     */
    private HashMap<Long, Integer> mUserOrderedList;
    /**
     * Tab ids the user removed from the desktop; tabs listed here are marked addable (type 2)
     * during the merge.
     */
    private HashMap<Long, Integer> mAddableList;

    /**
     * Id given to the synthetic navigation management tab that getStanderModeData appends.
     */
    private static final long NAVI_EDIT_TAB_ID = 99999999L;

    private MainPageAllData() {
    }

    /**
     * 获取单例引用
     *
     * @return
     */
    public static MainPageAllData getInstance() {
        if (_instance == null) {
            synchronized (MainPageAllData.class) {
                if (_instance == null) {
                    _instance = new MainPageAllData();
                }
            }
        }
        return _instance;
    }

    /**
     * Rebuilds everything from the stored response; does nothing once originalData is null,
     * because setMainPageResponse returns on null.
     */
    public void resetMainPageResponse(Context context) {
        setMainPageResponse(context, originalData);
    }

    public void setMainPageResponse(Context context, final ResponseMainPage response) {
        // A null response leaves the previous data untouched.
        if (response == null) return;
        originalData = response;
        //reset fold header
        mFoldNaviHeader = null;
        mTabInfoList = MainPagerHelper.toTabInfoList(response.getTabLists(), response.isOfflineData());
        // The merge is given every usable tab, not only desktop ones, so tabs off the desktop can
        // still be marked addable.
        mergeUserOrderData(context, getUsableTabList(context, false));

        // A null defaultFold lets the fold strategy be consulted at most once in this build, and
        // only for groups not already in mTabGroupList.
        HashMap<Integer, FoldTabData> foldTabList = buildFoldTabList(context, null);
        adjustFoldTabList(foldTabList);

        // The old groups are cleared only after buildFoldTabList has read their expand flags.
        if (mTabGroupList != null)
            mTabGroupList.clear();
        mTabGroupList = foldTabList;
    }

    /**
     * 融合本地用户编辑的导航数据
     *
     * @param context
     */
    private void mergeUserOrderData(Context context, List<TabIndicatorInfo> usableTabList) {
        // Offline data never changes or rewrites the saved order.
        if (mUserOrderedList == null || usableTabList == null || isOfflineData()) return;
        // The array is sized so that every saved index fits. For example, 5 usable tabs and saved
        // indexes up to 7 give max(5, 8) = 8 slots.
        int maxOrderIndex = Math.max(usableTabList.size(), getMaxIndex(mUserOrderedList) + 1);
        TabIndicatorInfo[] tabs = new TabIndicatorInfo[maxOrderIndex];

        //根据用户编辑数据排序
        for (int index = 0; index <= usableTabList.size() - 1; index++) {
            TabIndicatorInfo tabInfo = usableTabList.get(index);
            //判断Tab是否在用户的编辑列表中；防止用户编辑之后,重置导致用户数据里面记录的个数大于接口返回
            Integer orderIndex = mUserOrderedList.get(tabInfo.mTabId);
            if (orderIndex != null && tabInfo.navMgmtInfo != null && orderIndex < maxOrderIndex) {
                MainPagerHelper.addItemAtIndex(tabs, tabInfo, orderIndex);
                //标注项目为已添加
                tabInfo.navMgmtInfo.addableChannelType = 1;
            }
        }

        // Second pass, for tabs without a saved index: tabs the user removed are marked addable
        // (type 2), and tabs on the desktop are placed using their position in usableTabList.
        for (int index = 0; index <= usableTabList.size() - 1; index++) {
            TabIndicatorInfo tabInfo = usableTabList.get(index);
            //不能根据orderIndex来判断，可能用户编辑数据会返回更多顺序索引
            Integer orderIndex = mUserOrderedList.get(tabInfo.mTabId);
            if (orderIndex == null && tabInfo.navMgmtInfo != null) {
                //未添加到桌面的图标判断是否是用户删除的，用户删除的也需要记录下
                boolean isAddAble = mAddableList != null && mAddableList.containsKey(tabInfo.mTabId);
                if (isAddAble) {
                    //标注项目为可添加
                    tabInfo.navMgmtInfo.addableChannelType = 2;
                }
                if (tabInfo.isOnDesktop()) {
                    MainPagerHelper.addItemAtIndex(tabs, tabInfo, index);
                }
            }
        }

        // Slots that no tab filled stay null and are dropped here, leaving the tabs in their
        // merged order.
        List<TabIndicatorInfo> reorderedList = HiCollectionUtils.transferArrayToList(tabs);
        reorderedList.removeAll(Collections.singleton(null));

        HashMap<Long, Integer> newUserOrderedList = MainPagerHelper.buildOrderData(reorderedList);
        //与记录在本地的数据比对,两者一致不需要重新写入本地
        LogUtil.i(TAG, "newUserOrderedList: " + newUserOrderedList);
        LogUtil.i(TAG, "mUserOrderedList: " + mUserOrderedList);
        // Only the sets of tab ids are compared, so the file is rewritten when an id is added or
        // dropped. saveUserOrderedList also replaces both in-memory maps.
        boolean hasChanged = !newUserOrderedList.keySet().equals(mUserOrderedList.keySet());
        if (hasChanged)
            saveUserOrderedList(context, newUserOrderedList);
    }

    /**
     * 获取当前hashMap中保存的最大索引
     *
     * @return
     */
    private int getMaxIndex(HashMap<Long, Integer> userOrderedList) {
        // A null map gives 0, and null values are skipped. Because the scan starts at 0, an empty
        // map and a map holding only index 0 both give 0; {a=2, b=5} gives 5.
        if (userOrderedList == null)
            return 0;
        int maxIndex = 0;
        for (Map.Entry<Long, Integer> item : userOrderedList.entrySet()) {
            if (item != null && item.getValue() != null && item.getValue() > maxIndex)
                maxIndex = item.getValue();
        }
        return maxIndex;
    }

    public MainPageUIData getCurUiData() {
        return mCurUiData;
    }

    /**
     * Set by the UI; the tab lookups consult it when asked to match only tabs in the current UI
     * data.
     */
    public void setCurUiData(MainPageUIData mCurUiData) {
        this.mCurUiData = mCurUiData;
    }

    /**
     * 调整折叠列表，移除不合格的数据
     *
     * @param foldTabList
     */
    private void adjustFoldTabList(HashMap<Integer, FoldTabData> foldTabList) {
        //清理不合法的数据,避免内存无效的记录占用内存,以及不影响主页滑动聚焦逻辑
        Iterator<Map.Entry<Integer, FoldTabData>> it = foldTabList.entrySet().iterator();
        // validFoldTab is run with the saved order before isValidFoldTab is read, so validity
        // depends on the user's order. Removal goes through the iterator, so the map can be
        // changed during the loop.
        while (it.hasNext()) {
            FoldTabData item = it.next().getValue();
            item.validFoldTab(mUserOrderedList);
            if (!item.isValidFoldTab())
                it.remove();
        }
    }

    /**
     * 根据临时收集的页签列表构造折叠页签列表
     */
    private HashMap<Integer, FoldTabData> buildFoldTabList(Context context, Boolean defaultFold) {
        HashMap<Integer, FoldTabData> foldTabList = new HashMap<>();
        // One pass in server order, so groups gather their tabs in display order.
        for (int i = 0; i < mTabInfoList.size(); i++) {
            TabIndicatorInfo tab = mTabInfoList.get(i);
            if (mFoldNaviHeader == null && tab.isFoldNavi())
                mFoldNaviHeader = tab;
            //附属于某个组的项目不能作为独立的项目参与计算
            FoldTabData foldTabData = foldTabList.get(tab.groupType);
            // A tab joins the group already created for its groupType when isSameGroup accepts it.
            if (foldTabData != null && foldTabData.isSameGroup(tab))
                foldTabData.addItem(tab);
            // Each fold tab with a positive groupType starts a new group with itself as the first
            // item, replacing any entry for that type in the map.
            if (tab.isFoldNavi() && tab.groupType > 0) {
                FoldTabData newFoldData = new FoldTabData();
                newFoldData.navGroupType = tab.groupType;
                newFoldData.addItem(tab);
                //沿用原有折叠数据的展开状态
                FoldTabData oldTabData = mTabGroupList.get(tab.groupType);
                LogUtil.i(TAG, "oldTabData = ", oldTabData);
                if (oldTabData != null) {
                    newFoldData.expand = oldTabData.expand;
                } else {
                    //默认状态只会执行一次
                    if (defaultFold == null) {
                        defaultFold = FoldTabData.checkFoldStrategy(context, mFoldNaviHeader);
                        LogUtil.i(TAG, "mDefaultFold = ", defaultFold);
                        if (defaultFold)
                            FoldTabData.resetFoldStrategyTime(context, mFoldNaviHeader);
                        else
                            FoldTabData.setExpanded(context);
                    }
                    // For example, defaultFold true gives expand false, so the new group starts
                    // folded.
                    newFoldData.expand = !defaultFold;
                }
                foldTabList.put(tab.groupType, newFoldData);
            }
        }
        return foldTabList;
    }

    /**
     * 重置方法
     */
    public void resetFoldData(Context context) {
        //触发拉取数据,需要重置这个标志
        LogUtil.i(TAG, "resetFoldData");
        // With originalData cleared, resetMainPageResponse does nothing until a new response
        // arrives. With the groups cleared, the next build consults the fold strategy again for
        // every group.
        originalData = null;
        mTabGroupList.clear();
    }

    /**
     * 页签聚焦时候更新页签状态，主要是为UI使用
     * 状态发生变化时候返回true告知UI刷新
     *
     * @param context
     */
    public boolean updateFoldGroupTabStatusOnFocus(Context context, TabIndicatorInfo viewTabInfo) {
        // Every group is visited, and hasChanged collects any change to its expand or focus flag
        // so the UI knows whether to redraw.
        boolean hasChanged = false;
        Map<Integer, FoldTabData> tabGroupData = getInstance().getGroupList();
        if (HiCollectionUtils.isNotEmpty(tabGroupData))
            for (Map.Entry<Integer, FoldTabData> item : tabGroupData.entrySet()) {
                FoldTabData tabData = item.getValue();
                // The group holding the focused tab becomes expanded and focused the first time
                // focus enters it, and expandedChanged on the tab tells the UI so. A null
                // viewTabInfo sends every group to the other branch.
                if (viewTabInfo != null && tabData.contained(viewTabInfo)) {
                    // For example, a group that is collapsed and unfocused gives true here, and
                    // both of its flags are then set to true.
                    hasChanged |= (!tabData.expand || !tabData.isFocused);
                    if (!tabData.isFocused) {
                        FoldTabData.setExpanded(context);
                        tabData.expand = true;
                        tabData.isFocused = true;
                        viewTabInfo.expandedChanged = true;
                    } else
                        viewTabInfo.expandedChanged = false;
                } else {
                    // Groups that do not hold the focused tab lose focus, and a change is reported
                    // if they were expanded or focused. Their expand flag is not changed here.
                    hasChanged |= (tabData.expand || tabData.isFocused);
                    tabData.isFocused = false;
                }
            }
        return hasChanged;
    }

    /**
     * Returns null when no group has this type, including after resetFoldData or release.
     */
    public FoldTabData getGroupListByType(int type) {
        return mTabGroupList.get(type);
    }

    /**
     * 获取分组数据
     */
    public HashMap<Integer, FoldTabData> getGroupList() {
        return mTabGroupList;
    }

    public List<TabIndicatorInfo> getTabList() {
        return mTabInfoList;
    }

    /**
     * Returns the field itself, so changes made by callers change this shared state.
     */
    public HashMap<Long, Integer> getUserOrderedList() {
        return mUserOrderedList;
    }

    public ResponseMainPage getOriginalData() {
        return originalData;
    }

    public SystemParams getSystemParams() {
        return originalData != null ? originalData.getSystemParams() : null;
    }

    /**
     * 保存用户排序好的TabId和相应的序号数据
     *
     * @param userOrderedList
     */
    public void saveUserOrderedList(Context context, final HashMap<Long, Integer> userOrderedList) {
        // The in-memory order takes effect at once. The file write runs on the thread pool and
        // reads the fields when it runs, so it writes whatever values they hold at that moment.
        this.mUserOrderedList = userOrderedList;
        // The addable map is rebuilt from the tabs that are addable now.
        mAddableList = MainPagerHelper.buildOrderData(getAddAbleList(context));
        ThreadPoolUtil.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                saveUserOrderData();
            }
        });
    }

    /**
     * 获取桌面可添加项目 (即隐藏，又不在桌面的)
     *
     * @param context
     * @return
     */
    public List<TabIndicatorInfo> getAddAbleList(Context context) {
        // Returns null when there are no tabs, and otherwise a new list, which may be empty. Tabs
        // hidden by filterItemInStdMode are never included.
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            List<TabIndicatorInfo> addAbleList = new ArrayList<>();
            for (TabIndicatorInfo tabIndicatorInfo : mTabInfoList) {
                //标准版不支持的项目 隐藏项目直接跳过
                if (filterItemInStdMode(context, tabIndicatorInfo))
                    continue;
                if (tabIndicatorInfo.isAddableItem())
                    addAbleList.add(tabIndicatorInfo);
            }
            return addAbleList;
        } else return null;
    }

    /**
     * 根据当前的服务器模式，获取当前的MainPageUIData
     *
     * @param context
     * @return
     */
    public MainPageUIData getCurModeData(Context context) {
        // Mode 5 shows only the "edu" tab and mode 2 only the "terse" tab; any other mode gets the
        // standard list with the user's order and the edit entry. The first two can still return
        // null when that tab is absent.
        int mode = ModeServerHelper.getMode();
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            if (mode == 5) {
                return getModeData("edu");
            } else if (mode == 2) {
                return getModeData("terse");
            } else
                return getStanderModeData(context, true, true);
        } else
            return null;
    }

    /**
     * 获取统一的折叠导航头，方便统一查询处理
     *
     * @return
     */
    public TabIndicatorInfo getFoldNaviHeader() {
        return mFoldNaviHeader;
    }

    /**
     * Returns the first match in server order. TextUtils.equals treats two nulls as equal, so a
     * null name matches a tab whose type name is null.
     */
    public TabIndicatorInfo findTabByName(String tabName) {
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            for (int i = 0; i < mTabInfoList.size(); i++) {
                if (TextUtils.equals(mTabInfoList.get(i).mTabTypeName, tabName)) {
                    return mTabInfoList.get(i);
                }
            }
        }
        return null;
    }

    /**
     * 根据页签id或typeName匹配页签
     *
     * @param tabId
     * @return
     */
    public TabIndicatorInfo findTabByTabIdOrTypeName(Long tabId, String typeName, boolean onlyInUIData) {
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            for (int i = 0; i < mTabInfoList.size(); i++) {
                TabIndicatorInfo tab = mTabInfoList.get(i);
                // A tab matches by id or, when typeName is given, by type name.
                if (tab.mTabId == tabId || (typeName != null && TextUtils.equals(tab.mTabTypeName, typeName))) {
                    // When only UI data counts, a match outside mCurUiData does not stop the loop,
                    // so a later match can still be returned.
                    if (!onlyInUIData)
                        return tab;
                    else if (mCurUiData != null && mCurUiData.containsTab(tab))
                        return tab;
                }
            }
        }
        return null;
    }

    /**
     * vip根据vipId查找页签
     *
     * @param vipId
     * @param onlyInUIData
     * @return
     */
    public TabIndicatorInfo findTabByVipId(String vipId, boolean onlyInUIData) {
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            for (int i = 0; i < mTabInfoList.size(); i++) {
                TabIndicatorInfo tab = mTabInfoList.get(i);
                // Null entries are skipped; as above, a match outside the current UI data lets the
                // search go on.
                boolean isEqual = tab != null && tab.containsVipId(vipId);
                if (isEqual) {
                    if (!onlyInUIData)
                        return tab;
                    else if (mCurUiData != null && mCurUiData.containsTab(tab))
                        return tab;
                }
            }
        }
        return null;
    }

    /**
     * 获取标准模式下的TabInfo
     */
    public TabIndicatorInfo getStandardTabInfo(Context context, String tabTypeName) {
        if (HiCollectionUtils.isNotEmpty(mTabInfoList)) {
            for (int i = 0; i < mTabInfoList.size(); i++) {
                TabIndicatorInfo tab = mTabInfoList.get(i);
                if (TextUtils.equals(tab.mTabTypeName, tabTypeName)) {
                    // Only the first tab with this type name is checked; if it is unsupported,
                    // null is returned without searching further.
                    return isItemSupport(context, tab) ? tab : null;
                }
            }
        }
        return null;
    }

    /**
     * 获取特定符定模式数据
     *
     * @param mode
     * @return
     */
    private MainPageUIData getModeData(String mode) {
        // Returns at most one tab, at index 0, or null when no tab has that type name.
        if (mTabInfoList == null) {
            return null;
        }
        ArrayList<TabIndicatorInfo> tabs = new ArrayList<TabIndicatorInfo>();
        HashMap<String, Integer> indicates = new HashMap<String, Integer>();
        for (TabIndicatorInfo data : mTabInfoList) {
            if (mode.equals(data.mTabTypeName)) {
                indicates.put(data.mTabTypeName, tabs.size());
                tabs.add(data);
                break;
            }
        }
        if (tabs.size() == 0) {
            return null;
        } else {
            return new MainPageUIData(tabs, indicates, isCacheData(), isOfflineData());
        }
    }

    /**
     * 获取原始数据页签列表
     *
     * @param context
     * @param standardMode 标准模式，只保留在桌面的项目
     * @return
     */
    public List<TabIndicatorInfo> getUsableTabList(Context context, boolean standardMode) {
        // Builds a new list on each call, but the tab objects are shared with mTabInfoList, so
        // changing them changes the stored tabs.
        if (mTabInfoList == null) {
            return null;
        }
        List<TabIndicatorInfo> resultList = new ArrayList<>();
        Iterator<TabIndicatorInfo> tabInfoIterator = mTabInfoList.iterator();
        while (tabInfoIterator.hasNext()) {
            TabIndicatorInfo tabIndicatorInfo = tabInfoIterator.next();
            if (!filterItemInStdMode(context, tabIndicatorInfo)) {
                // Standard mode also drops tabs that are not on the desktop.
                if (standardMode) {
                    if (tabIndicatorInfo.isOnDesktop())
                        resultList.add(tabIndicatorInfo);
                } else
                    resultList.add(tabIndicatorInfo);
            }
        }
        return resultList;
    }

    /**
     * 获取标准模式数据，包含在这之外的特殊需求
     *
     * @return
     */
    public MainPageUIData getStanderModeData(Context context, boolean useUserOrder, boolean addEditEntryTab) {
        if (mTabInfoList == null) {
            return null;
        }
        List<TabIndicatorInfo> resultList;
        // With useUserOrder, all usable tabs are reordered by the saved map; without it, the
        // desktop tabs keep server order.
        if (useUserOrder)
            resultList = MainPagerHelper.reorderDataList(getUsableTabList(context, false), mUserOrderedList);
        else
            //排除 不在桌面的项目
            resultList = getUsableTabList(context, true);

        // The edit entry is appended last, and only when the response's entrance info sets
        // displayAddNavEntry to 1.
        if (addEditEntryTab && originalData != null &&
                originalData.getSystemParams() != null && originalData.getSystemParams().getNavMgmtEntranceInfo() != null) {
            NavMgmtEntranceInfo naviEntranceInfo = originalData.getSystemParams().getNavMgmtEntranceInfo();

            if (naviEntranceInfo.displayAddNavEntry == 1) {
                //添加导航管理页
                TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo();
                tabIndicatorInfo.mTabId = NAVI_EDIT_TAB_ID;
                tabIndicatorInfo.editIcon = naviEntranceInfo.addNavEntyIcon;
                // If the server sends no title, the label falls back to "导航管理".
                tabIndicatorInfo.mLabel = TextUtils.isEmpty(naviEntranceInfo.addNavEntryTitle) ? "导航管理" : naviEntranceInfo.addNavEntryTitle;
                tabIndicatorInfo.isEditNavi = true;
                // 0xffffffff is opaque white in ARGB.
                tabIndicatorInfo.titleFocusLeftColor = 0xffffffff;
                tabIndicatorInfo.titleFocusRightColor = 0xffffffff;
                resultList.add(tabIndicatorInfo);
            }
        }
        if (HiCollectionUtils.isNotEmpty(resultList)) {
            // Maps each type name to its position. If two tabs share a name, the later position
            // wins.
            HashMap<String, Integer> indicates = new HashMap<String, Integer>();
            for (int i = 0; i < resultList.size(); i++) {
                TabIndicatorInfo tabInfo = resultList.get(i);
                indicates.put(tabInfo.mTabTypeName, i);
            }
            return new MainPageUIData(resultList, indicates, isCacheData(), isOfflineData());
        } else {
            return null;
        }
    }

    /**
     * @param tabId 页签id
     * @return 只包含匹配页签的数据
     */
    public MainPageUIData getTabSubject(Context context, long tabId) {
        // Unlike getModeData, this returns a MainPageUIData even when no tab matches, with empty
        // lists.
        if (mTabInfoList == null) {
            return null;
        }
        ArrayList<TabIndicatorInfo> tabs = new ArrayList<TabIndicatorInfo>();
        HashMap<String, Integer> indicates = new HashMap<String, Integer>();
        for (TabIndicatorInfo data : mTabInfoList) {
            if (tabId == data.mTabId) {
                indicates.put(data.mTabTypeName, tabs.size());
                tabs.add(data);
                break;
            }
        }
        return new MainPageUIData(tabs, indicates, isCacheData(), isOfflineData());
    }

    public MainPageUIData getTabSubject(Context context, String tabMode) {
        if (mTabInfoList == null) {
            return null;
        }
        ArrayList<TabIndicatorInfo> tabs = new ArrayList<TabIndicatorInfo>();
        HashMap<String, Integer> indicates = new HashMap<String, Integer>();
        for (TabIndicatorInfo data : mTabInfoList) {
            // tabMode must not be null, because equals is called on it.
            if (tabMode.equals(data.mTabTypeName)) {
                indicates.put(data.mTabTypeName, tabs.size());
                tabs.add(data);
                break;
            }
        }
        return new MainPageUIData(tabs, indicates, isCacheData(), isOfflineData());
    }

    /**
     * 判断项目是否支持，不支持的项目返回false
     */
    private boolean isItemSupport(Context context, TabIndicatorInfo tabInfo) {
        //裁剪spintv部分
        boolean excludeSpintv = TextUtils.equals("spintv", tabInfo.mTabTypeName);
        // Any tab named "spintv", or whose name starts with "edubox", is never supported.
        if (excludeSpintv) {
            return false;
        }

        boolean excludeEdubox = !TextUtils.isEmpty(tabInfo.mTabTypeName) && tabInfo.mTabTypeName.startsWith("edubox");
        if (excludeEdubox) {
            return false;
        }
        // Fitness tabs are shown only on the fitness version.
        if ("fitness".equals(tabInfo.mTabTypeName) && !GlobalConstant.isFitnessVersion(context)) {
            return false;
        }

        // The "hc" tab needs the stored value "hisingpermission" to equal 1; the default of 0
        // hides it.
        if (TextUtils.equals("hc", tabInfo.mTabTypeName)) {
            int persistHisingVal = BusinessUtil.getMainSharedPrefsInt(context, "hisingpermission", 0);
            return persistHisingVal == 1;
        }

        return true;
    }

    /**
     * Returns false when there is no response.
     */
    public boolean isOfflineData() {
        if (originalData != null)
            return originalData.isOfflineData();
        return false;
    }

    public boolean isCacheData() {
        if (originalData != null)
            return originalData.isCacheData();
        return false;
    }

    /**
     * Clears more than resetFoldData does, also dropping the tab list and the current UI data, but
     * keeps the saved order maps.
     */
    public void release() {
        originalData = null;
        mTabInfoList = null;
        if (mTabGroupList != null)
            mTabGroupList.clear();
        mFoldNaviHeader = null;
        mCurUiData = null;
    }

    public void readUserOrderData() {
        try {
            DebugUtil.begin("readUserOrderData");
            // A read error is logged and leaves both maps as they were; a null result also keeps
            // them. end() runs in finally to pair with begin().
            UserOrderData orderData = FileProcess.readObjectFromFile(getCacheFilePath(CONST_USER_ORDER_DATA), UserOrderData.class);

            if (orderData != null) {
                mUserOrderedList = orderData.userOrders;
                mAddableList = orderData.userAddAbleList;
                LogUtil.d(TAG, "readUserOrderData", mUserOrderedList, mAddableList);
            }
        } catch (JuPlatException e) {
            LogUtil.d(TAG, e);
        } finally {
            DebugUtil.end();
        }
    }

    private void saveUserOrderData() {
        // With no order in memory the file is deleted; otherwise both maps are written together as
        // one object.
        if (mUserOrderedList != null)
            try {
                DebugUtil.begin("saveUserOrderData");

                LogUtil.d(TAG, "saveUserOrderData", mUserOrderedList, mAddableList);
                UserOrderData navSortData = new UserOrderData(mUserOrderedList);
                navSortData.userAddAbleList = mAddableList;
                FileProcess.saveObjectToFile(navSortData, getCacheFilePath(CONST_USER_ORDER_DATA));
            } catch (JuPlatException e1) {
                LogUtil.d(TAG, e1);
            } finally {
                DebugUtil.end();
            }
        else
            FileProcess.deleteFile(getCacheFilePath(CONST_USER_ORDER_DATA));
    }

    private String getCacheFilePath(String cachFileName) {
        // The path is the application cache directory, then "/data/", then the file name.
        return HomePageApiImp.getsEnvHolder().getComponentContext().getApplication().getCacheDir() + "/data/" + cachFileName;
    }

    /**
     * 标准模式下隐藏以下内容
     */
    private boolean filterItemInStdMode(Context context, TabIndicatorInfo item) {
        // Returns true when the tab is to be hidden. The checks are: unsupported, hidden, "terse",
        // "educ-english", a VIP zone tab whose zone the repository lacks, and finally type 116
        // when the business ad check fails.
        if (!isItemSupport(context, item))
            return true;
        if (item.isTabHide())
            return true;
        if (TextUtils.equals("terse", item.mTabTypeName)) {
            return true;
        }
        //直接隐藏英语页签
        if (TextUtils.equals("educ-english", item.mTabTypeName)) {
            return true;
        }
        //vip专区伪页签，专区不存在时不显示
        if (TextUtils.equals("vodMangoZone", item.mTabTypeName) && !VipZoneRepository.getInstance(context).contains("vodMangoZone")) {
            return true;
        }
        if (TextUtils.equals("vodWasuZone", item.mTabTypeName) && !VipZoneRepository.getInstance(context).contains("vodWasuZone")) {
            return true;
        }
        if (TextUtils.equals("vodMddZone", item.mTabTypeName) && !VipZoneRepository.getInstance(context).contains("vodMddZone")) {
            return true;
        }
        if (TextUtils.equals("vod4kZone", item.mTabTypeName) && !VipZoneRepository.getInstance(context).contains("vod4kZone")) {
            return true;
        }
        //根据配置决定是否显示该类型页签
        return 116L == item.mType && !AdDataUtils.isBusinessAdSupportGwpTab(context);
    }

    /**
     * 页签添加到桌面，对于隐藏的项目，放置到最后面
     */
    public void addTab2Desktop(TabIndicatorInfo indicatorInfo) {
        // Delegates with addLast set to true.
        addTab2Desktop(indicatorInfo, true);
    }

    /**
     * 页签添加到桌面，addLast为true时放置到最后面
     */
    public void addTab2Desktop(TabIndicatorInfo indicatorInfo, boolean addLast) {
        Application app = HomePageApiImp.getsEnvHolder().getComponentContext().getApplication();
        // A tab the user had removed (type 2) becomes added again (type 1) and is dropped from the
        // removed list.
        if (indicatorInfo.navMgmtInfo != null && indicatorInfo.navMgmtInfo.addableChannelType == 2) {
            indicatorInfo.navMgmtInfo.addableChannelType = 1;
            if (mAddableList != null)
                mAddableList.remove(indicatorInfo.mTabId);
        }
        List<TabIndicatorInfo> tabList = getUsableTabList(app, false);
        // Moving the tab to the end gives it the last list position, which the merge uses for tabs
        // without a saved index.
        if (addLast) {
            tabList.remove(indicatorInfo);
            tabList.add(indicatorInfo);
        }
        // An empty map stops the merge from returning early when no order has been saved yet.
        if (mUserOrderedList == null)
            mUserOrderedList = new HashMap<>();
        mergeUserOrderData(app, tabList);
        // The fold groups are rebuilt after the merge, as in setMainPageResponse, so their
        // validity reflects the new order.
        HashMap<Integer, FoldTabData> foldTabList = buildFoldTabList(app, null);
        adjustFoldTabList(foldTabList);
        if (mTabGroupList != null)
            mTabGroupList.clear();
        mTabGroupList = foldTabList;
    }
}
