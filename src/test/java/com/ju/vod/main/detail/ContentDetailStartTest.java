package com.ju.vod.main.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.juui.start.ProgramStart;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.imp.R;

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
 * With the program up (home page shown), the route ju://Vod/contentDetail with a tile (the JSON string
 * parameter that JumpUtil.parseDataTile reads) opens ContentDetailActivity, which loads the id's detail from the
 * content server (home.json "details") and shows its title and episodes; its favourite button takes focus and a
 * click. Product code 114 is this app's own VOD
 * product; for other product codes VideoDetailDataManager.notVideoDetail skips the detail and plays full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ContentDetailStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void routeShowsServedTitleAndEpisodes() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Vod/contentDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":900201,\"typeCode\":\"1001\",\"productCode\":\"114\"}}");
        assertTrue(page.getClass().getName(), page instanceof ContentDetailActivity);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 100 && !shown.contains("The Long Road"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shown.clear();
            shownTexts(page.getWindow().getDecorView(), shown);
        }
        assertTrue(shown.toString(), shown.contains("The Long Road"));
        RecyclerView episodes = page.findViewById(R.id.detail_series_list);
        assertTrue("episodes not shown", episodes.isShown());
        int shownEpisodes = 0;
        for (int i = 0; i < episodes.getChildCount(); i++) {
            shownEpisodes += episodes.getChildAt(i).isShown() ? 1 : 0;
        }
        assertEquals("episodes of a page of " + episodes.getAdapter().getItemCount(), 2, shownEpisodes);

        View favourite = page.findViewById(R.id.layout_btn_collection);
        assertTrue("favourite not shown", favourite.isShown());
        assertTrue("favourite takes no focus", favourite.requestFocus());
        assertTrue("favourite takes no click", favourite.performClick());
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
