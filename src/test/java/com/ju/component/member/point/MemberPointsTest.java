package com.ju.component.member.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ju.component.member.entity.TotalPointsReply;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.netParam.TotalPointsParam;
import com.ju.component.member.netParam.VipCouponParam;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.generated.UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a;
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

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Job 18 (points, tasks, coupons, gifts): the point total shown on the sign-in and task pages comes
 * from the VIP gateway; the coupon lists ask for their coupon type; the gift pop-up's lottery
 * reaches the luck-draw page through ju://MemberUI/member/luckDraw.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberPointsTest {

    private HttpServer mServer;
    private volatile String mBody;
    private volatile String mQuery;

    @Before
    public void setUp() throws IOException {
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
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

    private static TotalPointsReply totalPoints(TotalPointsParam param) throws Exception {
        TotalPointsBean bean = new TotalPointsBean();
        bean.onCreate(RuntimeEnvironment.getApplication());
        try {
            return bean.request2(param);
        } finally {
            bean.onDestroy();
        }
    }

    @Test
    public void thePointTotalComesFromTheVipGateway() throws Exception {
        mBody = "{\"resultCode\":0,\"available\":120,\"total\":300,\"wtd\":20}";
        TotalPointsParam param = new TotalPointsParam();
        param.customerId = "c-42";
        param.accountType = "1";

        TotalPointsReply reply = totalPoints(param);

        assertNotNull(reply);
        assertEquals(0, reply.getResultCode());
        assertEquals(120, reply.available);
        assertEquals(300, reply.total);
        assertEquals(20, reply.wtd);
        assertTrue(mQuery, mQuery.contains("customerId=c-42"));
    }

    @Test
    public void aGatewayErrorKeepsItsCodeAndReason() throws Exception {
        mBody = "{\"resultCode\":1,\"errorCode\":\"300014\",\"errorDesc\":\"token expired\"}";
        TotalPointsParam param = new TotalPointsParam();
        param.customerId = "c-42";

        TotalPointsReply reply = totalPoints(param);

        assertEquals(1, reply.getResultCode());
        assertEquals("300014", reply.getErrorCode());
        assertEquals("token expired", reply.getErrorDesc());
    }

    @Test
    public void aCouponListAsksForItsCouponTypeWithTheDevice() {
        VipCouponParam param = new VipCouponParam();
        param.deviceId = "dev-1";
        param.devSerial = "sn-1";
        param.setAccessToken("tok");
        param.setCouponType(2);
        param.setLicense("1011");

        Map<String, String> sent = param.convertToMap();

        assertEquals("2", sent.get("couponType"));
        assertEquals("1011", sent.get("license"));
        assertEquals("tok", sent.get("accessToken"));
        assertEquals("dev-1", sent.get("deviceId"));
        assertTrue(param.isValid());
    }

    @Test
    public void theLuckDrawRouteOpensTheLuckDrawPage() {
        final Map<String, Object> routes = new HashMap<>();
        new UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a().init(new UriAnnotationHandler() {
            @Override
            public void register(String scheme, String host, String path, Object target, boolean exported,
                                 UriInterceptor... interceptors) {
                routes.put(scheme + "://" + host + path, target);
            }
        });
        assertEquals("com.ju.component.member.luckdraw.LuckDrawActivity", routes.get("ju://MemberUI/member/luckDraw"));
    }
}
