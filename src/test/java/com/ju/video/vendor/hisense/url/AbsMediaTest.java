package com.ju.video.vendor.hisense.url;

import static org.junit.Assert.assertTrue;

import com.ju.video.play.model.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsMediaTest {

    @Test
    public void nullStreamListReadsBackEmpty() {
        AbsMedia media = new AbsMedia(new MediaInfo());
        media.setStreamList(null);

        assertTrue(media.getStreamList().isEmpty());
    }
}
