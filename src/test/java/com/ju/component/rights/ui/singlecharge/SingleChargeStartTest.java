package com.ju.component.rights.ui.singlecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.vod.main.detail.focus.business.detail.entity.MiniShortVideoPayParamInfo;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

/**
 * Job 20, buy a single title: the short-video detail's pay entry (PaymentPageMiddlewareManager) opens
 * ju://RightsUI/chargeSingle; the page asks the price server for the episode range, shows a card per price and a pay
 * QR on the focused card, and polls for the payment. The price and short-link servers are a 127.0.0.1 server here;
 * every other pay/sign-on reply is a refusal, so nothing is paid and the purchase result never shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SingleChargeStartTest {

    private static final String PRICES = "{\"resultCode\":0,\"buyRights\":\"Episodes 1-2 bought\",\"goodsPriceList\":["
            + "{\"priceInfo\":{\"price\":300,\"priceId\":\"p-1\",\"goodsPriceTitle\":\"Episodes 3-5\",\"resourceId\":4711}},"
            + "{\"priceInfo\":{\"price\":1800,\"priceId\":\"p-2\",\"goodsPriceTitle\":\"Episodes 3-20\",\"resourceId\":4711}}]}";

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void payPageShowsThePricesAndAQrAndStaysUnpaid() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(exchange.getRequestURI().toString());
            String body = path.endsWith("/priceOnline/media/segment") ? PRICES
                    : path.endsWith("/genShortUrl") ? "{\"resultCode\":0,\"data\":\"http://127.0.0.1/q/4711\"}"
                    : "{\"resultCode\":1}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Activity home = ProgramStart.launch("", "");
            // the price, short-link and sign-on servers are sent to the local server
            int port = server.getAddress().getPort();
            HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().addCustomInterceptor(new AbsInterceptor() {
                @Override
                protected InterceptorPriority priority() {
                    return InterceptorPriority.NORMAL;
                }

                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    Request request = chain.request();
                    if (request.url().isHttps() || request.url().encodedPath().startsWith("/ssoservice/")) {
                        request = request.newBuilder().url(request.url().newBuilder().scheme("http")
                                .host("127.0.0.1").port(port).build()).build();
                    }
                    return chain.proceed(request);
                }
            }));

            MiniShortVideoPayParamInfo title = new MiniShortVideoPayParamInfo();
            title.resourceType = "11";
            title.chargeType = 1;
            title.mediaId = "4711";
            title.episodeFrom = 3;
            title.episodeTo = 5;
            title.episodeTotal = 20;
            title.mediaTitle = "A short series";
            title.typeCode = "1001";
            PaymentPageMiddlewareManager.miniShortVideoToBuyByHisense(home, title);
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(SingleChargeActivity.class.getName(), started.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(SingleChargeActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

            assertTrue(asked.stream().anyMatch(q -> q.contains("/priceOnline/media/segment") && q.contains("resourceId=4711")
                    && q.contains("episodeFrom=3") && q.contains("episodeTo=5") && q.contains("episodeTotal=20")));
            assertEquals("Episodes 1-2 bought", text(page.findViewById(R.id.single_charge_date_title)));
            ViewGroup list = page.findViewById(R.id.single_charge_price_list);
            assertEquals(2, list.getChildCount());
            assertEquals("Episodes 3-5", text(list.getChildAt(0).findViewById(R.id.single_price_title)));
            assertEquals("3", text(list.getChildAt(0).findViewById(R.id.single_price_discount)));
            assertEquals("Episodes 3-20", text(list.getChildAt(1).findViewById(R.id.single_price_title)));
            assertEquals("18", text(list.getChildAt(1).findViewById(R.id.single_price_discount)));
            assertTrue(list.getChildAt(0).hasFocus());

            // the page polls on; the focused first card carries the pay QR, and with no payment the result never shows
            for (int i = 0; i < 30; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
            ImageView qr = list.getChildAt(0).findViewById(R.id.qr_small_img);
            assertNotNull(qr.getDrawable());
            assertEquals(View.GONE, page.findViewById(R.id.single_charge_success_container).getVisibility());
            assertEquals(View.VISIBLE, page.findViewById(R.id.single_charge_list_container).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
