package com.ju.homepage.launcher.contentview.indicator.naviedit;

import static org.junit.Assert.assertEquals;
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
import com.ju.homepage.launcher.model.UserOrderData;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.utils.file.FileProcess;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Through the program's start: the home page loads its tabs from the content server, the user opens the
 * navigation editor from it (route ju://HomePage/edit_navi_page), moves the first tab one place right, leaves
 * with back and saves. The order is stored in the file the home page reads at its next start, and the home page's
 * tabs follow it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class EditNaviStartTest {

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
    public void movedTabIsKeptForTheHomePage() throws Exception {
        // The home page's edit entry opens the editor this way (TabIndicatorView), through the route.
        EditNaviActivity editor = openFromHome(EditNaviActivity.class);
        Application app = RuntimeEnvironment.getApplication();

        // The first focus is on the tab that can be added (the served Journeys); down reaches the home page's tabs.
        // OK on the focused first tab starts moving it, right moves it, OK ends; back asks, OK saves.
        ProgramStart.press(editor, KeyEvent.KEYCODE_DPAD_DOWN);
        key(editor, KeyEvent.KEYCODE_DPAD_CENTER);
        key(editor, KeyEvent.KEYCODE_DPAD_RIGHT);
        key(editor, KeyEvent.KEYCODE_DPAD_CENTER);
        key(editor, KeyEvent.KEYCODE_BACK);
        ok(ShadowDialog.getLatestDialog());

        File stored = new File(app.getCacheDir(), "data/user_ordered_data.obj");
        for (int i = 0; i < 50 && !stored.exists(); i++) {
            Thread.sleep(100);
        }
        HashMap<Long, Integer> order = new HashMap<>();
        order.put(102L, 0);
        order.put(101L, 1);
        order.put(103L, 2);
        order.put(106L, 3);
        assertEquals(order, FileProcess.readObjectFromFile(stored.getPath(), UserOrderData.class).userOrders);
        assertEquals(Arrays.asList(102L, 101L, 103L, 106L), homeTabIds(app));
    }
}
