package com.ju.component.common.album;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.juui.start.ProgramStart;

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
 * Job 12 (browse pages), through the start: with the program up (home page shown), the route ju://Common/juAlbum
 * with an album tile opens AlbumActivity, which loads the album's topic detail from the content server
 * (stubs/server/data/browse.json "albums", titles of titles.json) and shows its titles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AlbumStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void albumShowsItsTitles() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Common/juAlbum",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":700101,\"typeCode\":\"8001\",\"topicInfo\":{\"type\":1}}}");
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 20 && !shown.contains("Mountain Echo"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.clear();
            shownTexts(page.getWindow().getDecorView(), shown);
        }
        ProgramStart.print(page.getWindow().getDecorView(), "");
        assertTrue(shown.toString(), page instanceof AlbumActivity && shown.contains("Mountain Echo"));
    }

    private static void shownTexts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
