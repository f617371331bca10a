package com.ju.component.rights.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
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
 * Job 19 (buy VIP), through the start: the VIP package page (ju://RightsUI/vipPackage) lists the packages and prices
 * of the billing stand-in's data file (stubs/server/data/account.json) and shows the pay page of the first one; the
 * stand-in answers its payment unpaid, so no success page opens.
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
        // the package page asks the billing stand-in for its packages
        for (int i = 0; i < 50 && !priced(page); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        RecyclerView prices = page.findViewById(R.id.package_price_list);
        System.out.println("DEBUG prices " + prices.getWidth() + "x" + prices.getHeight() + " children " + prices.getChildCount()
                + " qr " + ((android.widget.ImageView) page.findViewById(R.id.qr_img)).getDrawable());
        assertEquals(3, prices.getAdapter().getItemCount());
        // the first package's final price (1990 cents in the data file) on the pay page
        assertEquals("19.9", ((TextView) page.findViewById(R.id.qr_pay_value)).getText().toString());

        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(next != null && next.getComponent().getClassName().endsWith("PaySuccessActivity"));
        for (android.view.View v = prices; v != null && v.getParent() instanceof android.view.View; v = (android.view.View) v.getParent()) {
            System.out.println("DEBUG up " + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis " + v.getVisibility() + " top " + v.getTop());
        }
        System.out.println("DEBUG after children " + prices.getChildCount()
                + " qr " + ((android.widget.ImageView) page.findViewById(R.id.qr_img)).getDrawable());
        assertTrue(!page.isFinishing());
    }

    private static boolean priced(Activity page) {
        RecyclerView prices = page.findViewById(R.id.package_price_list);
        return prices != null && prices.getAdapter() != null;
    }
}
