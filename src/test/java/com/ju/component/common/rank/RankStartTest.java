package com.ju.component.common.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ju.component.common.imp.R;
import com.ju.component.common.recomment.ui.DayRecommendActivity;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.adapt.bean.RequestBean;
import com.ju.router.JuUriRequest;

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
import java.util.Arrays;
import java.util.List;

/**
 * Browse pages, through the start: with the program up (home page shown), ju://Common/rank with a rank
 * page's tile lists its categories, the first one's lists and that list's titles ranked by score (content server
 * stand-in: stubs/server/data/rank.json, titles.json); choosing another category shows its lists and titles; a rank
 * page the server does not know shows the page's error state instead of its content.
 * ju://Common/recommend with a column's ids (the program's RequestBean) shows the column's titles, which the program
 * asks over https (AccountServer hands the path on to the content server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class RankStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void rankListsAndDayRecommendColumn() throws Exception {
        Activity home = ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Common/rank", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":860101,"
                + "\"typeCode\":\"1004\",\"productCode\":\"1\"}}");
        assertTrue(page.getClass().getName(), page instanceof RankActivity);
        View categories = page.findViewById(R.id.bar_category);
        assertEquals(Arrays.asList("Top rated", "Stories"), texts(categories, "sidebar_item_label"));
        assertEquals(Arrays.asList("All titles", "New this year"), texts(page.findViewById(R.id.bar_sub_category), "sidebar_item_label"));
        assertEquals(Arrays.asList("The Long Road", "Mountain Journey", "Night Train"),
                texts(page.findViewById(R.id.rank_left_rv_content), "tv_rank_content_title").subList(0, 3));
        // the header names the first category, which plays
        assertEquals("Top rated", ((TextView) page.findViewById(R.id.rank_tv_header_title)).getText().toString());

        ((ViewGroup) categories).getChildAt(1).performClick();
        assertEquals(Arrays.asList("Drama", "Outdoors"), texts(page.findViewById(R.id.bar_sub_category), "sidebar_item_label"));
        assertEquals(Arrays.asList("The Long Road", "City Lights", "Quiet Harbour"),
                texts(page.findViewById(R.id.rank_left_rv_content), "tv_rank_content_title"));

        // a rank page the server does not know: the page shows its error state instead of its content
        ProgramStart.launch("ju://Common/rank", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":869999,"
                + "\"typeCode\":\"1004\",\"productCode\":\"1\"}}");
        // it may stay under the notice that the licence check shows over each page
        Activity unknown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(shown -> shown instanceof RankActivity
                        && shown.getIntent().getStringExtra("JU_ACTIVITY_STRING_PARAMETER").contains("869999"))
                .findFirst().orElse(null);
        assertNotNull("no rank page", unknown);
        assertEquals(new ArrayList<String>(), texts(unknown.findViewById(R.id.bar_category), "sidebar_item_label"));
        assertFalse(unknown.findViewById(R.id.content_frame_layout).isShown());

        RequestBean column = new RequestBean();
        column.setColumnId("870101");
        new JuUriRequest(home, "Common", "/recommend").putExtra("RequestBean", column).start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity recommend = Robolectric.buildActivity(DayRecommendActivity.class, started).setup().get();
        assertEquals(Arrays.asList("Night Train", "City Lights", "Mountain Echo", "The Long Road"),
                texts(recommend.findViewById(R.id.day_recomment_view), "day_recomment_filmname"));
        // a column the server does not know: the page shows its error tip
        column.setColumnId("879999");
        new JuUriRequest(home, "Common", "/recommend").putExtra("RequestBean", column).start();
        Activity unknownColumn = Robolectric.buildActivity(DayRecommendActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        texts(unknownColumn.getWindow().getDecorView(), "day_recomment_filmname");
        assertTrue(unknownColumn.findViewById(R.id.error_tip).isShown());
    }

    /** the texts of the shown TextViews of that id name under the view, once the program's requests are answered */
    private static List<String> texts(View root, String id) throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, String id, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getId() > 0
                && id.equals(view.getResources().getResourceEntryName(view.getId()))) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, texts);
            }
        }
    }
}
