/*
 * Turns server tab data into the launcher's navigation tab models and provides static helpers that
 * work on lists of those models. toTabInfoList builds the TabIndicatorInfo list. The preload
 * methods warm the image cache and request per-tab background ads, writing the ad result back into
 * each tab. buildOrderData and reorderDataList work as a pair: the first records a
 * tab-id-to-position map from one list, and the second rearranges another list into that order.
 * The remaining helpers look tabs up by mTabId, match categories, and convert tabs into
 * navigation-bar items or HomePageTabInfo.
 */
package com.ju.homepage.launcher.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ju.device.ability.DeviceAbility;
import com.ju.homepage.entity.HomePageTabInfo;
import com.ju.homepage.launcher.ILauncherContract;
import com.ju.homepage.launcher.contentview.indicator.JuTabBean;
import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.util.HandlerHelper;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.lib.adhelper.admanager.AdHelper;
import com.ju.lib.adhelper.admanager.IAdHelper;
import com.ju.lib.adhelper.admanager.bean.AdContentInfo;
import com.ju.lib.adhelper.admanager.bean.AdContentRequestParam;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.showbean.TabShowBean;
import com.ju.middleware.helper.DevicePerformanceAdjust;
import com.ju.view.navibar.data.IJuNaviItemData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MainPagerHelper {
    private static final String TAG = "MainPagerHelper";

    /**
     * 把任务数据类型转化成任务显示类型数据
     *
     * @param tabShowBeans 获取到的任务数据
     * @return 任务显示类型
     */
    public static ArrayList<TabIndicatorInfo> toTabInfoList(TabShowBean[] tabShowBeans, boolean isAdItem) {
        if (tabShowBeans == null || tabShowBeans.length == 0) {
            return new ArrayList<>();
        }
        ArrayList<TabIndicatorInfo> result = new ArrayList<>();
        for (int i = 0; i < tabShowBeans.length; ++i) {
            if (TextUtils.isEmpty(tabShowBeans[i].getTabName())) {
                continue;
            }

            TabIndicatorInfo tabIndicatorInfo = new TabIndicatorInfo(
                    tabShowBeans[i].getTabName(), tabShowBeans[i].getTabType(),
                    tabShowBeans[i].getTabId(), tabShowBeans[i].getAdPosId(),
                    tabShowBeans[i].getAdPosBgId(), tabShowBeans[i].getTabTypeName(),
                    tabShowBeans[i].getContentBackground(), tabShowBeans[i].getBgColor(),
                    tabShowBeans[i].getChanBackImage(), tabShowBeans[i].getChanDefaultBackImage(),
                    tabShowBeans[i].getAdPosFloatId(),isAdItem);
            tabIndicatorInfo.mHasLeftBar = tabShowBeans[i].getSideBarVisible();
            tabIndicatorInfo.mPicUrl = tabShowBeans[i].getTabPic();
            tabIndicatorInfo.mIndex = tabShowBeans[i].getIndex();
            tabIndicatorInfo.mNaviHeaderImage = tabShowBeans[i].getNaviHeaderImage();
            tabIndicatorInfo.mNaviHeaderColour = tabShowBeans[i].getNaviHeaderColour();
            tabIndicatorInfo.mUnFocusUrl = tabShowBeans[i].getUnFocusBgUrl();
            tabIndicatorInfo.mSelectUrl = tabShowBeans[i].getSelectBgUrl();
            // The group type comes from the server as a string and is parsed as a long, then
            // narrowed to int.
            tabIndicatorInfo.groupType = (int) HiConvert.string2Long(tabShowBeans[i].getGroupType());
            int titleColorSwitch = tabShowBeans[i].getTitleColorSwitch();
            // Only a switch value of exactly 1 enables custom focus colours. Colours that fail to
            // parse fall back to opaque white. Any other switch value forces white colours and a
            // focus text style of 0.
            if (1 == titleColorSwitch) {
                tabIndicatorInfo.titleFocusLeftColor = HiConvert.color(tabShowBeans[i].getFocusColorLeft(), 0xFFFFFFFF);
                tabIndicatorInfo.titleFocusRightColor = HiConvert.color(tabShowBeans[i].getFocusColorRight(), 0xFFFFFFFF);
                tabIndicatorInfo.titleColorForFocus = HiConvert.String2Int(tabShowBeans[i].getNaviTextStyle(), 0);
            } else {
                tabIndicatorInfo.titleFocusLeftColor = 0xFFFFFFFF;
                tabIndicatorInfo.titleFocusRightColor = 0XFFFFFFFF;
                tabIndicatorInfo.titleColorForFocus = 0;
            }

            tabIndicatorInfo.navigationIcon = tabShowBeans[i].getNavigationIcon();
            tabIndicatorInfo.upVipMarketing = tabShowBeans[i].getUpVipMarketing();
            tabIndicatorInfo.foldNavigation = tabShowBeans[i].getFoldNavigation();
            tabIndicatorInfo.titleColorSwitch = tabShowBeans[i].getTitleColorSwitch();
            tabIndicatorInfo.width = tabShowBeans[i].getWidth();
            tabIndicatorInfo.auditFlag = tabShowBeans[i].getAuditFlag();
            // Only a default value of 1 marks the tab as default; any other value leaves it
            // non-default.
            tabIndicatorInfo.setDefaultTab(tabShowBeans[i].getDefaultValue() == 1);
            tabIndicatorInfo.setStaticLimitBreakNaviConfig(tabShowBeans[i].getStaticLimitBreakNaviConfig());
            tabIndicatorInfo.secondBackImage = tabShowBeans[i].getSecondBackImage();
            tabIndicatorInfo.setNavMgmt(tabShowBeans[i].getNavMgmtInfo());
            tabIndicatorInfo.jumpInfo = tabShowBeans[i].getJumpInfo();
            tabIndicatorInfo.showTab = tabShowBeans[i].gatShowTab();
            tabIndicatorInfo.mTabShowBean = tabShowBeans[i];
            // tabIndex is the position in the source array, not in the result. If entry 0 is
            // skipped for an empty name, the first result item has tabIndex 1.
            tabIndicatorInfo.tabIndex = i;
            result.add(tabIndicatorInfo);
        }
        return result;
    }

    /**
     * Inserts into a fixed-size array by shifting later slots right by one. The last slot's
     * content is pushed out. The index must be within the array bounds.
     */
    public static void addItemAtIndex(TabIndicatorInfo[] arr, TabIndicatorInfo item, int index) {
        // An empty slot is filled in place without shifting. For example, with [A, null, null] and
        // index 1, the result is [A, item, null]. With [A, B, C] and index 1, it becomes [A, item,
        // B] and C is gone.
        if (arr[index] != null) {
            System.arraycopy(arr, index, arr, index + 1, arr.length - index - 1);
        }
        arr[index] = item;
    }

    public static void printTabList(String tag, List<TabIndicatorInfo> tabList) {
        if (HiCollectionUtils.isNotEmpty(tabList)) {
            for (int i = 0; i < tabList.size(); i++) {
                LogUtil.i(tag, tabList.get(i));
            }
        }
    }


    /**
     * 预加载导航列表图片
     *
     * @param tabs 列表
     */
    public static void preloadPic(final Context context, final List<TabIndicatorInfo> tabs) {
        if (HiCollectionUtils.isNotEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); ++i) {
                final TabIndicatorInfo info = tabs.get(i);
                HandlerHelper.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.preloadPicture(context, info.mPicUrl, 0);
                        GlideUtils.preloadPicture(context, info.mSelectUrl, 0);
                        GlideUtils.preloadPicture(context, info.mUnFocusUrl, 0);
                    }
                });
            }
        }
    }

    /**
     * 预加载全背景广告内容
     */
    public static void preloadAdBackground(final Context context, final List<TabIndicatorInfo> tabs, final ILauncherContract.ILauncherView launcherView) {
        // Low-memory devices skip background ads entirely, so these tabs keep no mAdContentInfoBg
        // from this call.
        if (DeviceAbility.INFO.isLowMemoryConfiguration()
                || DevicePerformanceAdjust.isLowMemoryDevice()) {
            LogUtil.w(TAG, "preloadAdBackground() is low memory, so do not request background ad");
            return;
        }
        if (HiCollectionUtils.isNotEmpty(tabs)) {
            for (int i = 0; i < tabs.size(); ++i) {
                final TabIndicatorInfo info = tabs.get(i);
                // Only tabs with a background ad position id get a request. The "ad_tab" code with
                // code type 4 selects the tab background ad for that position.
                if (!TextUtils.isEmpty(info.mAdPosBgId)) {
                    LogUtil.i(TAG, "preloadAdBackground()", info.mAdPosBgId);
                    AdContentRequestParam param = new AdContentRequestParam();
                    param.setAdCode("ad_tab");
                    param.setObjectId(info.mAdPosBgId);
                    param.setCodeType(4);
                    AdHelper.getInstance(context).getAdContent(param, new IAdHelper.OnLoadingListener() {
                        @Override
                        public void onResourceReady(AdContentInfo mAdContentInfoBg) {
                            info.mAdContentInfoBg = mAdContentInfoBg;
                            if (launcherView != null) {
                                launcherView.onTabAdLoaded(info);
                            }
                        }

                        @Override
                        public void onLoadFailed() {
                            LogUtil.i(TAG, "preloadAdBackground() failed", info.mAdPosBgId);

                        }
                    });
                }
            }
        }
    }


    /**
     * naviList must be non-null. Besides building one JuTabBean per tab in the same order, this
     * copies each bean's left icon back onto its source tab, which changes the input objects.
     */
    public static List<IJuNaviItemData> convertAllData(Context context, List<TabIndicatorInfo> naviList) {
        List<IJuNaviItemData> tempList = new ArrayList<>();
        for (int i = 0; i < naviList.size(); i++) {
            TabIndicatorInfo tabInfo = naviList.get(i);
            JuTabBean juTabInfo = new JuTabBean(tabInfo);
            tabInfo.mLeftIconUrl = juTabInfo.mLeftIcon;
            tempList.add(juTabInfo);
        }
        return tempList;
    }

    /**
     * Addable "add" items are always excluded from the result. With an empty order map, the other
     * tabs keep their original positions. With a map, each tab goes to its mapped slot. Tabs with
     * no entry or an out-of-range slot are dropped, and a later tab mapped to the same slot
     * overwrites an earlier one. Example: ids [1, 2, 3] with map {3→0, 1→1} give [tab3, tab1,
     * null], which becomes [tab3, tab1].
     */
    public static List<TabIndicatorInfo> reorderDataList(List<TabIndicatorInfo> dataList, HashMap<Long, Integer> orderMap) {
        if (HiCollectionUtils.isNotEmpty(dataList)) {
            int dataSize = dataList.size();
            TabIndicatorInfo[] result = new TabIndicatorInfo[dataSize];
            // 把数据放到排序指定的位置
            TabIndicatorInfo tabInfo = null;
            for (int i = 0; i < dataList.size(); i++) {
                tabInfo = dataList.get(i);
                if (tabInfo.isAddableItem()) {
                    // 添加按钮不纳入重排序数据
                    continue;
                }
                if (HiCollectionUtils.isNotEmpty(orderMap)) {
                    Integer target = orderMap.get(tabInfo.mTabId);
                    if (target != null && target >= 0 && target <= dataSize - 1) {
                        result[target] = tabInfo;
                    }
                } else {
                    result[i] = tabInfo;
                }
            }

            // The fixed array can contain gaps from dropped or excluded tabs. Removing every null
            // compacts those gaps while keeping the relative order.
            dataList = HiCollectionUtils.transferArrayToList(result);
            // 有可能有空闲位置，去掉排序数据顺序的空位
            dataList.removeAll(Collections.singleton(null));
        }
        return dataList;
    }


    /**
     * Maps each tab id to its position in the list, for use by reorderDataList. Null entries are
     * skipped but still take up an index. A repeated id keeps its last position. A null list gives
     * a null map, which reorderDataList treats as "keep original positions".
     */
    public static HashMap<Long, Integer> buildOrderData(List<TabIndicatorInfo> list) {
        if (list == null) {
            return null;
        }
        HashMap<Long, Integer> orderMap = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            TabIndicatorInfo tabInfo = list.get(i);
            if (tabInfo != null) {
                orderMap.put(tabInfo.mTabId, i);
            }
        }
        return orderMap;
    }


    /**
     * @return the index of the tab
     */
    public static int findTabIndexInfoById(List<TabIndicatorInfo> list, long tabId) {
        // Returns 0 both when the id is not found and when tabId is 0. A result of 0 therefore
        // also means the first tab.
        if (list != null && tabId != 0L) {
            int size = list.size();

            for (int i = 0; i < size; ++i) {
                if (list.get(i).mTabId == tabId) {
                    return i;
                }
            }
        }

        return 0;
    }

    /**
     * Copies the tab id, type name and desktop flag. The four "counter add navigation" fields are
     * filled only when the tab carries nav-management info; otherwise they keep HomePageTabInfo's
     * defaults.
     */
    public static HomePageTabInfo buildHomePageTabInfo(TabIndicatorInfo tabInfo) {
        HomePageTabInfo homePageTabInfo = new HomePageTabInfo();
        homePageTabInfo.tabId = tabInfo.mTabId;
        homePageTabInfo.typename = tabInfo.mTabTypeName;
        homePageTabInfo.isOnDesktop = tabInfo.isOnDesktop();

        if (tabInfo.navMgmtInfo != null) {
            homePageTabInfo.counterAddNavgationVipId = tabInfo.navMgmtInfo.counterAddNavgationVipId;
            homePageTabInfo.counterAddNavgationPicture = tabInfo.navMgmtInfo.counterAddNavgationPicture;
            homePageTabInfo.counterAddNavgationPictureFocused = tabInfo.navMgmtInfo.counterAddNavgationPictureFocused;
            homePageTabInfo.counterAddNavgationText = tabInfo.navMgmtInfo.counterAddNavgationText;
        }

        return homePageTabInfo;
    }

    /**
     * Membership is decided by mTabId alone, not by object identity. A null list is never a match.
     */
    public static boolean isTabInList(List<TabIndicatorInfo> list, TabIndicatorInfo tabInfo) {
        if (list == null) {
            return false;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mTabId == tabInfo.mTabId) {
                return true;
            }
        }
        return false;
    }


    /**
     * 二级分类匹配
     * Tab二级分类为空，比较Tab一级分类
     * 如果有二级分类，比较二级
     *
     * @param id       一级分类ID
     * @param category 二级分类
     * @return true：该请求匹配
     */
    public static boolean matchCategory(TabIndicatorInfo tabInfo, long id, List<Long> category) {
        // Tabs without second categories match on the primary category alone. A tab with second
        // categories never matches an empty category list.
        if (HiCollectionUtils.isNotEmpty(tabInfo.secondCategory)) {
            if (HiCollectionUtils.isNotEmpty(category)) {
                for (int i = 0; i < category.size(); i++) {
                    long cat = category.get(i);
                    // The first category the tab accepts decides the result: true only if the
                    // primary id also matches, with no further categories checked. Example: tab
                    // primary 5, request id 7, categories [a, b] where a matches gives false even
                    // if b also matches.
                    if (tabInfo.isMatchCategory2(cat)) {
                        if (tabInfo.primaryCategory == id) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
                return false;
            } else {
                return false;
            }
        } else {
            if (tabInfo.primaryCategory == id) {
                return true;
            } else {
                return false;
            }
        }
    }
}
