package com.ju.lib.utils.jsonxml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Goto params carry the jump target as the "superAppParam" entry of their startupUrl key/value
 * array; the pay and detail pages hand the result to ThirdJump.
 */
@RunWith(RobolectricTestRunner.class)
public class ParseSuperAppParamUtilTest {

    @Test
    public void takesTheSuperAppParamEntryFromStartupUrl() {
        String gotoParams = "{\"startupType\":4,\"packageName\":\"com.ju.tv.playlet\",\"startupUrl\":"
                + "\"[{\\\"key\\\":\\\"from\\\",\\\"value\\\":\\\"pay\\\"},"
                + "{\\\"key\\\":\\\"superAppParam\\\",\\\"value\\\":\\\"{\\\\\\\"typeCode\\\\\\\":\\\\\\\"1001\\\\\\\",\\\\\\\"id\\\\\\\":\\\\\\\"42\\\\\\\"}\\\"}]\"}";
        assertEquals("{\"typeCode\":\"1001\",\"id\":\"42\"}", ParseSuperAppParamUtil.getSuperAppParam(gotoParams));

        // startupUrl given as a JSON array rather than a string works the same way.
        String arrayForm = "{\"startupUrl\":[{\"key\":\"superAppParam\",\"value\":\"{}\"}]}";
        assertEquals("{}", ParseSuperAppParamUtil.getSuperAppParam(arrayForm));
    }

    @Test
    public void answersNullWhenThereIsNoSuperAppParam() {
        assertNull(ParseSuperAppParamUtil.getSuperAppParam(null));
        assertNull(ParseSuperAppParamUtil.getSuperAppParam(""));
        assertNull(ParseSuperAppParamUtil.getSuperAppParam("not json"));
        assertNull(ParseSuperAppParamUtil.getSuperAppParam("{\"startupType\":4}"));
        assertNull(ParseSuperAppParamUtil.getSuperAppParam("{\"startupUrl\":\"[{\\\"key\\\":\\\"packageName\\\",\\\"value\\\":\\\"x\\\"}]\"}"));
        assertNull(ParseSuperAppParamUtil.getSuperAppParam("{\"startupUrl\":\"broken[\"}"));
    }

    @Test
    public void isGoodJsonTellsJsonFromPlainText() {
        // The pay pages pick ThirdJump only for a param that isGoodJson accepts.
        assertTrue(JsonUtil1.isGoodJson("{\"typeCode\":\"1001\",\"id\":\"42\"}"));
        assertFalse(JsonUtil1.isGoodJson("abc"));
        assertFalse(JsonUtil1.isGoodJson("vip_home"));
    }
}
