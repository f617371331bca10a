package com.ju.component.account.ui.login.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.ui.R;
import com.ju.component.account.ui.login.LREntranceActivity;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Manage the account, through the start: a signed-in user opens the account page
 * (ju://AccountUI/accountErrorWindow), picks "switch account" and then "log out". The sign-in
 * service's stand-in (stubs/server/AccountServer) accepts the sign-out and hands out the anonymous
 * token that follows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountLogoutStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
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
        // the start's anonymous sign-in, then phone + code of the data file's user (stubs/server/data/account.json)
        runUntil(() -> String.valueOf(AccountInfoManager.getInstance().getToken()).startsWith("token-"));
        HashMap<String, String> phone = new HashMap<>();
        phone.put("loginName", "13800000042");
        phone.put("authCode", "424242");
        phone.put("appKey", AccountUtils.APP_KEY);
        SignonProviderHelper.getInstance().loginSignon(phone, new ICallback<SignonInfo>() {
            @Override
            public void onSuccess(SignonInfo info) {
            }

            @Override
            public void onFailure(int code, String description) {
            }
        }, true);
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
