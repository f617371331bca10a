package com.ju.vod.main.detail.extension.detail.plugin.view;

import static org.junit.Assert.assertEquals;

import com.ju.vod.common.detail.JuApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayHistoryToastHelperTest {

    @Test
    public void countdownToastsKeepTheConfiguredDuration() {
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        PlayHistoryToastHelper helper = new PlayHistoryToastHelper();

        helper.showToast(PlayHistoryToastHelper.TOAST_HISTORY_TIP_FULL_SCREEN, 600);
        helper.showToast(PlayHistoryToastHelper.TOAST_HISTORY_TIP_FULL_SCREEN, 600);

        assertEquals(5000, helper.getTipShowDuration());
    }
}
