package com.ju.component.search.unified;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ju.component.search.old.UnifiedSearchModule;
import com.ju.component.search.old.common.CommonRequestParam;
import com.ju.component.search.unified.guide.ParamsResponse;
import com.ju.component.search.unified.init.InitModule;
import com.ju.component.search.unified.phonesearch.qrcode.PollingModule;
import com.ju.component.search.unified.phonesearch.qrcode.SingCardExchangeMoudle;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.plat.businessframe.base.BusinessRequest;
import com.ju.plat.businessframe.base.ICallback;
import com.ju.plat.businessframe.base.ILogicModule;
import com.ju.plat.businessframe.base.IRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job 13 (search): the search page asks the search server for its guidance (request 1704 with the
 * app type) through the search module, which sends the common search parameters along; the QR code
 * of the phone search carries the same parameters with its type.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchGuidanceTest {

    private HttpServer mServer;
    private volatile String mBody;
    private volatile String mPath;
    private volatile String mQuery;

    @Before
    public void setUp() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mPath = exchange.getRequestURI().getPath();
            mQuery = exchange.getRequestURI().getRawQuery();
            byte[] bytes = mBody.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        mServer.start();
        final int port = mServer.getAddress().getPort();
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().setAppKeyAndSecret("p9-test", "p9-secret")
                .addCustomInterceptor(new AbsInterceptor() {
                    @Override
                    protected InterceptorPriority priority() {
                        return InterceptorPriority.NORMAL;
                    }

                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request request = chain.request();
                        HttpUrl local = request.url().newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                        return chain.proceed(request.newBuilder().url(local).build());
                    }
                }));
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    private static class Answer implements ICallback {
        final CountDownLatch done = new CountDownLatch(1);
        Object result;
        int errorCode;

        @Override
        public void onSuccess(Object data, IRequest request) {
            result = data;
            done.countDown();
        }

        @Override
        public void onFailure(int code, String message, IRequest request) {
            errorCode = code;
            done.countDown();
        }

        @Override
        public void onProgress(Object progress, IRequest request) {
        }
    }

    /**
     * The search module bound as the page binds it: with the init module, whose common parameters
     * hold the session id, as "common_module".
     */
    private static UnifiedSearchModule searchModule() {
        InitModule initModule = new InitModule();
        ((CommonRequestParam) initModule.getCommonParams()).setKeySessionId("session-7");
        UnifiedSearchModule module = new UnifiedSearchModule();
        Map<String, ILogicModule> rely = new HashMap<>();
        rely.put("common_module", initModule);
        module.setRelyModules(rely);
        module.onCreate(RuntimeEnvironment.getApplication());
        return module;
    }

    private Answer askGuidance(String reply) throws InterruptedException {
        mBody = reply;
        Answer answer = new Answer();
        searchModule().getParams(new BusinessRequest<>(1704, 1001, null, null, answer));
        assertTrue("answered", answer.done.await(10, TimeUnit.SECONDS));
        return answer;
    }

    @Test
    public void guidanceComesFromTheSearchServerWithTheCommonParameters() throws Exception {
        Answer answer = askGuidance("{\"resultCode\":0,\"param\":{\"background\":\"http://img/bg.png\"}}");

        assertEquals("/searchApi/mamSearch/params", mPath);
        assertTrue(mQuery, mQuery.contains("appType=1001"));
        assertTrue(mQuery, mQuery.contains("sessionId=session-7"));
        ParamsResponse response = (ParamsResponse) answer.result;
        assertNotNull(response);
        assertEquals("http://img/bg.png", response.getParam().background);
        assertEquals(1001, response.getAppType());
    }

    @Test
    public void aFailedResultCodeIsAnErrorNotGuidance() throws Exception {
        Answer answer = askGuidance("{\"resultCode\":1,\"errorCode\":90001,\"errorDesc\":\"bad param\"}");

        assertNull(answer.result);
        assertEquals(90001, answer.errorCode);
    }

    @Test
    public void phoneSearchAndFeedbackCodesDifferOnlyInTheirType() {
        CommonHelper.getInstance().initSeqAndIndexParam("seq-1", 3);
        SingCardExchangeMoudle module = new SingCardExchangeMoudle();

        Map<String, String> search = module.getSearchQRCodeParams();
        Map<String, String> feedback = module.getFeedbackQRCodeParams();

        assertEquals("32", search.get("type"));
        assertEquals("33", feedback.get("type"));
        assertEquals("seq-1", search.get("sequence"));
        assertEquals("3", search.get("index"));
        search.remove("type");
        feedback.remove("type");
        assertEquals(search, feedback);
    }

    @Test
    public void pollingIntervalNeverDropsBelowThreeSeconds() {
        PollingModule.setPollingInterval(2000);
        assertEquals(3000, PollingModule.getPollingInterval());
        PollingModule.setPollingInterval(5000);
        assertEquals(5000, PollingModule.getPollingInterval());
    }
}
