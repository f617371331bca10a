package tv.danmaku.his.media.player;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * A playlist of n items has the indexes 0 to n-1: asking for index n, also after the player was reset and given a
 * new, shorter list, is refused with -1 instead of a seek to a window that does not exist.
 */
@RunWith(RobolectricTestRunner.class)
public class IjkExoMediaPlayerPlaylistTest {

    @Test
    public void switchToIndexPastTheLastItemIsRefused() {
        IjkExoMediaPlayer player = new IjkExoMediaPlayer(RuntimeEnvironment.getApplication());
        player.setDataSource(Arrays.asList("http://127.0.0.1/a.mp4", "http://127.0.0.1/b.mp4"));
        player.prepareAsync();
        try {
            assertEquals(0, player.switchToPlaylistIndex(1));
            assertEquals(-1, player.switchToPlaylistIndex(2));
        } finally {
            player.reset();
        }
    }

    @Test
    public void afterResetOnlyTheNewListCounts() {
        IjkExoMediaPlayer player = new IjkExoMediaPlayer(RuntimeEnvironment.getApplication());
        player.setDataSource(Arrays.asList("http://127.0.0.1/a.mp4", "http://127.0.0.1/b.mp4"));
        player.prepareAsync();
        player.reset();
        player.setDataSource("http://127.0.0.1/c.mp4");
        player.prepareAsync();
        try {
            assertEquals(-1, player.switchToPlaylistIndex(1));
            assertEquals(0, player.switchToPlaylistIndex(0));
        } finally {
            player.reset();
        }
    }
}
