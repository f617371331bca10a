package com.ju.imv2.entity;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Group JSON parsed through the mappers.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBaseInfoJsonTest {

    @Test
    public void muteAllFlagIsReadAndWritten() throws Exception {
        GroupDetailInfo info = LoganSquare.parse(
                "{\"groupId\":\"g-1\",\"isSilenceAll\":true}", GroupDetailInfo.class);
        assertTrue(info.isSilenceAll());
        assertTrue(LoganSquare.parse(LoganSquare.serialize(info), GroupDetailInfo.class).isSilenceAll());
    }
}
