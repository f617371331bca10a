package com.ju.component.search.unified.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.tv.vod.R;
import com.ju.component.search.frameworkimp.bean.CustomerCardUI;
import com.ju.component.search.frameworkimp.bean.HighQualityCardUiData;
import com.ju.component.search.frameworkimp.view.HighQualityCardView;
import com.ju.juui.start.ProgramStart;
import com.ju.vod.detail.ContentDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Search, through the start: the search page shows the search server's hot words
 * (stubs/server/data/search.json); the user types letters with the page's own keyboard and the page lists the titles
 * whose names or initials match them (titles.json) as suggestions and result cards; opening the result card opens its
 * detail page (home.json "details"), after the program's licence notice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void typedLettersListTitlesAndOpenOne() throws Exception {
        ProgramStart.launch("", "");
        Activity search = ProgramStart.launch("ju://Search/search", "");
        assertEquals(UnifiedSearchActivity.class, search.getClass());
        assertTrue(shown(search).toString(), shown(search).contains("Mountain Journey"));

        RecyclerView keys = search.findViewById(R.id.all_keyboard_layout).findViewById(R.id.recyclerview);
        for (String key : new String[] {"L", "O"}) {
            View keyView = keys.findViewWithTag(key);
            assertNotNull("no key " + key + " on the keyboard", keyView);
            keyView.requestFocus();
            keyView.performClick();
            settle();
        }
        for (int i = 0; i < 8 && !shown(search).contains("The Long Road"); i++) {
            settle();
        }
        assertTrue(shown(search).toString(), shown(search).contains("The Long Road"));
        RecyclerView results = search.findViewById(R.id.result_recycler_view);
        assertEquals("result cards", 1, results.getChildCount());
        View result = results.getChildAt(0);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts
        }
        result.performClick();
        settle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("opening a result started nothing", opened);
        Activity detail = null;
        // pages hand on to the detail page; the licence alert the program puts in front later is not one of them
        for (int hop = 0; opened != null && hop < 3 && !(detail instanceof ContentDetailActivity); hop++) {
            if (opened.getComponent().getClassName().endsWith("LicenseAuthAlertActivity")) {
                // how many alerts come before the detail page depends on timing: they are not hops
                opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                hop--;
                continue;
            }
            detail = Robolectric.buildActivity(
                    Class.forName(ProgramStart.hooked(opened.getComponent().getClassName())).asSubclass(Activity.class),
                    opened).setup().windowFocusChanged(true).get();
            settle();
            opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        for (int i = 0; i < 8 && !shown(detail).contains("The Long Road"); i++) {
            settle();
        }
        assertEquals(ContentDetailActivity.class.getName(), detail.getClass().getName());
        assertTrue(shown(detail).toString(), shown(detail).contains("The Long Road"));

        // a quality result card whose data has no title still draws
        HighQualityCardView card = new HighQualityCardView(RuntimeEnvironment.getApplication());
        CustomerCardUI ui = new CustomerCardUI();
        ui.posterWidth = 200;
        ui.messageSize = 24;
        card.updateView(600, 300, ui, new HighQualityCardUiData.Builder().build(), null, null);
        card.layout(0, 0, 600, 300);
        card.draw(new Canvas(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888)));

        // on the search page, a short BACK on the keyboard deletes one letter and stays; a held BACK clears the input
        for (String key : new String[] {"L", "O", "N"}) {
            View keyView = keys.findViewWithTag(key);
            keyView.requestFocus();
            keyView.performClick();
            settle();
        }
        UnifiedSearchActivity page = (UnifiedSearchActivity) search;
        String typed = page.getInput();
        assertEquals("LOLON", typed);
        keys.findViewWithTag("L").requestFocus();
        long now = SystemClock.uptimeMillis();
        page.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        page.dispatchKeyEvent(new KeyEvent(now, now + 100, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
        assertFalse("a short BACK that deleted a letter left the page", page.isFinishing());
        assertEquals("LOLO", page.getInput());
        now = SystemClock.uptimeMillis();
        page.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        page.dispatchKeyEvent(new KeyEvent(now, now + 500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0, KeyEvent.FLAG_LONG_PRESS));
        page.dispatchKeyEvent(new KeyEvent(now, now + 600, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        settle();
        assertEquals("a held BACK did not clear the input", "", page.getInput());
        assertFalse("a held BACK that cleared the input left the page", page.isFinishing());
    }

    private static void settle() throws InterruptedException {
        for (int step = 0; step < 4; step++) {
            Thread.sleep(250);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    private static List<String> shown(Activity page) {
        List<String> out = new ArrayList<>();
        texts(page.getWindow().getDecorView(), out);
        return out;
    }

    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
