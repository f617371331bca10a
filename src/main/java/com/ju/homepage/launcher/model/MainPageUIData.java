/*
 * Holds the home page's navigation tab list with a caller-supplied name-to-index map, and answers
 * which tabs to show, which to page through and which to open first. The constructor stores both
 * and then runs buildTabIndex, which writes a pager position into each tab object, so the shared
 * tab objects are changed in place. The default tab depends on ModeServerHelper: some modes look
 * up a tab by name in the map, and the rest search the list by tab id and then by the default
 * flag.
 */
package com.ju.homepage.launcher.model;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.util.HiCollectionUtils;
import com.ju.homepage.util.HiConvert;
import com.ju.homepage.util.ModeServerHelper;
import com.ju.lib.utils.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainPageUIData {

    private static final String TAG = MainPageUIData.class.getName();

    private final List<TabIndicatorInfo> mAllTabInfo;
    /**
     * Values come from the caller and getTabIndexByName returns them unchanged, so they use
     * whatever numbering the caller chose.
     */
    private final HashMap<String, Integer> mapName2Index;

    private final boolean isCacheData;
    private final boolean isOffLine;

    MainPageUIData(List<TabIndicatorInfo> tabIndicatorInfos, HashMap<String, Integer> mapTabName2Index, boolean isCacheData, boolean isOfflineData) {
        this.mAllTabInfo = tabIndicatorInfos;
        this.mapName2Index = mapTabName2Index;
        this.isCacheData = isCacheData;
        this.isOffLine = isOfflineData;
        buildTabIndex();
    }

    public List<TabIndicatorInfo> getAllNaviTabs() {
        return mAllTabInfo;
    }

    /**
     * Builds a new list on each call, so callers may change it without touching mAllTabInfo.
     */
    public List<TabIndicatorInfo> getAllNaviTabsExceptNaviEdit() {
        if (mAllTabInfo != null) {
            ArrayList<TabIndicatorInfo> tabs = new ArrayList<>();
            for (int index = 0; index < mAllTabInfo.size(); index++) {
                TabIndicatorInfo tabInfo = mAllTabInfo.get(index);
                if (!tabInfo.isEditNavi()) {
                    tabs.add(tabInfo);
                }
            }
            return tabs;
        } else {
            return null;
        }
    }

    public ArrayList<TabIndicatorInfo> getAllPagerTabs() {
        if (mAllTabInfo != null) {
            ArrayList<TabIndicatorInfo> tabs = new ArrayList<>();
            for (int index = 0; index < mAllTabInfo.size(); index++) {
                TabIndicatorInfo tabInfo = mAllTabInfo.get(index);
                if (!tabInfo.isEditNavi() && tabInfo.isFocusable()) {
                    tabs.add(tabInfo);
                }
            }
            return tabs;
        } else {
            return null;
        }
    }

    /**
     * Each tab's tabIndex becomes the count of focusable tabs before it, so an unfocusable tab
     * shares the index of the next focusable one. For focusable, unfocusable, focusable the
     * indices are 0, 1, 1. Null entries are skipped and not counted.
     */
    public void buildTabIndex() {
        if (mAllTabInfo != null) {
            int nIndex = 0;
            for (int index = 0; index < mAllTabInfo.size(); index++) {
                TabIndicatorInfo tabInfo = mAllTabInfo.get(index);
                if (tabInfo != null) {
                    tabInfo.tabIndex = nIndex;
                    if (tabInfo.isFocusable())
                        nIndex++;
                }
            }
        }
    }

    public TabIndicatorInfo getDefaultTab() {
        if (HiCollectionUtils.isNotEmpty(mAllTabInfo)) {
            for (int i = 0; i < mAllTabInfo.size(); i++) {
                TabIndicatorInfo temp = mAllTabInfo.get(i);
                if (temp.isDefaultTab()) {
                    return temp;
                }
            }
        }
        return null;
    }

    /**
     * The index is a position in the full list, edit and unfocusable tabs included, not a tabIndex
     * value.
     */
    public TabIndicatorInfo getTabInfoByINdex(int index) {
        if (index >= 0 && index < mAllTabInfo.size()) {
            return mAllTabInfo.get(index);
        }
        return null;
    }

    public int getTabIndexByName(String name) {
        if (mapName2Index.containsKey(name)) {
            return HiConvert.toInt(mapName2Index.get(name));
        }
        return -1;
    }

    public int getKidsIndex() {
        // Only kids mode with sub-mode 2 uses "educ-english"; every other case, non-kids modes
        // included, falls to "educ".
        if (ModeServerHelper.isKidsMode() && ModeServerHelper.getSubMode() == 2) {
            return getTabIndexByName("educ-english");
        }
        return getTabIndexByName("educ");
    }

    public int getDefaultIndex(long defaultTabId) {
        int mode = ModeServerHelper.getMode();
        if (mode == 1) {
            return getKidsIndex();
        } else if (mode == 5) {
            return getTabIndexByName("edu");
        } else if (mode == 2) {
            return getTabIndexByName("terse");
        } else {
            return findStanderDefaultItemIndex(defaultTabId);
        }
    }

    /**
     * Returns a list position, and an id match beats the default flag: for ids 10, 20, 30 and
     * defaultTabId 20 it returns 1 even if tab 0 is flagged default. With no match or an empty
     * list it logs and returns 0.
     */
    private int findStanderDefaultItemIndex(long defaultTabId) {
        int stanIndex = 0;
        if (HiCollectionUtils.isNotEmpty(mAllTabInfo)) {
            for (int i = 0; i < mAllTabInfo.size(); i++) {
                if (mAllTabInfo.get(i).mTabId == defaultTabId) {
                    return i;
                }
            }
            for (int j = 0; j < mAllTabInfo.size(); j++) {
                TabIndicatorInfo temp = mAllTabInfo.get(j);
                if (temp.isDefaultTab()) {
                    return j;
                }
            }
        }
        LogUtil.i(TAG, "can not find default tab");
        return stanIndex;
    }

    public boolean isOffLine() {
        return isOffLine;
    }

    public boolean isOk() {
        return HiCollectionUtils.isNotEmpty(mAllTabInfo);
    }

    public boolean containsTab(TabIndicatorInfo tabInfo) {
        return mAllTabInfo != null && mAllTabInfo.contains(tabInfo);
    }
}
