package com.ju.middleware.ui.uitemplate.util;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StateMonitorManagerTest {

    @Test
    public void appSwitchBroadcastWithoutExtrasIsHandled() {
        Application app = RuntimeEnvironment.getApplication();
        StateMonitorManager.AppMonitor monitor = new StateMonitorManager.AppMonitor(app, true);

        monitor.onReceive(app, new Intent("com.fenmevik.launcher.appswitch"));
    }
}
