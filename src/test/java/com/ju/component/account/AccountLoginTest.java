package com.ju.component.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ju.component.account.apk.utils.AESUtil;
import com.ju.component.account.entity.AccountCustomerInfo;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.env.EnvHelper;
import com.ju.component.account.env.SdkEnv;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountSharedPreferencesUtils;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.account.utils.JsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 14 (log in): the account the component signed in keeps its state in local storage
 * (USER_INFO, encrypted JSON of AccountCustomerInfo); at the next start AccountInfoManager reads it
 * back and answers the login queries from it until the server confirms the token.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    private static AccountCustomerInfo account(String reply, String token) {
        AccountSecretEntity secret = new AccountSecretEntity();
        secret.reply = reply;
        secret.token = token;
        secret.customerId = "1001";
        secret.subscriberId = "2002";
        secret.name = "tester";
        secret.validTime = 7200;
        secret.loginTime = 1_700_000_000_000L;
        AccountCustomerInfo info = new AccountCustomerInfo();
        info.setCustomerInfo(secret);
        info.setNickName("nick");
        info.setMobilePhone("13800000000");
        info.isOnlineData = true;
        return info;
    }

    private static void store(Context context, AccountCustomerInfo info) {
        AccountSharedPreferencesUtils.putString(context, AccountUtils.USER_INFO,
                AESUtil.encrypt256(JsonUtil.serialize(info)));
    }

    @Test
    public void storedAccountRoundTripsThroughItsJson() {
        AccountCustomerInfo back = JsonUtil.parse(JsonUtil.serialize(account("0", "tok")), AccountCustomerInfo.class);
        assertNotNull(back);
        assertEquals("0", back.getReply());
        assertEquals("tok", back.getToken());
        assertEquals("1001", back.getCustomerId());
        assertEquals(7200, back.getValidTime());
        assertEquals(1_700_000_000_000L, back.getLoginTime());
        assertEquals("13800000000", back.getMobilePhone());
        // Only the server may say the data is online; what comes from storage never is.
        assertEquals(false, back.isOnlineData);
    }

    @Test
    public void storedSignOnAnswersTheLoginQueries() {
        Context context = RuntimeEnvironment.getApplication();
        EnvHelper.getINSTANCE().init(new SdkEnv(context, "1", "lic"));
        store(context, account("0", "tok-42"));
        AccountInfoManager manager = AccountInfoManager.getInstance();
        manager.loadLocalInfoForInit();

        assertEquals(Boolean.TRUE, manager.isLogin());
        assertEquals("tok-42", manager.getToken());
    }
}
