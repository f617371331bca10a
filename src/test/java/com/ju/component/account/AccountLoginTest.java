package com.ju.component.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.ju.component.account.ui.login.activities.AccountEntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

    @Test
    public void loginWindowOpens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountEntranceActivity.class);
        ActivityController<AccountEntranceActivity> controller = Robolectric.buildActivity(AccountEntranceActivity.class, intent).setup();
        AccountEntranceActivity activity = controller.get();
        assertNotNull(activity.findViewById(android.R.id.content));
        assertFalse(activity.isFinishing());
    }
}
