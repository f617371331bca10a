package com.ju.component.member.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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

/**
 * Third-party login and bind through the start. The login and message broadcasts of other apps reach the
 * manifest's ThirdLoginManagerReceiver; in this build (the short-drama package, HistoryCardUtils.isWeiDuanJu) it
 * leaves them alone. CustomerManagerService, started with the intents the receiver builds, does the work.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ThirdLoginManagerReceiverTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void qqLoginOpensTheLoginEntranceForTheThirdAccount() throws Exception {
        Application app = booted();
        app.sendBroadcast(new Intent(ThirdLoginManagerReceiver.QQ_LOGIN).putExtra("token", "tok").putExtra("openid", "oid"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the short-drama build starts no login service", shadowOf(app).getNextStartedService());

        Intent started = handle(app, new Intent(app, CustomerManagerService.class)
                .putExtra("action", ThirdLoginManagerReceiver.QQ_LOGIN).putExtra("token", "tok").putExtra("openid", "oid"));
        assertNotNull("no login page", started);
        assertEquals("com.ju.component.account.ui.login.LREntranceActivity", started.getComponent().getClassName());
        assertEquals("1101", started.getStringExtra("thirdPlatformId"));
        assertEquals("oid", started.getStringExtra("userId"));
        assertEquals("tok", started.getStringExtra("thirdToken"));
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
