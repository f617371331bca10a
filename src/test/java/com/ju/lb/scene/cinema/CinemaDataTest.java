package com.ju.lb.scene.cinema;

import static org.junit.Assert.assertFalse;

import com.ju.sysonline.homepage.entity.DataDirectPlayInfo;
import com.ju.sysonline.homepage.entity.DataPlayParams;
import com.ju.sysonline.homepage.entity.DataTile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A hall tile with something to play shows as a video, so its focus view shows the film and progress.
 */
@RunWith(RobolectricTestRunner.class)
public class CinemaDataTest {

    @Test
    public void tileWithPlayableDirectPlayInfoIsNotAnImage() {
        DataPlayParams params = new DataPlayParams();
        params.setVideo_play_url("http://example.com/hall.m3u8");
        DataTile tile = new DataTile();
        tile.directPlayInfo = new DataDirectPlayInfo();
        tile.directPlayInfo.playParamList = new DataPlayParams[]{params};

        assertFalse(new CinemaData(tile).isImage());
    }
}
