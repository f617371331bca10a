package com.ju.vod.main.detail.ui;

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
 * Other detail pages, through the start: with the program up (home page shown), the route ju://Vod/juDetail
 * with an actor's tile (type code 1008) opens JuDetailActivity, which loads the actor's detail from the content server
 * (stubs/server/data/browse.json "actors") and shows the actor asked for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class JuDetailStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void actorDetailShowsTheActor() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Vod/juDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":800101,\"typeCode\":\"1008\",\"productCode\":\"1\"}}");
        assertTrue(page.getClass().getName(), page instanceof JuDetailActivity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 8 && !shown.contains("Lena Hart"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.clear();
            shownTexts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("Lena Hart") && shown.contains("Actor"));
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
