package com.zalmevik.hlsproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

import server.LocalContentServer;

/**
 * The local HLS proxy on plain input: a suffix byte range, a port that is taken, and the entry after a variant
 * playlist's last segment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class HlsProxyMendTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void suffixRangeIsServedAsTheLastBytes() throws Exception {
        HLSService service = new HLSService(new int[]{freePort()});
        try {
            String origin = LocalContentServer.running().getBaseUrl() + "/media/";
            service.play(Collections.singletonList(
                    new MediaSource(MediaSource.SOURCE_TYPE_VOD, origin + "900301_41.m3u8", null)));
            String prefix = "http://127.0.0.1:" + service.getPort();
            get(prefix + "/s0.m3u8", null);
            byte[] whole = Files.readAllBytes(Paths.get("stubs/server/data/hls/900301_41_1.ts"));

            HttpURLConnection connection = open(prefix + "/s0/1.ts", "bytes=-100");
            try {
                assertEquals(206, connection.getResponseCode());
                assertEquals("bytes " + (whole.length - 100) + "-" + (whole.length - 1) + "/" + whole.length,
                        connection.getHeaderField("Content-Range"));
                assertArrayEquals(Arrays.copyOfRange(whole, whole.length - 100, whole.length), read(connection));
            } finally {
                connection.disconnect();
            }
        } finally {
            service.stop();
        }
    }

    @Test
    public void playReturnsWhenThePortIsTaken() throws Exception {
        try (ServerSocket taken = new ServerSocket(0, 10, InetAddress.getByAddress(new byte[]{127, 0, 0, 1}))) {
            final HLSService service = new HLSService(new int[]{taken.getLocalPort()});
            Thread player = new Thread(new Runnable() {
                @Override
                public void run() {
                    service.play(Collections.singletonList(
                            new MediaSource(MediaSource.SOURCE_TYPE_VOD, "http://127.0.0.1/a.m3u8", null)));
                }
            });
            player.setDaemon(true);
            player.start();
            player.join(5000);
            // a play still waiting holds the service's lock, so stop would wait with it
            assertFalse("play still waits for a port", player.isAlive());
            int port = service.getPort();
            service.stop();
            assertEquals(-1, port);
        }
    }

    @Test
    public void afterTheLastSegmentOfAVariantTheNextEntryFollows() {
        MediaSource master = new MediaSource(MediaSource.SOURCE_TYPE_VOD, "http://127.0.0.1/master.m3u8", null);
        MediaSource back = new MediaSource(MediaSource.SOURCE_TYPE_AD_BACK, "http://127.0.0.1/back.m3u8", null);
        Playlist list = new Playlist();
        list.add(master);
        list.add(back);
        MediaSource variant = new MediaSource(master);
        variant.setUrl("http://127.0.0.1/v0.m3u8");
        HLSSegment last = new HLSSegment(variant, "http://127.0.0.1/v0/9.ts", 9, 90000, 10000, false, true);

        assertSame(back, PreloadStrategy.getNext(list, last));
    }

    private static HttpURLConnection open(String url, String range) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(15000);
        if (range != null) {
            connection.setRequestProperty("Range", range);
        }
        return connection;
    }

    private static byte[] get(String url, String range) throws Exception {
        HttpURLConnection connection = open(url, range);
        try {
            assertEquals(url, 200, connection.getResponseCode());
            return read(connection);
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] read(HttpURLConnection connection) throws Exception {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
