package com.ju.component.account.ui.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.account.entity.HistoryInfo;
import com.ju.component.account.entity.HistoryResponse;
import com.ju.component.account.ui.R;
import com.ju.juui.start.ProgramStart;
import com.ju.router.JuUriRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Job 14 (log in), through the start: with the program up, the login history (ju://AccountUI/vipHistoryList), opened
 * with a history reply as the package page opens it, lists the accounts of the reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AccountHistoryStartTest {

    @BeforeClass
    public static void start() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stop() {
        ProgramStart.stopHost();
    }

    @Test
    public void historyListsTheAccountsOfTheReply() throws Exception {
        ProgramStart.launch("", "");
        Application app = RuntimeEnvironment.getApplication();
        HistoryInfo account = new HistoryInfo();
        account.nickName = "Alice";
        account.mobile = "138****0000";
        HistoryResponse history = new HistoryResponse();
        history.resultCode = 0;
        history.loginList = new ArrayList<>();
        history.loginList.add(account);
        JuUriRequest request = new JuUriRequest(app, "AccountUI", "/vipHistoryList");
        request.putExtra("vip_history_response", history);
        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.start();
        Intent intent = shadowOf(app).getNextStartedActivity();

        Activity page = Robolectric.buildActivity(AccountHistoryActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("the history page closed", page.isFinishing());
        TextView name = page.findViewById(R.id.history_user_name);
        assertEquals("Alice", name.getText().toString());
    }
}
