package com.ju.middleware.data.showbean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Home page: the layout server's main page reply becomes the tab / side bar / column
 * show beans the home screen is built from. Tiles (home, search results, member and rights grids)
 * get their show type resolved the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class MainPageShowBeanTest {

    private static final String MAIN_PAGE = "{\"resultCode\":0,\"tabLists\":["
            + "{\"id\":11,\"name\":\"推荐\",\"type\":1,\"sideBars\":["
            + "{\"id\":101,\"name\":\"热播\",\"columns\":[]},{\"id\":102,\"name\":\"电影\"}]},"
            + "{\"id\":12,\"name\":\"我的\",\"type\":2}]}";

    @Test
    public void mainPageReplyBecomesTabsAndSideBars() {
        MainPageResponse reply = JsonUtil.parse(MAIN_PAGE, MainPageResponse.class);
        ResponseMainPage page = new ResponseMainPage(reply);

        TabShowBean[] tabs = page.getTabLists();
        assertEquals(2, tabs.length);
        assertEquals(11L, tabs[0].getTabId());
        assertEquals("推荐", tabs[0].getTabName());
        SideBarShowBean[] sideBars = tabs[0].getSideBars();
        assertEquals(2, sideBars.length);
        assertEquals(101L, sideBars[0].getSideBarId());
        assertEquals("电影", sideBars[1].getSideBarName());
        // an empty column list stays an empty array, a missing one stays null
        assertEquals(0, sideBars[0].getColumns().length);
        assertNull(sideBars[1].getColumns());
        // a tab without side bars has none
        assertNull(tabs[1].getSideBars());
        assertEquals("mine", TabShowBean.getTypeNameByType(tabs[1].getCoreData().tabType));
    }

    @Test
    public void emptyRepliesGiveNoTabs() {
        assertNull(new ResponseMainPage(null).getTabLists());
        assertNull(new ResponseMainPage(JsonUtil.parse("{\"tabLists\":[]}", MainPageResponse.class)).getTabLists());
        // unknown tab types are shown as vod
        assertEquals("vod", TabShowBean.getTypeNameByType(99L));
        assertEquals("edu", TabShowBean.getTypeNameByType(7L));
    }

    @Test
    public void tilesGetTheirShowTypeResolved() {
        TileShowBean.initShowTypeCalculator(new TileShowBean.IShowTypeCalculator() {
            @Override
            public int calc(String productCode, String typeCode, String subTypeCode) {
                return Integer.parseInt(typeCode);
            }
        });
        List<DataTile> dataTiles = JsonUtil.parseList("[{\"showType\":-1,\"productCode\":\"8\",\"typeCode\":\"1001\"},"
                + "{\"showType\":-1,\"typeCode\":\"1002\"},{\"showType\":5,\"productCode\":\"8\",\"typeCode\":\"1003\"}]",
                DataTile.class);
        List<TileShowBean> tiles = TileShowBean.parseTileShowBean(dataTiles);
        // only a negative show type with a product code is calculated
        assertEquals(1001, tiles.get(0).getShowType());
        assertEquals(-1, tiles.get(1).getShowType());
        assertEquals(5, tiles.get(2).getShowType());
        assertNull(TileShowBean.parseTileShowBean(null));
    }
}
