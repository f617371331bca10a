package com.ju.middleware.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorItemView;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.uitemplate.cardview.ModeSelectCardView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home page takes the UI modes from the main page's system parameters (home.json "systemParams"); the
 * mode page lists them, and picking the simple (terse) mode leaves the home page with the terse tab only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ModeSelectStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void pickingAServedModeChangesTheHomeTabs() throws Exception {
        Activity home = ProgramStart.launch("", "");
        assertEquals(List.of("Featured", "Movies", "Kids", "Mine"), tabs(home.getWindow().getDecorView(), new ArrayList<>()));
        Activity page = ProgramStart.launch("ju://Middleware/mode_select", "");
        assertTrue(page.getClass().getName(), page instanceof ModeSelectActivity);
        List<ModeSelectCardView> cards = new ArrayList<>();
        cards(page.getWindow().getDecorView(), cards);
        List<String> modes = new ArrayList<>();
        ModeSelectCardView terse = null;
        for (ModeSelectCardView card : cards) {
            modes.add(card.getModeBean().getTitle());
            terse = "conciseModel".equals(card.getModeBean().getKey()) ? card : terse;
        }
        assertEquals(List.of("Standard", "Simple", "Kids"), modes);
        assertNotNull(terse);
        terse.performClick();
        assertTrue(page.isFinishing());
        for (int i = 0; i < 150 && !List.of("Simple").equals(tabs(home.getWindow().getDecorView(), new ArrayList<>())); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(List.of("Simple"), tabs(home.getWindow().getDecorView(), new ArrayList<>()));
    }

    private static List<String> tabs(View view, List<String> out) {
        if (view instanceof TabIndicatorItemView) {
            out.add(((TabIndicatorItemView) view).getBaseData().mLabel);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                tabs(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static void cards(View view, List<ModeSelectCardView> out) {
        if (view instanceof ModeSelectCardView && view.isShown()) {
            out.add((ModeSelectCardView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                cards(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
