package com.ju.component.common.cinema;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.player.utils.PlayerExtensionUtils;
import com.ju.middleware.ui.playbottomview.utils.PlayBottomUtils;
import com.ju.middleware.ui.utils.VodExternalPlayerManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * A play setting chosen is the one read back. The cinema setting page's skip choice is shown again
 * when the page reopens and is the player's skip status; the player menu's definition and ratio are what the next
 * play reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SettingWrittenIsReadTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void aChoiceMadeIsTheChoiceRead() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Common/cinemaSetting", "");
        assertEquals(0, PlayBottomUtils.getSkipStatus());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT));
        for (int i = 0; i < 50 && PlayBottomUtils.getSkipStatus() != 1; i++) {
            idle();
        }
        assertEquals("the player's skip status", 1, PlayBottomUtils.getSkipStatus());
        page.finish();
        idle();
        page = ProgramStart.launch("ju://Common/cinemaSetting", "");
        assertEquals("Do not skip", ((TextView) page.findViewById(R.id.tv_skip)).getText().toString());

        PlayerExtensionUtils.recordSelectClarity("21");
        PlayerExtensionUtils.recordDisplaySize("1");
        for (int i = 0; i < 50 && !"1".equals(PlayBottomUtils.getDisplayStatus()); i++) {
            idle();
        }
        assertEquals("21", VodExternalPlayerManager.getPlayDefinitionByVender());
        assertEquals("1", PlayBottomUtils.getDisplayStatus());
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
