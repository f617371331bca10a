package com.zalmevik.himediaplayer;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.his.media.player.HMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ExoHiMediaPlayerTest {

    /** Records which playlist call the player received last. */
    private static class RecordingPlayer extends HMediaPlayer {
        final List<String> calls = new ArrayList<>();

        @Override
        public int switchToPlaylistIndex(int index) {
            calls.add("switch " + index);
            return 0;
        }

        @Override
        public int replaceCurrentAndPlay(String url) {
            calls.add("replace " + url);
            return 0;
        }
    }

    @Test
    public void switchingBackToFirstUrlOfSingleEntryPlaylistPlaysIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ExoHiMediaPlayer player = new ExoHiMediaPlayer(context);
        RecordingPlayer engine = new RecordingPlayer();
        player.mPlayer = engine;
        player.setDataSource("http://a/1.m3u8");

        player.switchDataSourceInternal(context, "http://b/2.m3u8");
        player.switchDataSourceInternal(context, "http://a/1.m3u8");

        assertEquals("replace http://a/1.m3u8", engine.calls.get(engine.calls.size() - 1));
    }
}
