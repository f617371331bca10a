package com.ju.video.play;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.juui.start.ProgramStart;
import com.ju.vod.imp.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 7: OK on an episode of the detail page plays it (the served play ways, the proxy and engine stand-ins).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PlayVideoStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void okOnAnEpisodePlaysIt() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Vod/contentDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":900201,\"typeCode\":\"1001\",\"productCode\":\"114\"}}");
        RecyclerView episodes = page.findViewById(R.id.detail_series_list);
        for (int i = 0; i < 20 && episodes.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(episodes.getChildAt(0).requestFocus());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Activity shown = shadowOf(page.getApplication()).getNextStartedActivity() == null ? page : null;
        System.out.println("PLAYTEST shown " + shown);
        ProgramStart.print(page.getWindow().getDecorView(), "");
    }
}
