package com.ju.sysonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.syscommon.base.JuSysException;
import com.ju.syscommon.bean.AbsRequestBean;
import com.ju.sysonline.category.bean.FiltersBean;
import com.ju.sysonline.category.entity.FilterResp;
import com.ju.sysonline.category.entity.FiltersParam;
import com.ju.sysonline.comingSoon.ComingSoonBean;
import com.ju.sysonline.comingSoon.ComingSoonParam;
import com.ju.sysonline.comingSoon.ComingSoonResultResp;
import com.ju.sysonline.favorite.bean.FavoriteDownloadMultiBean;
import com.ju.sysonline.favorite.entity.Content;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiParam;
import com.ju.sysonline.favorite.entity.FavoriteDownloadMultiResp;
import com.ju.sysonline.homepage.bean.CouponReceiveBean;
import com.ju.sysonline.homepage.entity.request.CouponReceiveParam;
import com.ju.sysonline.msgserver.msglist.bean.MsgListRequestBean;
import com.ju.sysonline.msgserver.msglist.entity.MsgListParam;
import com.ju.sysonline.msgserver.msglist.entity.MsgListResponse;
import com.ju.sysonline.recommend.bean.RelatedRecommendBean;
import com.ju.sysonline.recommend.entity.RelatedRecommendEntity;
import com.ju.sysonline.recommend.entity.RelatedRecommendParam;
import com.ju.sysonline.topic.entity.CouponReceiveInfo;
import com.ju.sysonline.topic.bean.TopicBean;
import com.ju.sysonline.topic.entity.PicInfoAd;
import com.ju.sysonline.topic.entity.TopicInfo;
import com.ju.sysonline.topic.entity.TopicInfoTotalBean;
import com.ju.sysonline.topic.entity.request.TopicParam;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Data loading of the online data services (jobs 6, 11, 12, 18, 22 and 29) through the request beans and the
 * program's HTTP stack, against a server on 127.0.0.1 that the stack is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public class SysOnlineDataLoadTest {

    private HttpServer server;
    private final List<String> requests = new ArrayList<>();

    private void answer(final String path, final int status, final String reply) {
        server.createContext(path, exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (requests) {
                requests.add(exchange.getRequestURI() + " " + body);
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newSingleThreadExecutor());
        final int port = server.getAddress().getPort();
        answer("/pushedmsgcenter/1.0/pushedMsgCenter/msgList", 200,
                "{\"resultCode\":0,\"payload\":[{\"text\":{\"messageId\":\"m-1\",\"msgTitle\":\"新片上线\","
                        + "\"msgContent\":\"今晚八点\",\"readFlag\":0}},{\"text\":{\"messageId\":\"m-2\",\"readFlag\":1}}]}");
        answer("/api/topicDetail", 200,
                "{\"topicInfos\":[{\"id\":7,\"name\":\"专题\",\"pics\":{\"picUrls\":[{\"url\":\"http://127.0.0.1/p1.jpg\","
                        + "\"adPosId\":\"ad-1\"}]},\"videoInfo\":{\"videoUrl\":\"http://127.0.0.1/v.m3u8\",\"videoPoster\":\"p.jpg\"}}]}");
        answer("/api/v1.1.0/categoryApi/filters", 200, "not json");
        answer("/api/v1.1.0/recommendApi/relatedRecommendation", 200,
                "{\"resultCode\":0,\"recommendationInfo\":{\"id\":\"r-1\",\"totalSize\":12}}");
        answer("/api/v2.0.0/recommendApi/relatedRecommendation", 200,
                "{\"resultCode\":0,\"meta\":\"m\",\"columns\":[]}");
        answer("/shoporder/coupon/getcoupon", 200, "{\"response\":{\"resultCode\":0}}");
        answer("/api/v1.0/vipUserApi/favoriteDownloadMulti", 200,
                "{\"resultCode\":0,\"totalCount\":3,\"recordVersion\":\"v9\"}");
        server.start();
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().setAppKeyAndSecret("p4-test", "p4-secret").addCustomInterceptor(new AbsInterceptor() {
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
        server.stop(0);
    }

    private static <T extends AbsRequestBean<?, ?>> T created(T bean) throws JuSysException {
        bean.onCreate(RuntimeEnvironment.getApplication());
        return bean;
    }

    @Test
    public void messageCentreListsPushedMessages() throws Exception {
        MsgListResponse list = created(new MsgListRequestBean())
                .request2(new MsgListParam(MsgListParam.EntityType.DEVICE_ID, "dev-1", "yx_msg_ctr", 0, 20));
        assertEquals(2, list.payload.size());
        assertEquals("新片上线", list.payload.get(0).text.msgTitle);
        assertEquals(1, list.payload.get(1).text.readFlag);
        String query = requests.get(0);
        assertTrue(query, query.contains("entityId=dev-1") && query.contains("pageSize=20"));
    }

    @Test
    public void albumTopicLoadsPicturesAndVideo() throws Exception {
        TopicInfoTotalBean total = created(new TopicBean()).request2(new TopicParam(8, "7", null));
        TopicInfo topic = total.getTopicInfos().get(0);
        PicInfoAd picture = topic.getPics().getPicUrls().get(0);
        assertEquals("ad-1", picture.getAdPosId());
        assertEquals("http://127.0.0.1/p1.jpg", picture.getUrl());
        assertEquals("p.jpg", topic.getVideoInfo().getVideoPoster());
    }

    @Test
    public void vodDetailLoadsRelatedRecommendations() throws Exception {
        RelatedRecommendEntity related = created(new RelatedRecommendBean())
                .request2(new RelatedRecommendParam("1001", "8", "detail"));
        assertEquals("r-1", related.recommendationInfo.id);
        assertEquals(12, related.recommendationInfo.totalSize);
    }

    @Test
    public void comingSoonPageLoadsItsColumns() throws Exception {
        ComingSoonResultResp soon = created(new ComingSoonBean())
                .request2(new ComingSoonParam("1", "10", "0", "1001", "8", "coming"));
        assertEquals(0, soon.resultCode);
        assertEquals(0, soon.columns.size());
        assertTrue(requests.get(0), requests.get(0).contains("id=1001"));
    }

    @Test
    public void couponIsClaimed() throws Exception {
        CouponReceiveInfo claimed = created(new CouponReceiveBean()).request2(new CouponReceiveParam("55"));
        assertEquals(0, claimed.response.resultCode);
        assertTrue(requests.get(0), requests.get(0).contains("commonDiscountId"));
    }

    @Test
    public void favouritesAreDownloaded() throws Exception {
        FavoriteDownloadMultiResp favourites = created(new FavoriteDownloadMultiBean()).request2(
                new FavoriteDownloadMultiParam(Collections.singletonList(new Content("8", Collections.singletonList("1")))));
        assertEquals(3, favourites.totalCount);
        assertEquals("v9", favourites.recordVersion);
    }

    @Test
    public void failuresComeBackAsJuSysException() throws Exception {
        // an invalid param never reaches the server
        expect(JuSysException.Code.ParamInvalid, new Load() {
            @Override
            public void run() throws Exception {
                created(new MsgListRequestBean()).request2(new MsgListParam(3, "dev-1", "yx_msg_ctr", 0, 20));
            }
        });
        // a paged favourites query needs a page size
        expect(JuSysException.Code.ParamInvalid, new Load() {
            @Override
            public void run() throws Exception {
                FavoriteDownloadMultiParam paged = new FavoriteDownloadMultiParam(
                        Collections.singletonList(new Content("8", Collections.singletonList("1"))));
                paged.pagationMode = "1";
                created(new FavoriteDownloadMultiBean()).request2(paged);
            }
        });
        assertEquals(0, requests.size());
        // a body that is no JSON
        expect(JuSysException.Code.ParseError, new Load() {
            @Override
            public void run() throws Exception {
                FilterResp resp = created(new FiltersBean()).request2(new FiltersParam(5L));
                fail("parsed " + resp);
            }
        });
    }

    private interface Load {
        void run() throws Exception;
    }

    private static void expect(JuSysException.Code code, Load load) throws Exception {
        try {
            load.run();
            fail("expected " + code);
        } catch (JuSysException e) {
            assertEquals(code, e.getCode());
        }
    }
}
