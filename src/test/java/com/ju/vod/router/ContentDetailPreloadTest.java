package com.ju.vod.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.router.JuUriRequest;
import com.ju.sysonline.detail.vod.entity.VodContentDetailResp;
import com.ju.sysonline.homepage.entity.DataTile;
import com.ju.sysonline.homepage.entity.DataVodInfo;
import com.ju.vod.common.detail.JuApplication;
import com.ju.vod.data_manager.DataRequestTask;
import com.ju.vod.data_manager.VideoDetailDataLoadManager;
import com.ju.vod.entity.SinglePriceEntity;
import com.ju.vod.main.utils.ContentDetailUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Opening ju://Vod/contentDetail runs ContentDetailInterceptor, which loads the detail of the tile's
 * id (title, episodes, how it is sold) and, for a single-pay title, its price (jobs 6 and 20). The
 * HTTP stack is pointed at a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailPreloadTest {

    private static final String DETAIL = "{\"resultCode\":0,\"id\":\"4711\",\"title\":\"山海情\",\"buyType\":5,"
            + "\"is_fee\":1,\"is_series\":1,\"total\":2,\"videos\":["
            + "{\"id\":\"e1\",\"video_id\":\"v1\",\"title\":\"第1集\",\"series\":1},"
            + "{\"id\":\"e2\",\"video_id\":\"v2\",\"title\":\"第2集\",\"series\":2}]}";
    private static final String PRICE = "{\"resultCode\":0,\"goodsPriceList\":[{\"priceInfo\":"
            + "{\"price\":500,\"priceId\":\"p-9\",\"videoId\":\"v1\"}}]}";

    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    private static volatile int detailStatus = 200;

    private static void answer(String path, String reply, boolean isDetail) {
        server.createContext(path, exchange -> {
            synchronized (requests) {
                requests.add(exchange.getRequestURI().toString());
            }
            int status = isDetail ? detailStatus : 200;
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newSingleThreadExecutor());
        answer("/detailApi/v1.0/vodMediaDetail/", DETAIL, true);
        answer("/priceOnline/media/goodsInfo", PRICE, false);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void setUp() {
        synchronized (requests) {
            requests.clear();
        }
        detailStatus = 200;
        JuApplication.sContext = RuntimeEnvironment.getApplication();
        // The TV's own system services are not on this machine: binding to them fails, as on a
        // device without them.
        for (String service : new String[]{"SystemService", "ConfigurationService", "FactoryService",
                "AtvService", "DtvService", "SourceService", "AudioService"}) {
            shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
                    new ComponentName("com.fenmevik.tv.service", "com.fenmevik.tv.service." + service));
        }
        final int port = server.getAddress().getPort();
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().setAppKeyAndSecret("p11-test", "p11-secret")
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

    private static TileShowBean tile(long id, int buyType) {
        DataTile data = new DataTile();
        data.id = id;
        data.productCode = "1";
        data.typeCode = "1001";
        DataVodInfo vodInfo = new DataVodInfo();
        vodInfo.buyType = buyType;
        vodInfo.setVenderId(7);
        data.vodInfo = vodInfo;
        return new TileShowBean(data);
    }

    private static JuUriRequest openDetail(TileShowBean tile) {
        JuUriRequest request = new JuUriRequest(RuntimeEnvironment.getApplication(), "Vod", "/contentDetail");
        request.putExtra("JU_ACTIVITY_SERIALIZABLE_PARAMETER", tile);
        new ContentDetailInterceptor().preprocess(request, null);
        return request;
    }

    private static <T> DataRequestTask<T> await(DataRequestTask<T> task) throws InterruptedException {
        assertNotNull(task);
        for (int i = 0; i < 250 && (task.getStatus() == 10001 || task.getStatus() == 10002); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return task;
    }

    @Test
    public void openingTheDetailLoadsTitleEpisodesAndSinglePrice() throws Exception {
        openDetail(tile(4711, 5));

        VodContentDetailResp detail = await(VideoDetailDataLoadManager.inst().getDetailTask("4711")).getResult();
        assertNotNull(detail);
        assertEquals("山海情", detail.title);
        assertEquals(2, detail.videos.size());
        assertEquals("第2集", detail.videos.get(1).title);
        assertTrue("sold per title", ContentDetailUtils.isSinglePayMedia(ContentDetailUtils.getBuyType(detail)));
        assertTrue(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/detailApi/v1.0/vodMediaDetail/4711_")));

        SinglePriceEntity price = await(VideoDetailDataLoadManager.inst().getSinglePriceTask("4711")).getResult();
        assertNotNull("single-pay title gets its price", price);
        assertEquals(500, price.getGoodsPriceList().get(0).priceInfo.price);
    }

    @Test
    public void freeTitleGetsNoPriceAndServerErrorFailsTheTask() throws Exception {
        detailStatus = 500;
        openDetail(tile(815, 0));

        DataRequestTask<VodContentDetailResp> task = await(VideoDetailDataLoadManager.inst().getDetailTask("815"));
        assertEquals(10004, task.getStatus());
        assertNull(task.getResult());
        assertNull("no price for a free title", VideoDetailDataLoadManager.inst().getSinglePriceTask("815"));
    }

    @Test
    public void tileWithoutIdSendsNothing() throws Exception {
        openDetail(tile(0, 5));
        Thread.sleep(100);
        assertFalse(requests.toString(), requests.stream().anyMatch(r -> r.startsWith("/detailApi")));
        assertNull(VideoDetailDataLoadManager.inst().getDetailTask("0"));
    }
}
