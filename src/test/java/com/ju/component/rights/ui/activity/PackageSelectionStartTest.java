package com.ju.component.rights.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.juui.R;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Buy VIP, through the start: from the home page, the VIP package page (ju://RightsUI/vipPackage) lists the
 * packages and prices of the billing stand-in's data file (stubs/server/data/account.json) and shows the pay QR of the
 * first one once signed in (the stand-in's QR login signs in after its number of polls); the stand-in answers the
 * payment unpaid, so no success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class PackageSelectionStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void thePackagePageListsTheDataFilesPricesAndStaysUnpaid() throws Exception {
        ProgramStart.launch("", ""); // the home page, with the program's init and anonymous sign-in
        Activity page = ProgramStart.launch("ju://RightsUI/vipPackage", "");
        assertEquals(PackageSelectionActivity.class, page.getClass());
        idleUntil(() -> page.findViewById(R.id.package_price_list) != null
                && ((RecyclerView) page.findViewById(R.id.package_price_list)).getChildCount() == 3);
        RecyclerView prices = page.findViewById(R.id.package_price_list);
        String[][] expected = {{"Monthly", "19.9"}, {"Quarterly", "58"}, {"Yearly", "198"}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], text(prices.getChildAt(i).findViewById(R.id.right_package_title)));
            assertEquals(expected[i][1], text(prices.getChildAt(i).findViewById(R.id.left_price)));
        }
        assertEquals("19.9", text(page.findViewById(R.id.qr_pay_value)));

        // the pay QR of the first package, made from a short link of the stand-in; the payment stays unpaid
        idleUntil(() -> !server.AccountServer.running().routes().shortLinks().isEmpty());
        idleUntil(() -> false);
        assertFalse(server.AccountServer.running().routes().shortLinks().isEmpty());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(next != null && next.getComponent().getClassName().contains("PaySuccess"));
        assertFalse(page.isFinishing());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 30 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
