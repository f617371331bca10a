package com.ju.vod.comingSoon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ju.component.publicbusiness.detail.AIVideoDetailActivity;
import com.ju.component.publicbusiness.detail.component.preview.PreviewTipToastHelper;
import com.ju.component.publicbusiness.tab.minivideo.TabMiniVideoMediaAdapter;
import com.ju.frame.mvp.util.IdHelp;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.extension.detail.plugin.view.VideoFrameLayoutContainer;
import com.ju.vod.main.detail.focus.newsPage.NewsDetailActivity;
import com.ju.vod.main.detail.ui.SportDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Other detail pages, through the start, with the program up (home page shown): coming soon lists the
 * titles of the scene its tile names (stubs/server/data/details.json "comingSoon") and shows its error layout for a
 * scene the server does not know; sport detail (type code 15017) shows the event's competition, teams and scores
 * ("sports"); AI video detail shows the page's channels and their titles ("aiVideos"); ENTER on the news card of the
 * home page (home.json, type code 10011) opens the news page playing that card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class DetailPagesStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void detailPagesShowWhatTheServerHolds() throws Exception {
        Activity home = ProgramStart.launch("", "");
        // ENTER on the news card of "New this week" (home.json): the news page plays what the card holds
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER}) {
            ProgramStart.press(home, key);
        }
        Activity news = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(home.getApplication())
                .getNextStartedActivity()).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        VideoFrameLayoutContainer player = news.findViewById(R.id.broad_cast_video_view);
        assertEquals("Evening Bulletin", player.getVideoView().getVideoInfo().getTitle());
        news.finish();
        Activity comingSoon = open("ju://Vod/ComingSoonActivity", "{\"nextSceneCode\":\"comingSoon\"}", ComingSoonActivity.class);
        RecyclerView grid = comingSoon.findViewById(R.id.vertical_gridView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ItemBean item = (ItemBean) grid.getChildAt(i).findViewById(R.id.item_composite_view).getTag(IdHelp.getViewDataTag());
            titles.add(item.getTag().getShowInfo().getTitle());
        }
        assertEquals(Arrays.asList("Night Train", "Mountain Echo", "Morning Jazz"), titles);
        comingSoon.finish();

        Activity unknown = open("ju://Vod/ComingSoonActivity", "{\"nextSceneCode\":\"noSuchScene\"}", ComingSoonActivity.class);
        assertEquals(View.VISIBLE, unknown.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, unknown.findViewById(R.id.vertical_gridView).getVisibility());
        unknown.finish();

        List<String> shown = texts(open("ju://Vod/sportDetail", "{\"id\":940101,\"typeCode\":\"15017\",\"productCode\":\"1\"}",
                SportDetailActivity.class));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Harbour FC", "2", "Hill Town", "1")));
        // read as it shows: once its video plays, the page goes full screen and hides its lists (AUTO_FULL_SCREEN_DELAY)
        shown = texts(open("ju://PublicBusiness/AIVideoDetailActivity", "{\"id\":920101,\"typeCode\":\"1029\","
                + "\"productCode\":\"1\"}", AIVideoDetailActivity.class, 0));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Roads and rails", "The Long Road", "By the sea")));

        // mini video cards: a tile whose vod info has no child category still gives its card, and another
        // channel's adapter does not change what this one holds
        DataTile tile = new DataTile();
        tile.vodInfo = new DataVodInfo();
        TabMiniVideoMediaAdapter adapter = new TabMiniVideoMediaAdapter(null, null);
        adapter.setMediaDataList(Arrays.asList(new TileShowBean(tile), new TileShowBean(tile)), 0);
        assertEquals(2, adapter.getItemCount());
        new TabMiniVideoMediaAdapter(null, null).setMediaDataList(Arrays.asList(new TileShowBean(tile)), 1);
        assertEquals(2, adapter.getItemCount());

        // the toast at the end of a 4K preview counts its 3.5 seconds down in whole seconds: it starts at 4s
        PreviewTipToastHelper toast = new PreviewTipToastHelper();
        toast.showToast();
        shadowOf(Looper.getMainLooper()).idle();
        TextView countDown = ShadowToast.getLatestToast().getView()
                .findViewById(com.ju.component.publicbusiness.imp.R.id.count_down_tv);
        assertEquals("4s", countDown.getText().toString());
        toast.clearTips();
    }

    /** the page of the route, opened with a tile of the given core data, once its answer is shown */
    private static Activity open(String route, String coreData, Class<? extends Activity> page) throws Exception {
        return open(route, coreData, page, 8);
    }

    /** as above, after the given seconds more */
    private static Activity open(String route, String coreData, Class<? extends Activity> page, int seconds) throws Exception {
        ProgramStart.launch(route, "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":" + coreData + "}");
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // it may stay under the notice that the licence check shows over each page
        Activity shown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(activity -> page.isInstance(activity) && !activity.isFinishing()).findFirst().orElse(null);
        assertNotNull("no page " + page.getName(), shown);
        return shown;
    }

    private static List<String> texts(Activity page) {
        List<String> out = new ArrayList<>();
        collect(page.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
