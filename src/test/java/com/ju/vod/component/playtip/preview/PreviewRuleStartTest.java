package com.ju.vod.component.playtip.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.player.bean.PlayerVideoView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The preview rule of the URL players, through the start: the detail page plays its title in its
 * window; an unbought VIP title of the stand-in's data (Quiet Harbour, 900104) is played as a preview of six minutes
 * (its ten minutes are longer than six), a free one (The Long Road, 900201) is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PreviewRuleStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void anUnboughtVipTitleIsPreviewedAFreeOneIsNot() throws Exception {
        ProgramStart.launch("", "");
        PlayerVideoView vip = playing(ProgramStart.launch("ju://Vod/contentDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":900104,\"typeCode\":\"1001\",\"productCode\":\"114\"}}"));
        for (int i = 0; i < 100 && !vip.isPreview(); i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertTrue("the unbought VIP title plays in full", vip.isPreview());
        assertEquals(360_000, vip.getPreviewLimit());

        PlayerVideoView free = playing(ProgramStart.launch("ju://Vod/contentDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":900201,\"typeCode\":\"1001\",\"productCode\":\"114\"}}"));
        idle(3000);
        assertFalse("the free title is previewed", free.isPreview());
    }

    /** the page's player, once it plays */
    private static PlayerVideoView playing(Activity page) throws InterruptedException {
        PlayerVideoView player = null;
        for (int i = 0; i < 100 && (player == null || !player.isPlaying()); i++) {
            Thread.sleep(100);
            idle(500);
            player = find(page.getWindow().getDecorView());
        }
        assertNotNull("no player on the page", player);
        assertTrue("not playing", player.isPlaying());
        return player;
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static PlayerVideoView find(View view) {
        if (view instanceof PlayerVideoView) {
            return (PlayerVideoView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            PlayerVideoView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
