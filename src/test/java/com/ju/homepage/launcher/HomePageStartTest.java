package com.ju.homepage.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorItemView;
import com.ju.homepage.launcher.contentview.viewpager.pageview.common.view.TemplateRecyclerView;
import com.ju.homepage.launcher.header.views.ResizableImageView;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.LocalContentServer;

import java.time.Duration;
import java.util.ArrayList;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * From the program's start: the launcher goes to the home page, which shows the tabs of the home server
 * (stubs/server/LocalContentServer, stubs/server/data/home.json), the first tab's cards at the start, and the cards
 * of the next tab; the remote's keys move across the cards and back to the tab bar, and OK opens the card's page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HomePageStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void homePageShowsTheServersTabsAndCards() throws Exception {
        Activity home = ProgramStart.launch("", "");
        assertEquals(LauncherActivity.class, home.getClass());
        List<String> tabs = new ArrayList<>();
        List<String> cards = new ArrayList<>();
        collect(home.getWindow().getDecorView(), tabs, cards);
        JsonArray served = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(LocalContentServer.DEFAULT_CONTENT_DIR,
                "home.json")), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("tabs");
        List<String> servedTabs = new ArrayList<>();
        for (JsonElement tab : served) {
            servedTabs.add(tab.getAsJsonObject().get("name").getAsString());
        }
        // the served tabs in their order (a tab that the VIP zone manager adds only shows once added)
        assertTrue(tabs.size() >= 3);
        assertEquals(servedTabs.subList(0, tabs.size()), tabs);

        // the first tab's cards, as served, show at the start
        List<String> servedFirst = new ArrayList<>();
        for (JsonElement column : served.get(0).getAsJsonObject().getAsJsonArray("sideBars").get(0).getAsJsonObject()
                .getAsJsonArray("columns")) {
            for (JsonElement tile : column.getAsJsonObject().getAsJsonArray("tiles")) {
                servedFirst.add(tile.getAsJsonObject().get("title").getAsString());
            }
        }
        assertEquals(servedFirst, cards);
        cards.clear();
        tabs.clear();

        // the list reloaded as after the verify page: back at its top while it has no rows, its first row stays under
        // the tabs when the rows come in (the grid's waiting selection keeps to it)
        TemplateRecyclerView list = shownList(home.getWindow().getDecorView());
        int[] before = new int[2];
        int[] after = new int[2];
        list.getLayoutManager().findViewByPosition(0).getLocationOnScreen(before);
        ArrayList<com.ju.middleware.ui.uitemplate.base.template.TemplateWrapper> rows = new ArrayList<>(list.getAdapterData());
        list.reset();
        list.updateRecyclerView(rows, true, false, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getLayoutManager().findViewByPosition(0).getLocationOnScreen(after);
        assertEquals(before[1], after[1]);

        // the remote's right key moves to the next tab, whose cards the server gives
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 50 && cards.isEmpty(); i++) {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            collect(home.getWindow().getDecorView(), tabs, cards);
        }
        List<String> servedCards = new ArrayList<>();
        JsonArray column = served.get(1).getAsJsonObject().getAsJsonArray("sideBars").get(0).getAsJsonObject()
                .getAsJsonArray("columns").get(0).getAsJsonObject().getAsJsonArray("tiles");
        for (JsonElement tile : column) {
            servedCards.add(tile.getAsJsonObject().get("title").getAsString());
        }
        assertEquals(servedCards, cards);

        // down to the tab's cards, across them and back, up to the tab bar
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals(servedCards.get(0), focusedCard(home));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(servedCards.get(1), focusedCard(home));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(servedCards.get(2), focusedCard(home));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_LEFT);
        assertEquals(servedCards.get(1), focusedCard(home));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(home.getWindow().getDecorView().findFocus() instanceof TabIndicatorItemView);

        // OK opens what the card's type code names: a title (1001) its detail page, an album (8001) the album page
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(home).contains("com.ju.vod.detail.ContentDetailActivity"));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(started(home).contains("com.ju.component.common.album.AlbumActivity"));

        // the header's VIP background, wrap_content in its layouts, takes the height it is given and its image's width
        ResizableImageView vipBackground = new ResizableImageView(home);
        vipBackground.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        vipBackground.setImageBitmap(Bitmap.createBitmap(160, 90, Bitmap.Config.ARGB_8888));
        vipBackground.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.AT_MOST));
        assertEquals(90, vipBackground.getMeasuredHeight());
        assertEquals(160, vipBackground.getMeasuredWidth());
    }

    private static String focusedCard(Activity page) {
        View focus = page.getWindow().getDecorView().findFocus();
        return focus instanceof CompositeCardView ? ((CompositeCardView) focus).getShowInfo().getTitle() : String.valueOf(focus);
    }

    /** the activities started since the last call */
    private static List<String> started(Activity page) {
        List<String> names = new ArrayList<>();
        for (Intent next; (next = shadowOf(page.getApplication()).getNextStartedActivity()) != null; ) {
            names.add(next.getComponent().getClassName());
        }
        return names;
    }

    private static TemplateRecyclerView shownList(View view) {
        if (view instanceof TemplateRecyclerView && view.isShown()) {
            return (TemplateRecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TemplateRecyclerView list = shownList(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void collect(View view, List<String> tabs, List<String> cards) {
        if (view instanceof TabIndicatorItemView) {
            tabs.add(((TabIndicatorItemView) view).getBaseData().mLabel);
        } else if (view instanceof CompositeCardView && view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && ((CompositeCardView) view).getShowInfo() != null) {
            cards.add(((CompositeCardView) view).getShowInfo().getTitle());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), tabs, cards);
            }
        }
    }
}
