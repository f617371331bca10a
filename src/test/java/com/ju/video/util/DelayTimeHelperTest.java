package com.ju.video.util;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Start delays per page template, taken from the pageParamsFV config.
 */
@RunWith(RobolectricTestRunner.class)
public class DelayTimeHelperTest {

    private static String config(String templates) throws Exception {
        JSONObject pageParams = new JSONObject().put("STATIC_PLAY_DELAY_TIME_CONFIG_FV", templates);
        return new JSONObject().put("pageParamsFV", pageParams.toString()).toString();
    }

    @Test
    public void templateDroppedFromNewConfigFallsBackToDefault() throws Exception {
        DelayTimeHelper helper = DelayTimeHelper.getInstance();
        helper.handleDelayTimeConfig(config("[{\"name\":\"d_1\",\"t\":100},{\"name\":\"108_1\",\"t\":500}]"));
        assertEquals(500, helper.getDelayTime("TENCENT", "108_1"));

        helper.handleDelayTimeConfig(config("[{\"name\":\"d_1\",\"t\":100}]"));

        assertEquals(100, helper.getDelayTime("TENCENT", "108_1"));
    }
}
