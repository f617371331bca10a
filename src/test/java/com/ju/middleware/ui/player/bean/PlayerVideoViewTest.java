package com.ju.middleware.ui.player.bean;

import android.app.Application;

import com.ju.lib.datareport.ReportManager;
import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The middleware player view: HDR and Dolby audio switches from the resolution menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerVideoViewTest {

    @Test
    public void hdrAndDolbySwitchesBeforeVideoInfoDoNotCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        // the host sets the device id before any player starts
        ReportManager.getInstance(app, "device-1", "1");
        PlayerVideoView view = new PlayerVideoView(app);

        view.setHDRResolution(0);
        view.setDolbyAudioResolution(true);
    }
}
