package com.zalmevik.hlsproxy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * Job 9: the local HLS proxy answers a playlist with its segment URLs rewritten to itself and
 * serves the segments from the origin.
 */
@RunWith(RobolectricTestRunner.class)
public class HlsProxyTest {
    private static final byte[] SEGMENT_0 = "segment-zero-bytes".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SEGMENT_1 = "segment-one".getBytes(StandardCharsets.UTF_8);

    private HttpServer origin;
    private HLSService service;

    @Before
    public void setUp() throws IOException {
        origin = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        origin.createContext("/v/index.m3u8", exchange -> reply(exchange, 200,
                ("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:7\n"
                        + "#EXTINF:10.0,\nseg0.ts\n#EXTINF:4.5,\nseg1.ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8)));
        origin.createContext("/v/seg0.ts", exchange -> reply(exchange, 200, SEGMENT_0));
        origin.createContext("/v/seg1.ts", exchange -> reply(exchange, 200, SEGMENT_1));
        origin.start();
        service = new HLSService(new int[]{freePort()});
    }

    @After
    public void tearDown() {
        service.stop();
        origin.stop(0);
    }

    @Test
    public void playlistIsRewrittenAndSegmentsServedThroughTheProxy() throws IOException {
        String originUrl = "http://127.0.0.1:" + origin.getAddress().getPort() + "/v/index.m3u8";
        String local = service.play(Collections.singletonList(
                new MediaSource(MediaSource.SOURCE_TYPE_VOD, originUrl, null)));
        String prefix = "http://127.0.0.1:" + service.getPort();
        assertEquals(prefix + "/s0.m3u8", local);

        String playlist = new String(get(local, 200), StandardCharsets.UTF_8);
        assertTrue(playlist, playlist.contains("#EXTINF:10.0,\n" + prefix + "/s0/7.ts\n"));
        assertTrue(playlist, playlist.contains("#EXTINF:4.5,\n" + prefix + "/s0/8.ts\n"));
        assertTrue(playlist.contains("#EXT-X-ENDLIST"));
        assertFalse(playlist, playlist.contains("seg0.ts"));

        assertArrayEquals(SEGMENT_0, get(prefix + "/s0/7.ts", 200));
        assertArrayEquals(SEGMENT_1, get(prefix + "/s0/8.ts", 200));
    }

    @Test
    public void unknownSegmentIsNotFoundAndFailedPlaylistIsEmpty() throws IOException {
        String originUrl = "http://127.0.0.1:" + origin.getAddress().getPort() + "/v/missing.m3u8";
        String local = service.play(Collections.singletonList(
                new MediaSource(MediaSource.SOURCE_TYPE_VOD, originUrl, null)));
        assertEquals(0, get(local, 200).length);
        get("http://127.0.0.1:" + service.getPort() + "/s0/1.ts", 404);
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
                byte[] buffer = new byte[4096];
                int length;
                while ((length = in.read(buffer)) != -1) {
                    out.write(buffer, 0, length);
                }
                return out.toByteArray();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
