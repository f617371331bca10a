package com.ju.video.play.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MediaInfoTest {

    @Test
    public void equalMediaWithOtherTitleAndPositionAreFoundInASet() {
        MediaInfo a = new MediaInfo();
        a.license = "L";
        a.programId = "p1";
        a.title = "first";
        a.position = 10;
        MediaInfo b = new MediaInfo(a);
        b.title = "second";
        b.position = 500;
        assertTrue(a.equals(b));
        assertEquals(a.hashCode(), b.hashCode());
        Set<MediaInfo> set = new HashSet<>();
        set.add(a);
        assertTrue(set.contains(b));
    }
}
