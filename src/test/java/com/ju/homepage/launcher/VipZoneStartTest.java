package com.ju.homepage.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.ju.homepage.launcher.contentview.indicator.TabIndicatorInfo;
import com.ju.homepage.launcher.model.MainPageAllData;
import com.ju.homepage.launcher.model.MainPageUIData;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.datalayer.sharedpreferences.SharedPreferencesUtils;
import com.ju.middleware.helper.jump.in.JumpBuilder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * VIP zone through the program's start: from the home page the user opens the VIP zone manager (route
 * ju://HomePage/vip_zone_manager), which shows the zones the layout server offers, and adds the first one. The zone
 * is kept where the home page reads it, and its tab joins the home page's tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VipZoneStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    private static List<Long> homeTabIds(Application app) {
        List<Long> ids = new ArrayList<>();
        MainPageUIData shown = MainPageAllData.getInstance().getCurModeData(app);
        for (TabIndicatorInfo tab : shown == null ? new ArrayList<TabIndicatorInfo>() : shown.getAllPagerTabs()) {
            ids.add(tab.mTabId);
        }
        return ids;
    }

    private static void key(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Starts the program to its home page, then opens PAGE from it as the home page's links do (JumpBuilder). */
    private static <T extends Activity> T openFromHome(Class<T> page) throws Exception {
        Activity home = ProgramStart.launch("", "");
        Application app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < 50 && homeTabIds(app).size() < 3; i++) {
            // the tabs of the content server replace the packaged offline page
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        assertEquals(Arrays.asList(101L, 102L, 103L, 106L), homeTabIds(app));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start has opened so far
        }
        // On the TV the home window has focus by now; the launcher holds back jumps until it has.
        home.onWindowFocusChanged(true);
        new JumpBuilder(home, page.getName()).toJump();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(page, intent).setup().get();
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
        }
        return shown;
    }

    private static void ok(Dialog dialog) {
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void addedVipZoneIsKeptForTheHomePage() throws Exception {
        // The zone manager shows the zones of the layout server's zoneManagePage scene; the first card has focus.
        VipTabManagerActivity zones = openFromHome(VipTabManagerActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        key(zones, KeyEvent.KEYCODE_DPAD_CENTER);
        ok(ShadowDialog.getLatestDialog());

        // VipZoneRepository's store, read again at the next start
        assertTrue(Arrays.asList(SharedPreferencesUtils.getString(app, "vip_zone_list", "").split("&")).contains("vod4kZone"));
        assertEquals(Arrays.asList(101L, 102L, 103L, 106L, 104L), homeTabIds(app));
    }
}
