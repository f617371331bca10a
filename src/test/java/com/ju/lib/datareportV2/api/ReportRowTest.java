package com.ju.lib.datareportV2.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;
import com.ju.lib.datareportV2.loginfo.AbsLogInfo;
import com.ju.lib.datareportV2.strategy.response.ReportStrategy;
import com.ju.lib.datareportV2.upload.IUploadListener;
import com.ju.lib.datareportV2.upload.ReportLogInfoUploadTask;
import com.ju.lib.utils.network.NetworkUtil;
import com.ju.lib.utils.network.NetworkUtilsConfigure;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPInputStream;

/**
 * Job 30: a log is merged with the common fields of its app key into a report row, and the row
 * is posted (JSON, gzip) to the strategy's report url.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportRowTest {
    private static final String APP_KEY = "1000000001";

    static class TestCommonLogInfo extends AbsCommonLogInfo {
        @Override
        public String getAppKey() {
            return APP_KEY;
        }

        @Override
        public String getDeviceId() {
            return "common-device";
        }

        @Override
        public String getDeviceMsg() {
            return "tv-model";
        }
    }

    static class PageShowLogInfo extends AbsLogInfo {
        @Override
        public String getAppKey() {
            return APP_KEY;
        }

        @Override
        public String getEventCode() {
            return "200001";
        }

        @Override
        public String getVersion() {
            return "0.1";
        }

        @Override
        public String getAppDevVersion() {
            return "0.0.10";
        }

        @Override
        public int getLogStamp() {
            return 63;
        }

        @Override
        public int getEventTypeAction() {
            return 0;
        }

        @Override
        public boolean withViewNodeInfo() {
            return false;
        }

        @Override
        public Map<String, String> convert() {
            Map<String, String> map = super.convert();
            map.put("pageid", "home");
            map.put("deviceid", "log-device");
            return map;
        }
    }

    @Test
    public void rowIsBuiltFromLogAndCommonInfoAndPosted() throws Exception {
        NetworkUtil.init(RuntimeEnvironment.getApplication(), new NetworkUtilsConfigure(new NetworkUtilsConfigure.Builder()));
        AppKeyManager appKeyManager = new AppKeyManager();
        ReportHelper helper = new ReportHelper(appKeyManager);
        PageShowLogInfo log = new PageShowLogInfo();
        // before its common info is registered the log waits as sticky
        assertTrue(helper.isInErrorState(log));
        assertTrue(appKeyManager.init(new TestCommonLogInfo()));
        assertFalse(appKeyManager.init(new TestCommonLogInfo()));
        assertFalse(helper.isInErrorState(log));

        ReportLogInfo row = helper.createReportLogInfo(log);
        assertTrue(row.isOK());
        assertTrue(row.isOnline());
        Map<String, String> map = row.getLogInfoMaps().get(0);
        assertEquals(APP_KEY, map.get("appkey"));
        assertEquals("200001", map.get("eventcode"));
        assertEquals("home", map.get("pageid"));
        assertEquals("tv-model", map.get("devicemsg"));
        assertEquals("log-device", map.get("deviceid"));
        assertNotNull(map.get("seqid"));

        AtomicReference<byte[]> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/sdkcmp", exchange -> {
            received.set(readAll(exchange.getRequestBody()));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            ReportStrategy strategy = new ReportStrategy.Builder().appKey(APP_KEY).status(1).uploadEnable(1)
                    .compress(1).reportUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/log").build();
            AtomicReference<String> result = new AtomicReference<>();
            new ReportLogInfoUploadTask<>(row, strategy, new IUploadListener<ReportLogInfo>() {
                @Override
                public void onUploadSuccess(ReportLogInfo uploadData) {
                    result.set("success");
                }

                @Override
                public void onUploadFail(int errorCode, ReportLogInfo uploadData) {
                    result.set("fail " + errorCode);
                }
            }).run();
            assertEquals("success", result.get());
        } finally {
            server.stop(0);
        }

        JSONArray posted = new JSONArray(gunzipFromMultipart(received.get()));
        JSONObject first = posted.getJSONObject(0);
        assertEquals("200001", first.getString("eventcode"));
        assertEquals("log-device", first.getString("deviceid"));
    }

    private static String gunzipFromMultipart(byte[] body) throws Exception {
        int start = 0;
        while (start < body.length - 1 && !((body[start] & 0xff) == 0x1f && (body[start + 1] & 0xff) == 0x8b)) {
            start++;
        }
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body, start, body.length - start))) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = in.read(buffer)) != -1) {
            out.write(buffer, 0, length);
        }
        return out.toByteArray();
    }
}
