package com.ju.juui.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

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
 * Through the program's start: once the home page shows, the program runs its own play authorisation
 * (MyAfterHomeDisplayConfig -> PlayAuthManager -> CntvSDKPlayAuthImp); the licence server (its stand-in always
 * refuses) refuses, and the licence alert opens with the licence's service number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PlayAuthStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void refusedLicenceShowsTheAlert() throws Exception {
        Activity shown = ProgramStart.launch("", "");
        Application app = RuntimeEnvironment.getApplication();
        // The check runs when the home page's cover goes, at the latest 10 s after it shows.
        for (int second = 0; second < 15 && !(shown instanceof LicenseAuthAlertActivity); second++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (LicenseAuthAlertActivity.class.getName().equals(next.getComponent().getClassName())) {
                    assertEquals("ju://Middleware/auth_alert", next.getDataString());
                    shown = Robolectric.buildActivity(LicenseAuthAlertActivity.class, next).setup().get();
                }
            }
        }
        assertNotNull(shown.findViewById(com.ju.juui.app.imp.R.id.content_contact_phone));
        assertEquals("4000000001", ((TextView) shown.findViewById(com.ju.juui.app.imp.R.id.content_contact_phone)).getText().toString());
    }
}
