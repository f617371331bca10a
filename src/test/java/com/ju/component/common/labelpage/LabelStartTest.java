package com.ju.component.common.labelpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.ju.component.common.album.AlbumActivity;
import com.ju.component.common.filterpage.filter.FilterPageActivity;
import com.ju.component.common.filterpage.filter.FilterPageFragment;
import com.ju.component.common.filterpage.keywords.KeyWordCondition;
import com.ju.component.common.filterpage.keywords.KeywordFilterEditorFragment;
import com.ju.component.common.imp.R;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Browse pages, through the start: with the program up (home page shown), the route ju://Common/label with
 * a tag's tile opens LabelActivity, which loads the tag's detail from the content server (stubs/server/data:
 * browse.json "tags", titles.json) and lists the titles that carry the tag (its empty view for a tag it does not know);
 * ju://Common/juAlbum with an album's tile
 * opens AlbumActivity with the titles of the album's first column (browse.json "albums"; its no-data tip for an album
 * it does not know); ju://Common/filterPage
 * lists a filter page's categories and the first one's titles, and a filter value chosen on its filter category
 * narrows the grid to the titles that hold it (browse.json "filterPages", "categories"; titles.json "filters").
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LabelStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void tagAndAlbumListTheirTitles() throws Exception {
        ProgramStart.launch("", "");
        assertEquals(Arrays.asList("Mountain Journey", "Ocean Deep", "Mountain Echo"), listed(3001));
        // a tag the server does not know: the page shows its own empty view
        ProgramStart.launch("ju://Common/label", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":3999,"
                + "\"typeCode\":\"1006\",\"productCode\":\"1\",\"showInfo\":{\"title\":\"Tag\"}}}");
        idle();
        // as the album page below, it may stay under the licence notice
        Activity unknown = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(page -> page instanceof LabelActivity
                        && page.getIntent().getStringExtra("JU_ACTIVITY_STRING_PARAMETER").contains("3999"))
                .findFirst().orElse(null);
        assertNotNull("no label page", unknown);
        assertFalse("still loading", unknown.findViewById(R.id.loadingView).isShown());
        assertTrue("no empty view", unknown.findViewById(R.id.sub_page_failed).isShown());
        ProgramStart.launch("ju://Common/juAlbum", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":700101,"
                + "\"typeCode\":\"1004\",\"productCode\":\"1\",\"topicInfo\":{\"type\":1}}}");
        // the album page stays under the notice that the licence check shows over each page
        Activity album = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(AlbumActivity.class::isInstance).findFirst().orElse(null);
        assertNotNull("no album page", album);
        RecyclerView row = album.findViewById(R.id.album_list_horizontal);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add(((TextView) row.getChildAt(i).findViewById(R.id.title_view)).getText().toString());
        }
        assertEquals(Arrays.asList("Mountain Journey", "Mountain Echo", "The Long Road"), titles);
        // an album the server does not know: the page adds its no-data tip
        ProgramStart.launch("ju://Common/juAlbum", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":709999,"
                + "\"typeCode\":\"1004\",\"productCode\":\"1\",\"topicInfo\":{\"type\":1}}}");
        Activity noAlbum = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(page -> page instanceof AlbumActivity && page.getIntent().getStringExtra("JU_ACTIVITY_STRING_PARAMETER")
                        .contains("709999")).findFirst().orElse(null);
        assertEquals(1, ((ViewGroup) noAlbum.findViewById(R.id.album_loading_view)).getChildCount());
        filterNarrowsTheGrid();
    }

    /** the filter page, opened after the home page is up: one program boot per class, the home page opened once */
    private static void filterNarrowsTheGrid() throws Exception {
        ProgramStart.launch("ju://Common/filterPage", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":820101,"
                + "\"typeCode\":\"1004\",\"productCode\":\"1\",\"showInfo\":{\"title\":\"Filter\"}}}");
        // as the album page, it may stay under the licence notice
        Activity page = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(FilterPageActivity.class::isInstance).findFirst().orElse(null);
        assertNotNull("no filter page", page);
        assertEquals(Arrays.asList("City Lights", "Quiet Harbour", "Night Train", "The Long Road"),
                texts(page.getWindow().getDecorView(), "tv_label_item_title"));
        FilterPageFragment filters = (FilterPageFragment) ((FilterPageActivity) page).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_fiterpage_content);
        // each title's click report names its column in the grid of four: the first row holds columns 0 to 3
        List<String> columns = new ArrayList<>();
        for (Fragment grid : filters.getChildFragmentManager().getFragments()) {
            if (grid instanceof LabelFragment && ((LabelFragment) grid).mLabelAdapter != null) {
                for (LabelInfo label : ((LabelFragment) grid).mLabelAdapter.getCurrentLabels()) {
                    columns.add(label.mItemBean.getTag().getLogData().getSrcColumnId());
                }
            }
        }
        assertEquals(Arrays.asList("0", "1", "2", "3"), columns);
        filters.onSideBarSelectedItemChanged(1);
        idle();
        KeywordFilterEditorFragment editor = (KeywordFilterEditorFragment) filters.getChildFragmentManager().getFragments()
                .stream().filter(KeywordFilterEditorFragment.class::isInstance).findFirst().orElse(null);
        assertNotNull("no filter editor", editor);
        editor.onConditionChanged("genre", new KeyWordCondition("drama", "1"));
        idle();
        List<String> shown = new ArrayList<>();
        for (TextView text : textViews(editor.getView(), new ArrayList<>())) {
            shown.add(text.getText().toString());
        }
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("City Lights", "Quiet Harbour", "The Long Road")));
        assertTrue(shown.toString(), !shown.contains("Mountain Journey") && !shown.contains("Night Train"));
    }

    private static void idle() throws Exception {
        for (int i = 0; i < 8; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    private static List<String> texts(View root, String id) throws Exception {
        idle();
        List<String> texts = new ArrayList<>();
        for (TextView text : textViews(root, new ArrayList<>())) {
            if (text.getId() > 0 && id.equals(text.getResources().getResourceEntryName(text.getId()))) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    private static List<TextView> textViews(View view, List<TextView> found) {
        if (view instanceof TextView) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    private static List<String> listed(long tagId) throws Exception {
        Activity page = ProgramStart.launch("ju://Common/label", "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":"
                + tagId + ",\"typeCode\":\"1006\",\"productCode\":\"1\",\"showInfo\":{\"title\":\"Tag\"}}}");
        assertTrue(page.getClass().getName(), page instanceof LabelActivity);
        RecyclerView grid = page.findViewById(R.id.rv_label_content);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 8 && titles.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            LabelAdapter adapter = (LabelAdapter) grid.getAdapter();
            for (LabelInfo label : adapter == null ? new ArrayList<LabelInfo>() : adapter.getCurrentLabels()) {
                titles.add(label.mTitle);
            }
        }
        return titles;
    }
}
