package com.ju.video.play;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.userdata.entity.HistoryParam;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.player.bean.PlayerVideoView;
import com.ju.sysmember.entity.DataHistoryInfo;
import com.ju.video.play.model.Stream;
import com.ju.vod.common.detail.HistoryServiceUtil;
import com.ju.vod.imp.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * OK on an episode of the detail page plays it from the served play ways, through the proxy stand-in and the
 * host's MediaPlayer: it plays, its position advances with the clock, a seek moves it, another definition opens that
 * definition's url where it was, and leaving the page writes a history entry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PlayVideoStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void okOnAnEpisodePlaysIt() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Vod/contentDetail",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":900201,\"typeCode\":\"1001\",\"productCode\":\"114\"}}");
        RecyclerView episodes = page.findViewById(R.id.detail_series_list);
        for (int i = 0; i < 100 && episodes.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(episodes.getChildAt(0).requestFocus());
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        PlayerVideoView player = find(page.getWindow().getDecorView());
        assertNotNull("no player on the page", player);
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            Thread.sleep(100);
            idle(500);
        }
        assertTrue("not playing", player.isPlaying());
        int start = player.getCurrentPosition();
        idle(5000);
        assertTrue("position stands at " + start, player.getCurrentPosition() >= start + 4000);

        player.seekTo(50_000);
        idle(500);
        assertTrue("seek to 0:50 left it at " + player.getCurrentPosition(), player.getCurrentPosition() >= 50_000);

        assertTrue(player.changeResolution(new Stream("21")));
        for (int i = 0; i < 100 && !String.valueOf(lastDataSource()).endsWith("_21.m3u8"); i++) {
            Thread.sleep(100);
            idle(200);
        }
        assertTrue("still at " + lastDataSource(), lastDataSource().endsWith("_21.m3u8"));
        for (int i = 0; i < 50 && !(player.isPlaying() && player.getCurrentPosition() >= 50_000); i++) {
            Thread.sleep(100);
            idle(200);
        }
        assertTrue(player.isPlaying());
        assertTrue("the switch went back to " + player.getCurrentPosition(), player.getCurrentPosition() >= 50_000);

        page.finish();
        idle(2000);
        HistoryParam query = new HistoryParam(16);
        query.provider = "FENMEVIK_CLOUD";
        query.id = "900201";
        query.product = 13;
        DataHistoryInfo history = HistoryServiceUtil.getInstance().getHistory(query);
        assertNotNull("no history entry", history);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** the url the player last opened, as its video view logs it */
    private static String lastDataSource() {
        String url = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UrlVideoView2")) {
            int at = item.msg.indexOf("Info{url='");
            if (item.msg.startsWith("setDataSource") && at >= 0) {
                url = item.msg.substring(at + "Info{url='".length(), item.msg.indexOf('\'', at + "Info{url='".length()));
            }
        }
        return url;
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
