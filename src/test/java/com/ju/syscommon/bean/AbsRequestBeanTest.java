package com.ju.syscommon.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ju.lib.datacommunication.network.http.IKeyStore;
import com.ju.lib.datacommunication.network.http.core.signature.HiCloudKey;
import com.ju.lib.datacommunication.network.http.utils.KSManager;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.entity.responese.BaseRespnose;
import com.ju.syscommonservice.entity.MediaActivityInfoParam;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The synchronous data request every data job goes through (AbsGetRequestBean.request2), against
 * a server on 127.0.0.1 that this test starts.
 */
@RunWith(RobolectricTestRunner.class)
public class AbsRequestBeanTest {

    private HttpServer mServer;
    private final List<String> mQueries = new CopyOnWriteArrayList<>();
    private final List<String> mSignHeaders = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The app's key store reads its keys from a native library that is not here.
        KSManager.setKeyStore(new TestKeyStore());
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/", exchange -> {
            mQueries.add(String.valueOf(exchange.getRequestURI().getRawQuery()));
            mSignHeaders.add(String.valueOf(exchange.getRequestHeaders().getFirst("X-Sign-For")));
            String path = exchange.getRequestURI().getPath();
            int status = path.endsWith("/busy") ? 503 : path.endsWith("/missing") ? 404 : 200;
            byte[] body = (status == 200
                    ? "{\"resultCode\":0,\"errorCode\":0,\"errorMsg\":\"ok\",\"timestamp\":1700000000}"
                    : "status " + status).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        mServer.start();
    }

    @After
    public void stopServer() {
        mServer.stop(0);
    }

    private ProbeBean bean(String path) throws JuSysException {
        ProbeBean bean = new ProbeBean("http://127.0.0.1:" + mServer.getAddress().getPort() + path);
        bean.onCreate(RuntimeEnvironment.getApplication());
        return bean;
    }

    @Test
    public void okAnswerIsParsedAndTheSignedParamsAreSent() throws Exception {
        BaseRespnose data = bean("/media/activityInfo").request2(new MediaActivityInfoParam("r1", 1L));

        assertNotNull(data);
        assertEquals(0, data.getResultCode());
        assertEquals("ok", data.getErrorMsg());
        assertEquals(1700000000L, data.getTimestamp());
        assertEquals(1, mQueries.size());
        assertTrue(mQueries.get(0), mQueries.get(0).contains("resourceId=r1"));
        // X-Sign-For signs exactly the parameters that were sent.
        Map<String, String> sent = new HashMap<>();
        for (String pair : mQueries.get(0).split("&")) {
            String[] kv = pair.split("=", 2);
            sent.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        assertEquals(HiCloudKey.encyptMapMD5(sent), mSignHeaders.get(0));
    }

    @Test
    public void errorStatusesBecomeTheirCodes() throws Exception {
        assertEquals(JuSysException.Code.Http5XXException, failureOf(bean("/busy")));
        assertEquals(JuSysException.Code.Http4XXException, failureOf(bean("/missing")));
    }

    @Test
    public void invalidParamsFailBeforeAnyRequest() throws Exception {
        assertEquals(JuSysException.Code.ParamInvalid, failureOf(bean("/media/activityInfo"), new MediaActivityInfoParam("", 1L)));
        assertTrue(mQueries.isEmpty());
    }

    private static JuSysException.Code failureOf(ProbeBean bean) {
        return failureOf(bean, new MediaActivityInfoParam("r1", 1L));
    }

    private static JuSysException.Code failureOf(ProbeBean bean, MediaActivityInfoParam param) {
        try {
            bean.request2(param);
        } catch (JuSysException e) {
            return e.getCode();
        }
        fail("no JuSysException");
        return null;
    }

    private static class TestKeyStore implements IKeyStore {
        public String getMd5Key() { return "test-md5-key"; }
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

    /** A GET bean of the program's kind whose endpoint is the local server. */
    private static class ProbeBean extends AbsGetRequestBean<BaseRespnose, MediaActivityInfoParam> {
        private final String mUrl;

        ProbeBean(String url) {
            mUrl = url;
        }

        @Override
        protected String getUrl(MediaActivityInfoParam params) {
            return mUrl;
        }
    }
}
