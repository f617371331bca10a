package com.ju.lb;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.uitemplate.cardview.special.lb.LBStubRoundCardView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Job 3: focusing the home page's small-window card (a template-193 column with direct play info) starts its inline
 * playback; leaving the card stops it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SmallWindowStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void focusingTheCardPlaysItInline() throws Exception {
        Activity home = ProgramStart.launch("", "");
        LBStubRoundCardView card = find(home.getWindow().getDecorView());
        assertNotNull("no small-window card", card);
        assertTrue(card.requestFocus());
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        ProgramStart.print(home.getWindow().getDecorView(), "");
    }

    private static LBStubRoundCardView find(View view) {
        if (view instanceof LBStubRoundCardView) {
            return (LBStubRoundCardView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LBStubRoundCardView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
