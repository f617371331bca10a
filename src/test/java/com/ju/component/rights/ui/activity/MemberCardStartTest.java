package com.ju.component.rights.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.account.ui.login.LREntranceActivity;
import com.ju.component.rights.juui.R;
import com.ju.encryption.api.KeyId;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.ju.router.JuUriRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

/**
 * Job 21, cards: the point-card entry opens ju://RightsUI/vipCard (as PointCardProxyActivity does). The page asks for
 * a login, takes the 18-digit card number from its keypad and has the card checked; the card's offer is shown, and
 * redeeming it goes to the billing server, whose stand-in (a 127.0.0.1 server here) refuses: the page says the
 * redemption failed and no success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi",
        shadows = MemberCardStartTest.ProvisionedKeyStore.class)
public class MemberCardStartTest {

    /** The device's key store holding the rights card keys (placeholders), so a card number can be sent. */
    @Implements(className = "com.ju.encryption.imp.EncryptionImp", isInAndroidSdk = false)
    public static class ProvisionedKeyStore extends nativelibs.ShadowEncryptionImp {
        @Implementation
        protected String getSecretKey(KeyId keyId) {
            return keyId == KeyId.JUUI_RIGHTS_AES_DAK ? "card-key-0123456"
                    : keyId == KeyId.JUUI_RIGHTS_AES_DAV ? "card-iv-01234567" : "";
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void aCheckedCardIsOfferedAndARefusedRedemptionFails() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            asked.add(path);
            String body = path.endsWith("/check/pointcard")
                    ? "{\"resultCode\":0,\"vodCardInfo\":{\"showMsg\":\"30 days of VIP\"}}" : "{\"resultCode\":1}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Activity home = ProgramStart.launch("", "");
            int port = server.getAddress().getPort();
            HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().addCustomInterceptor(new AbsInterceptor() {
                @Override
                protected InterceptorPriority priority() {
                    return InterceptorPriority.NORMAL;
                }

                @Override
                public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                    Request request = chain.request();
                    if (request.url().isHttps()) {
                        request = request.newBuilder().url(request.url().newBuilder().scheme("http")
                                .host("127.0.0.1").port(port).build()).build();
                    }
                    return chain.proceed(request);
                }
            }));

            new JuUriRequest(home, "RightsUI", "/vipCard").activityRequestCode(10001).start();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MemberCardActivity.class.getName(), started.getComponent().getClassName());
            Activity page = Robolectric.buildActivity(MemberCardActivity.class, started).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // not signed in: the page asks for a login first
            assertEquals(LREntranceActivity.class.getName(),
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

            int[] digits = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                    R.id.button6, R.id.button7, R.id.button8, R.id.button9};
            for (char digit : "123456789012345678".toCharArray()) {
                page.findViewById(digits[digit - '0']).performClick();
            }
            assertEquals("1234 5678 9012 3456 78", ((TextView) page.findViewById(R.id.card_input)).getText().toString());
            page.findViewById(R.id.button_confirm).performClick();
            idle(5);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertEquals("30 days of VIP", ((TextView) offer.findViewById(R.id.card_dialog_title)).getText().toString());

            offer.findViewById(R.id.card_btn).performClick();
            idle(8);
            assertTrue(asked.contains("/v2.0/goodsorder/card/consumeVendor"));
            Dialog result = ShadowDialog.getLatestDialog();
            assertEquals(page.getString(R.string.rights_card_pay_failed),
                    ((TextView) result.findViewById(R.id.card_dialog_title)).getText().toString());
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertFalse(next != null && next.getComponent().getClassName().endsWith("PackagePaySuccessActivity"));
        } finally {
            server.stop(0);
        }
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
