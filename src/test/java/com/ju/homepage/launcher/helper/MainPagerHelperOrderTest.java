package com.ju.homepage.launcher.helper;

import static org.junit.Assert.assertEquals;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Edit navigation: the order the user leaves in the editor is stored as tab id → position and applied to
 * the tabs the server sends next time.
 */
public class MainPagerHelperOrderTest {

    private static TabIndicatorInfo tab(long id) {
        TabIndicatorInfo info = new TabIndicatorInfo();
        info.mTabId = id;
        return info;
    }

    private static List<Long> ids(List<TabIndicatorInfo> tabs) {
        List<Long> ids = new ArrayList<>();
        for (TabIndicatorInfo info : tabs) {
            ids.add(info.mTabId);
        }
        return ids;
    }

    @Test
    public void reorderedTabsAreKept() {
        List<TabIndicatorInfo> fromServer = Arrays.asList(tab(1), tab(2), tab(3), tab(4));
        // The user moved tab 3 to the front and tab 1 to the end.
        HashMap<Long, Integer> saved = MainPagerHelper.buildOrderData(Arrays.asList(tab(3), tab(2), tab(4), tab(1)));

        assertEquals(Arrays.asList(3L, 2L, 4L, 1L), ids(MainPagerHelper.reorderDataList(new ArrayList<>(fromServer), saved)));
    }

    @Test
    public void savedOrderOnlyPlacesTheTabsItKnows() {
        // A removed tab (2) leaves no hole, and a tab the saved order does not know (5) is not placed by it.
        HashMap<Long, Integer> saved = MainPagerHelper.buildOrderData(Arrays.asList(tab(4), null, tab(1), tab(3)));
        List<TabIndicatorInfo> fromServer = Arrays.asList(tab(1), tab(3), tab(4), tab(5));

        assertEquals(Arrays.asList(4L, 1L, 3L), ids(MainPagerHelper.reorderDataList(new ArrayList<>(fromServer), saved)));
        // Without a saved order the server's order stays.
        assertEquals(Arrays.asList(1L, 3L, 4L, 5L), ids(MainPagerHelper.reorderDataList(new ArrayList<>(fromServer), null)));
    }
}
