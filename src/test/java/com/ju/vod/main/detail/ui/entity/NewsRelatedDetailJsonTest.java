package com.ju.vod.main.detail.ui.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ju.middleware.ui.playbottomview.bean.ContentSourceItem;
import com.ju.vod.main.detail.vod.bean.ContentDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;

/**
 * A videos array whose element the mapper could not read holds a null entry; the other videos
 * must still become sources.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsRelatedDetailJsonTest {

    @Test
    public void nullVideoEntryIsSkipped() {
        NewsRelatedDetailJson.Video video = new NewsRelatedDetailJson.Video();
        video.mId = "77";
        video.mTitle = "Evening news";

        HashMap<Integer, ContentSourceItem> sources = NewsRelatedDetailJson.parseContentDetailSources(
                new ContentDetail(), Arrays.asList(null, video));

        assertEquals(1, sources.size());
        assertFalse(sources.containsKey(0));
        assertEquals("Evening news", sources.get(1).getName());
    }
}
