package com.ju.component.common.vipalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.vipalbum.ui.NaviAlbum;
import com.ju.component.common.vipalbum.ui.VipAlbumActivity;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Browse pages, through the start: with the program up, the route ju://Common/VipAlbum with an album
 * tile opens VipAlbumActivity, which takes its album hooks from the creator the Common component sets up, and shows
 * the album the content server holds (stubs/server/data/browse.json "vipAlbums"): its title on the top bar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VipAlbumStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void routeOpensTheAlbumPage() throws Exception {
        ProgramStart.launch("", "");
        Activity page = ProgramStart.launch("ju://Common/VipAlbum",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":3013,\"typeCode\":\"1024\",\"productCode\":\"1\"}}");
        assertTrue(page.getClass().getName(), page instanceof VipAlbumActivity);
        assertFalse("the album page closed", page.isFinishing());
        NaviAlbum album = page.findViewById(R.id.navi_album);
        TextView title = null;
        for (int i = 0; i < 100 && (title == null || title.getText().length() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            title = album.getTopBar().findViewById(R.id.title);
        }
        assertEquals("VIP Cinema", String.valueOf(title == null ? null : title.getText()));
    }
}
