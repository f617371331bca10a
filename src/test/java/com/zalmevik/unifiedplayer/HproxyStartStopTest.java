package com.zalmevik.unifiedplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The playback proxy starts a url session and stops it (the native library is the stand-in
 * stubs/nativelibs/ShadowHproxy).
 */
@RunWith(RobolectricTestRunner.class)
public class HproxyStartStopTest {

    @Test
    public void startGivesPlayableUrlAndStopEndsTheSession() {
        Utils utils = Utils.getmInstance();
        HproxyConfig config = new HproxyConfig();
        config.setDeviceId("device-1");
        utils.init(RuntimeEnvironment.getApplication(), config);
        assertTrue(utils.isHProxyLoadDone());

        // stopping before any start has no session to end
        assertEquals(-1, utils.stop(new HashMap<String, Long>()));
        assertFalse(utils.startURL(0, "", 0, 0, "", null));
        assertTrue(utils.startURL(0, "http://127.0.0.1/media/index.m3u8", 0, 0, "", null));
        assertEquals(0, utils.stop(new HashMap<String, Long>()));
        assertEquals(-1, utils.stop(new HashMap<String, Long>()));
    }
}
