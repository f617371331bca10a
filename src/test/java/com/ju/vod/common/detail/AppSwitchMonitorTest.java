package com.ju.vod.common.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two detail pages listen to the shared AppSwitchMonitor; when one of them goes away, the other
 * still hears about the app switches and video chats.
 */
@RunWith(RobolectricTestRunner.class)
public class AppSwitchMonitorTest {

    private static final class Page implements AppSwitchMonitor.AppSwitchListener {
        final List<String> actions = new ArrayList<>();

        @Override
        public void onSTROff() {
        }

        @Override
        public void onLeave() {
        }

        @Override
        public void toLauncherNeedStopPlayer() {
        }

        @Override
        public void onAction(String action) {
            actions.add(action);
        }
    }

    @After
    public void detach() {
        AppSwitchMonitor.getInstance().clearListeners();
        AppSwitchMonitor.getInstance().unRegisterAll(RuntimeEnvironment.getApplication(), null);
    }

    @Test
    public void remainingPageStillGetsEventsAfterTheOtherPageLeaves() {
        Application app = RuntimeEnvironment.getApplication();
        AppSwitchMonitor monitor = AppSwitchMonitor.getInstance();
        Page first = new Page();
        Page second = new Page();
        monitor.init(app);
        monitor.register(first);
        monitor.register(second);

        monitor.unRegisterAll(app, second);
        app.sendBroadcast(new Intent(AppSwitchMonitor.CHAT_START));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.actions.size());
        assertEquals(AppSwitchMonitor.ACTION_BEGIN_CHAT, first.actions.get(0));
        assertEquals(0, second.actions.size());
    }
}
