package com.ju.video.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import com.ju.video.play.interfaces.IError;
import com.ju.video.play.interfaces.IPlayerController;
import com.ju.video.play.interfaces.IStreamCallback;
import com.ju.video.play.interfaces.IStreamController;
import com.ju.video.play.model.ErrorInfo;
import com.ju.video.play.model.MediaInfo;
import com.ju.video.play.model.SimplePlayerCallback;
import com.ju.video.play.model.Stream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * Play a video: a license player built on PlayerWrapper, with a stand-in engine that
 * reports its states the way a device player does.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerWrapperTest {

    /** Stand-in for a device player: prepares at once and answers position and duration. */
    static class StandInPlayer extends PlayerWrapper<Stream, MediaInfo, View, View, IError> {
        final List<String> calls = new ArrayList<>();
        int position;
        boolean fixFails;

        StandInPlayer(FrameLayout container) {
            super(container.getContext(), container, null);
        }

        @Override public String getLicense() { return "TEST"; }
        @Override protected void doPrepareEnv(MediaInfo media) { mView = mPlayer = new View(mContext); }
        @Override protected void doReleaseEnv() { mView = mPlayer = null; }
        @Override protected MediaInfo fixMedia(MediaInfo media) { return fixFails ? null : media; }
        @Override protected Stream fixStream(Stream stream) { return stream; }
        @Override protected void _prepare(MediaInfo media) { calls.add("prepare " + media.title); onStateChanged(4, 0); }
        @Override protected void _start() { calls.add("start"); onStateChanged(5, 0); }
        @Override protected void _pause() { calls.add("pause"); onStateChanged(6, 0); }
        @Override protected void _stop() { calls.add("stop"); onStateChanged(1, 0); }
        @Override protected void _release() { calls.add("release"); }
        @Override protected void _seek(int pos) { calls.add("seek " + pos); position = pos; }
        @Override protected boolean _setVolume(float volume) { calls.add("volume " + volume); return true; }
        @Override protected int _getPosition() { return position; }
        @Override protected int _getDuration() { return 600000; }
        @Override protected int _adDuration() { return 0; }
        @Override protected boolean _adEnter() { return false; }
        @Override protected boolean _adExit() { return false; }
        @Override protected boolean _adIsPauseShown() { return false; }
        @Override protected boolean _adNeedUpdatePosition() { return false; }
        @Override protected boolean _adPauseCancel() { return false; }
        @Override protected int _adPosition() { return 0; }
        @Override protected boolean _adSkip() { return false; }
        @Override protected boolean _streamSwitch(Stream stream) {
            calls.add("switch " + stream.definition);
            onStreamSwitched(stream);
            return true;
        }
    }

    private FrameLayout container;
    private StandInPlayer player;
    private final List<Integer> states = new ArrayList<>();
    private final List<ErrorInfo> errors = new ArrayList<>();
    private final List<String> switched = new ArrayList<>();

    @Before
    public void setUp() {
        container = new FrameLayout(RuntimeEnvironment.getApplication());
        player = new StandInPlayer(container);
        player.setCallback(new SimplePlayerCallback() {
            @Override
            public void onStateChanged(IPlayerController controller, int state, ErrorInfo error) {
                states.add(state);
                errors.add(error);
            }
        });
        player.streamSetCallback(new IStreamCallback() {
            @Override public void onStreamInfoUpdated(IStreamController controller, List<Stream> streams) { }
            @Override public void onStreamSwitched(IStreamController controller, Stream curStream) { switched.add(curStream.definition); }
            @Override public void onStreamSwitching(IStreamController controller, Stream curStream) { }
        });
    }

    private static MediaInfo media(String title) {
        MediaInfo media = new MediaInfo();
        media.license = "URL";
        media.title = title;
        media.putUrl("21", "http://127.0.0.1/" + title + ".m3u8");
        return media;
    }

    @Test
    public void playSeekChangeResolutionAndStop() {
        assertTrue(player.setMedia(media("movie")));
        // A seek before the media is prepared is kept and applied once it is.
        player.seek(30000);
        assertTrue(player.start());
        assertEquals(List.of("prepare movie", "seek 30000", "start"), player.calls);
        assertEquals(List.of(2, 3, 4, 5), states);
        assertTrue(((View) player.mView).getParent() == container);

        player.seek(90000);
        assertEquals("seek 90000", player.calls.get(player.calls.size() - 1));

        assertTrue(player.streamSwitch(new Stream("51")));
        assertEquals(List.of("51"), switched);

        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90000, player.doGetPosition());

        player.stop();
        player.release();
        assertEquals(1, (int) states.get(states.size() - 1));
        assertTrue(player.calls.contains("release"));
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void rulesAndErrorPaths() {
        // Nothing to play: start is refused and nothing is prepared.
        assertFalse(player.start());
        assertTrue(player.calls.isEmpty());

        // A media the engine cannot use ends in an error state of type -3.
        player.fixFails = true;
        player.setMedia(media("broken"));
        assertTrue(player.start());
        assertEquals(-1, (int) states.get(states.size() - 1));
        assertEquals(-3, errors.get(errors.size() - 1).type);

        // Only the speeds the player knows are accepted; before preparing they are only kept.
        assertFalse(player.setSpeed(90));
        assertTrue(player.setSpeed(150));
        assertEquals(150, player.mTargetInfo.speed);
    }

    @Test
    public void volumeSetBeforeTheEngineExistsIsAppliedWhenPrepared() {
        player.setMedia(media("movie"));
        assertTrue(player.setVolume(0.4f));
        assertTrue(player.start());
        assertTrue(player.calls.contains("volume 0.4"));
    }
}
