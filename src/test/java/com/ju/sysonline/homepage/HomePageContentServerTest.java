package com.ju.sysonline.homepage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.sysonline.homepage.entity.DataColumns;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.response.ColumnResponse;
import com.ju.sysonline.homepage.entity.response.MainPageResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import server.LocalContentServer;

/**
 * Home page data through the program's home page request beans and HTTP stack, with the
 * HTTP proxy setting pointed at the local content server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageContentServerTest {

    private LocalContentServer server;
    private HomePageBean homePage;

    @Before
    public void setUp() throws Exception {
        server = LocalContentServer.start().pointHttpProxyHere();
        homePage = new HomePageBean();
        homePage.onCreate(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homePageTabsAndCardsArrive() throws Exception {
        MainPageResponse page = homePage.getMainPageNetworkData("beijing", null, 0);
        assertNotNull(page);
        assertEquals(0, page.resultCode);
        assertEquals(7, page.tabLists.length);
        assertEquals("Featured", page.tabLists[0].tabName);
        long tabId = page.tabLists[0].tabId;
        long sideBarId = page.tabLists[0].sideBars[0].sideBarId;

        ColumnResponse columns = homePage.getColumnNetworkData(System.currentTimeMillis() / 1000, tabId, 0,
                sideBarId, null, null, null);
        assertEquals(2, columns.columns.length);
        DataColumns first = columns.columns[0];
        assertEquals("Top picks", first.columnTitle);
        DataTile card = first.tiles[0];
        assertEquals("Mountain Journey", card.title);

        // the card's picture comes from the same local server
        assertTrue(card.imageUrl, card.imageUrl.startsWith(server.getBaseUrl() + "/"));
        HiResponse picture = HttpManager.getHttpApi().get().url(card.imageUrl).execute();
        assertEquals(200, picture.getCode());
        assertArrayEquals(Files.readAllBytes(Paths.get(LocalContentServer.DEFAULT_CONTENT_DIR, "img", "poster.png")),
                picture.getBody().getInputStream().readAllBytes());
    }

    @Test
    public void unchangedMainPageKeepsTheCachedTabs() {
        MainPageResponse first = homePage.getMainPageNetworkData("beijing", null, 0);
        // the second request carries the cached md5, the server answers 304 and the cached page stays
        MainPageResponse second = homePage.getMainPageNetworkData("beijing", null, 0);
        assertSame(first, second);
        assertEquals(7, second.tabLists.length);
    }
}
