package com.zalmevik.hlsproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import server.LocalContentServer;

/**
 * With the program up: the local HLS proxy plays a title's play URL as the content server serves it (home.json,
 * the small-window card's media; the HLS origin's files in stubs/server/data/hls), answers the playlist with its
 * segment URLs rewritten to itself and serves the segments from the origin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HlsProxyStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void playlistIsRewrittenAndSegmentsServedThroughTheProxy() throws Exception {
        HLSService service = new HLSService(new int[]{freePort()});
        try {
            String origin = LocalContentServer.running().getBaseUrl() + "/media/";
            String local = service.play(Collections.singletonList(
                    new MediaSource(MediaSource.SOURCE_TYPE_VOD, origin + "900301_41.m3u8", null)));
            String prefix = "http://127.0.0.1:" + service.getPort();
            assertEquals(prefix + "/s0.m3u8", local);

            String playlist = new String(get(local, 200), StandardCharsets.UTF_8);
            assertTrue(playlist, playlist.contains("#EXTINF:10.0,\n" + prefix + "/s0/0.ts\n"));
            assertTrue(playlist, playlist.contains("#EXTINF:4.5,\n" + prefix + "/s0/1.ts\n"));
            assertTrue(playlist.contains("#EXT-X-ENDLIST"));
            assertFalse(playlist, playlist.contains("900301_41_0.ts"));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/hls/900301_41_0.ts")), get(prefix + "/s0/0.ts", 200));
            assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/hls/900301_41_1.ts")), get(prefix + "/s0/1.ts", 200));

            // a title the origin does not hold: an empty playlist, and no segments
            local = service.play(Collections.singletonList(
                    new MediaSource(MediaSource.SOURCE_TYPE_VOD, origin + "missing.m3u8", null)));
            assertEquals(0, get(local, 200).length);
            get(prefix + "/s0/1.ts", 404);
        } finally {
            service.stop();
        }
    }

    private static byte[] get(String url, int expectedCode) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        try {
            assertEquals(url, expectedCode, connection.getResponseCode());
            if (expectedCode != 200) {
                return new byte[0];
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
