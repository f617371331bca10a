package com.ju.sysmember.entity;

import com.bluelinelabs.logansquare.LoganSquare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A setting is written to JSON and read back by its own mapper.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingInfoJsonTest {

    @Test
    public void extraValueRoundTrips() throws Exception {
        SettingInfo info = new SettingInfo();
        info.setContentType("play_resolution");
        info.setExtra("1080P");

        SettingInfo back = LoganSquare.parse(LoganSquare.serialize(info), SettingInfo.class);

        assertEquals("play_resolution", back.getContentType());
        assertEquals("1080P", back.getExtra());
    }
}
