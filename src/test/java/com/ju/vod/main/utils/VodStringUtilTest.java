package com.ju.vod.main.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodStringUtilTest {

    @Test
    public void timelineWithTooLongNumberSkipsThatPiece() {
        List<VodStringUtil.TimeLine> lines =
                VodStringUtil.splitTimeLine("99999999999999999999:5,10:20", ",", ":");

        assertEquals(1, lines.size());
        assertEquals(10, lines.get(0).start);
        assertEquals(20, lines.get(0).end);
    }
}
