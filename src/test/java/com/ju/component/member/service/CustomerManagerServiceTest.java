package com.ju.component.member.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Collections;

/**
 * The message service's "account deleted" message, handed to CustomerManagerService as
 * ThirdLoginManagerReceiver hands it, takes the program in front back to the home page (a route started from the
 * service, which needs a new task).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class CustomerManagerServiceTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void accountDeletedElsewhereReturnsToTheHomePage() throws Exception {
        Application app = booted();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, "com.ju.vod.detail.ContentDetailActivity");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        Intent started = handle(app, new Intent(app, CustomerManagerService.class)
                .putExtra("action", ThirdLoginManagerReceiver.ACTION_MESSAGE_SERVICE)
                .putExtra(ThirdLoginManagerReceiver.KEY_SERVICE_MSG_TYPE, ThirdLoginManagerReceiver.ACCOUNT_DELETE)
                .putExtra(ThirdLoginManagerReceiver.KEY_MSG_CONTENT, "{}"));
        assertNotNull("the home page is not started", started);
        // the program's route interceptor sends "home" to its main-page entry
        assertEquals("com.ju.main.launcher.AppLauncherActivity", started.getComponent().getClassName());
    }

    private static Application booted() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        while (shadowOf(app).getNextStartedService() != null || shadowOf(app).getNextStartedActivity() != null) {
            // what the program started while booting
        }
        return app;
    }

    /** Starts the IntentService as the system would and waits for the activity its worker thread starts. */
    private static Intent handle(Application app, Intent intent) throws InterruptedException {
        Robolectric.buildService(CustomerManagerService.class, intent).create().startCommand(0, 1);
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
