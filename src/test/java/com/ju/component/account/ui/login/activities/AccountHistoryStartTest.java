package com.ju.component.account.ui.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.ui.R;
import com.ju.component.rights.ui.activity.PackageSelectionActivity;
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
import java.util.function.BooleanSupplier;

/**
 * Log in, through the start: a user who is not signed in opens the package page of a VIP that an account of
 * the device's login history holds; the page asks the sign-in stand-in for the history (stubs/server/data/account.json,
 * loginHistory) and opens the login history (ju://AccountUI/vipHistoryList), which lists that account; picking it
 * signs in as it.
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
    public void thePackagePageListsTheDevicesLoginHistoryAndAPickSignsIn() throws Exception {
        ProgramStart.launch("", "");
        Application app = RuntimeEnvironment.getApplication();
        JuUriRequest request = new JuUriRequest(app, "RightsUI", "/vipPackage");
        request.putExtra("vipId", "1201");
        request.setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        request.start();
        Robolectric.buildActivity(PackageSelectionActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().windowFocusChanged(true);
        Intent[] history = {null};
        runUntil(() -> {
            for (Intent next; history[0] == null && (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                history[0] = AccountHistoryActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return history[0] != null;
        });
        assertNotNull("the package page opened no login history", history[0]);

        Activity page = Robolectric.buildActivity(AccountHistoryActivity.class, history[0]).setup().windowFocusChanged(true).get();
        RecyclerView accounts = page.findViewById(R.id.history_list);
        runUntil(() -> accounts.getChildCount() > 0);
        assertEquals(1, accounts.getChildCount());
        assertEquals("Lin", ((TextView) page.findViewById(R.id.history_user_name)).getText().toString());
        assertEquals("138****0042", ((TextView) page.findViewById(R.id.history_user_phone)).getText().toString());

        accounts.getChildAt(0).performClick();
        // the reply and the stored sign-in come on their own threads: both are waited for
        runUntil(() -> shadowOf(page).getResultCode() == Activity.RESULT_OK
                && String.valueOf(AccountInfoManager.getInstance().getToken()).startsWith("token-4242-"));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(AccountInfoManager.getInstance().getToken().startsWith("token-4242-"));
    }

    /** Runs the program's main-thread work while the stand-in answers on its own threads, 20 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(100);
        }
    }
}
