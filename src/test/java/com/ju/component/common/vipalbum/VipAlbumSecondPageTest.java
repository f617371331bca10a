package com.ju.component.common.vipalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.common.imp.R;
import com.ju.component.common.vipalbum.ui.NaviAlbum;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Two album pages, through the start: while the album page of 3013 (browse.json "vipAlbums") is still open, a page
 * for another album asks for its own and does not show the first one's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class VipAlbumSecondPageTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void aSecondPageAsksForItsOwnAlbum() throws Exception {
        ProgramStart.launch("", "");
        Activity first = ProgramStart.launch("ju://Common/VipAlbum",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":3013,\"typeCode\":\"1024\",\"productCode\":\"1\"}}");
        TextView title = null;
        for (int i = 0; i < 100 && (title == null || title.getText().length() == 0); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            title = ((NaviAlbum) first.findViewById(R.id.navi_album)).getTopBar().findViewById(R.id.title);
        }
        assertEquals("VIP Cinema", String.valueOf(title == null ? null : title.getText()));
        Activity second = ProgramStart.launch("ju://Common/VipAlbum",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":3999,\"typeCode\":\"1024\",\"productCode\":\"1\"}}");
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        title = ((NaviAlbum) second.findViewById(R.id.navi_album)).getTopBar().findViewById(R.id.title);
        assertNotEquals("VIP Cinema", String.valueOf(title == null ? null : title.getText()));
    }
}
