package com.ju.component.search.unified.ui;

import static org.junit.Assert.assertEquals;

import com.ju.component.search.hotWord.OriginWordResp;
import com.ju.component.search.suggestionWord.SuggestionWordResp;
import com.ju.component.search.unified.hotword.SuggestionWordBean;
import com.ju.component.search.unified.hotword.SuggestionWordParam;
import com.ju.component.search.unified.origin.OriginWordBean;
import com.ju.component.search.unified.origin.OriginWordParam;
import com.ju.juui.start.ProgramStart;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.syssearch.bean.InputFirstSearchBean;
import com.ju.syssearch.entity.InputFirstSearchParam;
import com.ju.syssearch.entity.InputFirstSearchResp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Job 13 (search), through the start: with the program up (home page shown), the requests that the search page's
 * presenters make (UnifiedSearchPresenter: hot words, suggestion words for the
 * typed letters; ResultPresenter: the first result page) get the search server's hot words
 * (stubs/server/data/search.json) and the titles whose names or initials match the letters (titles.json).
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
    public void hotWordsAndTypedLetters() throws Exception {
        ProgramStart.launch("", "");
        // the presenter's requests run off the main thread, as there
        List<String> hotWords = Executors.newSingleThreadExecutor().submit(() -> {
            OriginWordBean bean = new OriginWordBean();
            bean.onCreate(RuntimeEnvironment.getApplication());
            List<String> words = new ArrayList<>();
            for (OriginWordResp.OriginWord word : bean.request2(new OriginWordParam()).getWordList()) {
                words.add(word.getWordName());
            }
            return words;
        }).get();
        assertEquals(Arrays.asList("Mountain Journey", "Night Train", "Ocean Deep", "City Lights"), hotWords);

        List<String> suggested = Executors.newSingleThreadExecutor().submit(() -> {
            SuggestionWordBean bean = new SuggestionWordBean();
            bean.onCreate(RuntimeEnvironment.getApplication());
            SuggestionWordParam typed = new SuggestionWordParam();
            typed.keyWord = "MJ";
            List<String> words = new ArrayList<>();
            for (SuggestionWordResp.SuggestionWord word : bean.request2(typed).getWordList()) {
                words.add(word.getWordName());
            }
            return words;
        }).get();
        assertEquals(Arrays.asList("Mountain Journey", "Morning Jazz"), suggested);

        List<String> found = Executors.newSingleThreadExecutor().submit(() -> {
            InputFirstSearchBean bean = new InputFirstSearchBean();
            bean.onCreate(RuntimeEnvironment.getApplication());
            InputFirstSearchParam typed = new InputFirstSearchParam();
            typed.keyWord = "long";
            InputFirstSearchResp resp = bean.request2(typed);
            List<String> titles = new ArrayList<>();
            for (DataTile tile : resp.tabLists[0].columns[0].tiles) {
                titles.add(tile.title);
            }
            return titles;
        }).get();
        assertEquals(Arrays.asList("The Long Road"), found);
    }
}
