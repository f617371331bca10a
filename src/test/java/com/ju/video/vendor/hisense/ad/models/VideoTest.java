package com.ju.video.vendor.hisense.ad.models;

import static org.junit.Assert.assertEquals;

import com.ju.video.play.model.MediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    @Test
    public void adEndingBeforeAnyPositionUpdateReportsZeroPlayLength() {
        Video video = new Video();
        video.initDurationReportParameter(5000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));

        video.checkAdDurationReport(RuntimeEnvironment.getApplication(), new MediaInfo(), null);

        assertEquals("0", video.playPosition);
    }
}
