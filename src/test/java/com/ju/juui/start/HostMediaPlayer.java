package com.ju.juui.start;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The start host's media player (Robolectric's ShadowMediaPlayer, named in src/test/resources/robolectric.properties).
 * The TV's player tells that it renders the first frame (MEDIA_INFO_VIDEO_RENDERING_START) and that its buffer is filled
 * (MEDIA_INFO_BUFFERING_END) whenever a prepared media starts, also after a seek (a resumed play, a definition switch);
 * Robolectric fires only the events scheduled after the current position, so this player tells both when it starts
 * from PREPARED.
 */
@Implements(MediaPlayer.class)
public class HostMediaPlayer extends ShadowMediaPlayer {

    @Implementation
    @Override
    protected void start() {
        boolean prepared = getState() == State.PREPARED;
        super.start();
        if (prepared) {
            DataSource source = getDataSource();
            getHandler().post(() -> {
                State state = getState();
                if (getDataSource() == source && (state == State.STARTED || state == State.PAUSED)) {
                    invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
                    invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
                }
            });
        }
    }
}
