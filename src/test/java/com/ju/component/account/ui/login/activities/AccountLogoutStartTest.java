package com.ju.component.account.ui.login.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.LREntranceActivity;
import com.ju.juui.start.ProgramStart;
import com.ju.lib.datacommunication.network.http.HttpManager;
import com.ju.lib.datacommunication.network.http.impl.AbsInterceptor;
import com.ju.lib.datacommunication.network.http.impl.InterceptorPriority;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.HttpUrl;
import okhttp3.Response;

/**
 * Job 15 (manage the account), through the start: a signed-in user opens the account page
 * (ju://AccountUI/accountErrorWindow), picks "switch account" and then "log out". The sign-in
 * service (https acct-gateway, outside) is a local 127.0.0.1 stand-in that accepts the sign-out and
 * hands out the anonymous token that follows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountLogoutStartTest {

    private static HttpServer sSignIn;

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
        sSignIn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 4);
        sSignIn.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String body = path.endsWith("/auth/signOut") ? "{\"resultCode\":0}"
                    : path.endsWith("/auth/anonymousSignIn") ? "{\"resultCode\":0,\"token\":\"anon-token\","
                    + "\"customerId\":5989126,\"subscriberId\":1,\"tokenExpiredTime\":7200}" : null;
            byte[] bytes = (body == null ? "{\"resultCode\":1}" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        sSignIn.start();
        // stops by itself after 5 minutes, whatever the test does
        new java.util.Timer("sign-in-stand-in-lifetime", true).schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                sSignIn.stop(0);
            }
        }, 5 * 60 * 1000L);
    }

    @AfterClass
    public static void stopHost() {
        sSignIn.stop(0);
        ProgramStart.stopHost();
    }

    /** The sign-in service's requests go to the local stand-in (as the hosts file does for http). */
    private static void reachSignInStandIn() {
        final int port = sSignIn.getAddress().getPort();
        HttpManager.setupHttpApi(HttpManager.obtainHttpConfig().addCustomInterceptor(new AbsInterceptor() {
            @Override
            protected InterceptorPriority priority() {
                return InterceptorPriority.NORMAL;
            }

            @Override
            public Response intercept(Chain chain) throws IOException {
                HttpUrl url = chain.request().url();
                if (url.host().contains("acct-gateway")) {
                    url = url.newBuilder().scheme("http").host("127.0.0.1").port(port).build();
                }
                return chain.proceed(chain.request().newBuilder().url(url).build());
            }
        }));
    }

    /** Runs the program's main-thread work while the stand-in answers on its own threads, 10 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    /** Starts the program, signs in as the login pages do once the service accepted the password, opens the log-out page. */
    private static Activity signedInLogoutPage() throws Exception {
        ProgramStart.launch("", "");
        reachSignInStandIn();
        // the start's anonymous sign-in, retried now that the service answers
        runUntil(() -> "anon-token".equals(AccountInfoManager.getInstance().getToken()));
        SignonInfo info = new SignonInfo();
        info.reply = 0;
        info.token = "user-token";
        info.refreshToken = "user-refresh-token-1";
        info.customerId = 4242;
        info.subscriberId = 77;
        info.tokenExpireTime = 7200;
        SignonProviderHelper.getInstance().notifyLoginStatus(info, null, "", true);
        runUntil(() -> Boolean.TRUE.equals(AccountInfoManager.getInstance().isLogin()));
        assertEquals(Boolean.TRUE, AccountInfoManager.getInstance().isLogin());

        Activity page = ProgramStart.launch("ju://AccountUI/accountErrorWindow", "");
        page.findViewById(R.id.account_error_btn_1).performClick(); // switch account -> log out page
        return page;
    }

    @Test
    public void loggingOutClearsTheSignInAndOpensTheLoginEntry() throws Exception {
        Activity page = signedInLogoutPage();
        TextView label = page.findViewById(R.id.account_error_btn);
        page.findViewById(R.id.account_error_btn_container).performClick(); // log out
        runUntil(() -> "退出登录成功".contentEquals(label.getText()));

        assertEquals(Boolean.FALSE, AccountInfoManager.getInstance().isLogin());
        assertEquals("退出登录成功", label.getText().toString());
        Intent next = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(LREntranceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4242", next.getStringExtra("rmCusId"));
    }
}
