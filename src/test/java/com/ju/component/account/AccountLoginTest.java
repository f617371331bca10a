package com.ju.component.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.apk.utils.AESUtil;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.JsonUtil;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/**
 * Log in, through the start: the account that the sign-in service's stand-in (stubs/server/AccountServer)
 * signs in is kept in local storage (USER_INFO, encrypted JSON of AccountCustomerInfo), which the next start reads
 * back (AccountInfoManager.loadLocalInfoForInit); a phone change with a wrong code leaves the account's number.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountLoginTest {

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

    @Test
    public void theSignedInAccountIsStoredForTheNextStart() throws Exception {
        ProgramStart.launch("", "");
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
        String token = AccountInfoManager.getInstance().getToken();

        String stored = AESUtil.decrypt256(AccountSharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(),
                AccountUtils.USER_INFO, null));
        AccountCustomerInfo info = JsonUtil.parse(stored, AccountCustomerInfo.class);
        assertNotNull(info);
        assertEquals("4242", info.getCustomerId());
        assertEquals(token, info.getToken());
        // what comes from storage is never online data: only the server may say so
        assertEquals(false, info.isOnlineData);

        // a new phone number with a wrong code is refused, and the account keeps its number
        HashMap<String, String> change = new HashMap<>();
        change.put("mobilephone", "13900000077");
        change.put("authCode", "000000");
        final Integer[] refused = {null};
        SignonProviderHelper.getInstance().modifyPhoneNumber(change, new ICallback<Boolean>() {
            @Override
            public void onSuccess(Boolean changed) {
                refused[0] = 0;
            }

            @Override
            public void onFailure(int code, String description) {
                refused[0] = code;
            }
        });
        runUntil(() -> refused[0] != null);
        assertEquals(Integer.valueOf(201079), refused[0]);
        assertNotEquals("13900000077", AccountInfoManager.getInstance().getMobilePhone());
    }
}
