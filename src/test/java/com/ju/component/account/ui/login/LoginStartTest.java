package com.ju.component.account.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.api.base.ICallback;
import com.ju.homepage.launcher.header.funview.HeaderUserView;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.AccountServer;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Log in, through the start: the start signs in anonymously; the home page's login button opens the login
 * page, whose QR code is a short link of the sign-in service's stand-in (stubs/server/AccountServer); a wrong phone
 * code is refused; once the code is scanned the program signs in and the home header shows the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class LoginStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    /** Runs the program's main-thread work while the stand-in answers on its own threads, 20 s at most. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void qrScanSignsInAndAWrongPhoneCodeIsRefused() throws Exception {
        Activity home = ProgramStart.launch("", "");
        runUntil(() -> String.valueOf(AccountInfoManager.getInstance().getToken()).startsWith("token-"));
        assertTrue(AccountInfoManager.getInstance().getToken().startsWith("token-"));
        assertEquals(Boolean.FALSE, AccountInfoManager.getInstance().isLogin());

        // the login button of the home header opens the login page, which asks for a QR short link
        HeaderUserView user = find(home.getWindow().getDecorView(), HeaderUserView.class);
        assertNotNull(user);
        user.performClick();
        Intent next = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(LREntranceActivity.class.getName(), next.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LREntranceActivity.class, next).setup().windowFocusChanged(true).get();
        AccountServer server = AccountServer.running();
        runUntil(() -> !server.routes().shortLinks().isEmpty());
        assertFalse(login.isFinishing());
        List<String> links = server.routes().shortLinks();
        assertFalse(links.isEmpty());

        // phone + a wrong code: refused
        HashMap<String, String> phone = new HashMap<>();
        phone.put("loginName", "13800000042");
        phone.put("authCode", "000000");
        phone.put("appKey", AccountUtils.APP_KEY);
        final String[] refused = {null};
        SignonProviderHelper.getInstance().loginSignon(phone, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo info) {
                refused[0] = "signed in";
            }

            @Override
            public void onFailure(int code, String description) {
                refused[0] = description;
            }
        }, true);
        runUntil(() -> refused[0] != null);
        assertEquals("wrong verification code", refused[0]);
        assertEquals(Boolean.FALSE, AccountInfoManager.getInstance().isLogin());

        // the phone scans the code: the program's poll signs in, and the header shows the user
        assertTrue(server.routes().scan(links.get(links.size() - 1)));
        runUntil(() -> Boolean.TRUE.equals(AccountInfoManager.getInstance().isLogin()));
        assertEquals(Boolean.TRUE, AccountInfoManager.getInstance().isLogin());
        assertTrue(AccountInfoManager.getInstance().getToken().startsWith("token-4242-"));
        runUntil(() -> hasText(home.getWindow().getDecorView(), "Lin"));
        assertTrue(hasText(home.getWindow().getDecorView(), "Lin")); // the data file's nick name
    }

    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
