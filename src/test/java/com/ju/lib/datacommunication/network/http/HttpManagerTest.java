package com.ju.lib.datacommunication.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ju.lib.datacommunication.network.http.core.HiRequest;
import com.ju.lib.datacommunication.network.http.core.HiResponse;
import com.ju.lib.datacommunication.network.http.core.HttpException;
import com.ju.lib.datacommunication.network.http.core.ICallback;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.core.signature.JsonSignature;
import com.ju.lib.datacommunication.network.http.utils.KSManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {
    private HttpServer mServer;
    private String mBase;
    private final AtomicReference<String> mQuery = new AtomicReference<>();
    private final AtomicReference<String> mSignHeader = new AtomicReference<>();

    /** the device's key store needs the native encryption library; tests sign with a known MD5 key */
    static class TestKeyStore implements IKeyStore {
        public String getMd5Key() { return "k"; }
        public String getMd5UpdateKey() { return ""; }
        public byte[] getMd5UpdateKeyByte() { return new byte[0]; }
        public String getCommonSignKey() { return ""; }
        public String getEduSignKey() { return ""; }
        public byte[] getRSASignKey() { return new byte[0]; }
        public String getDynamicAddressKey() { return ""; }
        public String getDynamicAddressValue() { return ""; }
        public String getAESIv() { return ""; }
        public String getGslbIpFit() { return null; }
        public String getGslbIpSit() { return null; }
        public String getGslbIpUT() { return null; }
        public String decryptBase64(String base64Str) { return null; }
    }

    @Before
    public void setUp() throws Exception {
        KSManager.setKeyStore(new TestKeyStore());
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/list", exchange -> {
            mQuery.set(exchange.getRequestURI().getRawQuery());
            mSignHeader.set(exchange.getRequestHeaders().getFirst("X-Sign-For"));
            byte[] body = "{\"resultCode\":0}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Page", "a");
            exchange.getResponseHeaders().add("X-Page", "b");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.createContext("/broken", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        mServer.start();
        mBase = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private static String md5Hex(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void getSendsEncodedQueryAndSignHeaderAndReadsAnswer() throws Exception {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("title", "a b&c");
        params.put("empty", "");
        params.put("id", "7");
        // sorted, empty values left out, then the MD5 key
        assertEquals(md5Hex("id=7&title=a b&ck"), HiCloudKey.encyptMapMD5(params));

        HiResponse response = HttpManager.getHttpApi().get().url(mBase + "/list")
                .addQueryParams(params)
                .addHeader("X-Sign-For", HiCloudKey.encyptMapMD5(params))
                .signature(JsonSignature.createJsonSignature())
                .execute();

        assertTrue(response.isSuccessful());
        assertEquals("{\"resultCode\":0}", response.getBody().string());
        assertEquals(Arrays.asList("a", "b"), response.getHeaders().getValues("x-page"));
        assertEquals("b", response.getHeaders().get("X-PAGE"));
        assertEquals("title=a%20b%26c&empty=&id=7", mQuery.get());
        assertEquals(md5Hex("id=7&title=a b&ck"), mSignHeader.get());
    }

    @Test
    public void errorStatusIsAnAnswerAndNoAnswerIsAnHttpException() throws Exception {
        HiResponse response = HttpManager.getHttpApi().get().url(mBase + "/broken").execute();
        assertFalse(response.isSuccessful());
        assertEquals(500, response.getCode());

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            closedPort = socket.getLocalPort();
        }
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<Exception> failure = new AtomicReference<>();
        HttpManager.getHttpApi().get().url("http://127.0.0.1:" + closedPort + "/x").enqueue(new ICallback() {
            @Override
            public void response(HiResponse hiResponse) {
                latch.countDown();
            }

            @Override
            public void failure(HiRequest request, HiResponse.Trace trace, Exception e) {
                failure.set(e);
                latch.countDown();
            }
        });
        assertTrue(latch.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get() instanceof HttpException);
        assertEquals(HttpException.CODE_NETWORK, ((HttpException) failure.get()).getCode());
        assertNotNull(failure.get().getCause());
    }

    @Test
    public void jsonSignatureStripsValidSignatureAndRejectsTamperedAnswer() throws Exception {
        String secret = "s3cret";
        String content = "{\"resultCode\":0,\"data\":\"x\"}";
        String sign = md5Hex(content + secret);
        String signed = content.substring(0, content.length() - 1) + ",\"signatureServer\":\"" + sign + "\"}";
        JsonSignature signature = JsonSignature.createJsonSignature(secret);

        assertEquals(content, signature.verify(signed, null));
        assertEquals(JsonSignature.SIGN_ERROR_JSON, signature.verify(signed.replace("\"x\"", "\"y\""), null));
        assertEquals(content, signature.verify(content, null));
    }
}
