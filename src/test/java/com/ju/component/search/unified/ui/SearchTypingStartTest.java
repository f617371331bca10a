package com.ju.component.search.unified.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenmevik.tv.vod.R;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 13 (search), through the start: on the search page the user types with the page's own keyboard (a key takes the
 * focus and is clicked); the typed text shows in the input line and the page stays open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SearchTypingStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void typedKeysShowInTheInputLine() throws Exception {
        ProgramStart.launch("", "");
        Activity search = ProgramStart.launch("ju://Search/search", "");
        assertEquals(UnifiedSearchActivity.class, search.getClass());

        RecyclerView keys = search.findViewById(R.id.all_keyboard_layout).findViewById(R.id.recyclerview);
        for (String key : new String[] {"M", "O"}) {
            View keyView = keys.findViewWithTag(key);
            assertNotNull("no key " + key + " on the keyboard", keyView);
            keyView.requestFocus();
            keyView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }

        TextView input = search.findViewById(R.id.input_show_view);
        assertTrue("typed keys not shown: " + input.getText(), input.getText().toString().startsWith("MO"));
        assertFalse(search.isFinishing());
    }
}
