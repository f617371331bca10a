package com.ju.lb.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ju.juui.start.ProgramStart;
import com.ju.lb.manager.LBStateManager;
import com.ju.lb.scene.bgplay.BgPlayBusiness;
import com.ju.middleware.ui.adapt.lb.LBBgPlayItemView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * From the program's start: the home page's third tab opens with a small-window column (template 108, its
 * cards served with direct play info by stubs/server/LocalContentServer from home.json); with its card focused the
 * window plays the card's video (LBVideoView, its business view in the playing state), the next card's once that card
 * is focused; moving down off the column (the page leaves its top: the program's rule for template 108, which plays
 * while at the page's top, also unfocused) stops it, and back up it plays again; leaving the page stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SmallWindowStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void focusingTheCardPlaysItAndLeavingStopsIt() throws Exception {
        Activity home = ProgramStart.launch("", "");
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        idle(2000);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View card = home.getWindow().getDecorView().findFocus();
        assertTrue("focus on " + card, card instanceof LBBgPlayItemView);
        LBVideoView window = LBStateManager.getLBVideoView(home);
        assertNotNull("no small window on the home page", window);
        for (int i = 0; i < 100 && state(window) != 5; i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertTrue(window.getBusinessView() instanceof BgPlayBusiness);
        assertEquals("player state", 5, state(window)); // playing

        // the next card: the window plays that card's video
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        for (int i = 0; i < 100 && !(lastDataSource().endsWith("/900302_41.m3u8") && state(window) == 5); i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertTrue("plays " + lastDataSource(), lastDataSource().endsWith("/900302_41.m3u8"));
        assertEquals("player state", 5, state(window));

        // down to the row below: the page leaves its top, and the window stops; back up, it plays again
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        assertEquals("player state", 1, state(window));
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_UP);
        for (int i = 0; i < 100 && state(window) != 5; i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertEquals("player state", 5, state(window));

        // back to the tabs, then the tab on the left: the small window's page leaves the screen
        ProgramStart.press(home, KeyEvent.KEYCODE_BACK);
        ProgramStart.press(home, KeyEvent.KEYCODE_DPAD_LEFT);
        idle(2000);
        assertEquals("player state", 1, state(window)); // stopped
    }

    private static int state(LBVideoView window) {
        return window.getBusinessView() == null ? -1 : window.getBusinessView().mPlayerInfo.state;
    }

    /** the url the small window's player last opened, as its video view logs it */
    private static String lastDataSource() {
        String url = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UrlVideoView2")) {
            int at = item.msg.indexOf("Info{url='");
            if (item.msg.startsWith("setDataSource") && at >= 0) {
                url = item.msg.substring(at + "Info{url='".length(), item.msg.indexOf('\'', at + "Info{url='".length()));
            }
        }
        return url;
    }

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 250) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }
}
