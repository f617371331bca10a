package com.ju.component.rights.ui.singlecharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.juui.start.ProgramStart;
import com.ju.vod.main.detail.focus.business.detail.entity.MiniShortVideoPayParamInfo;
import com.ju.vod.main.detail.vod.PaymentPageMiddlewareManager;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Buy a single title: the short-video detail's pay entry (PaymentPageMiddlewareManager) opens
 * ju://RightsUI/chargeSingle; the page asks the price server for the episode range, shows a card per price and a pay
 * QR on the focused card, and polls for the payment. The price, short-link and pay servers are the billing stand-in
 * (stubs/server/AccountServer), which prices the episodes from its data file and answers the payment unpaid, so the
 * purchase result never shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class SingleChargeStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void payPageShowsThePricesAndAQrAndStaysUnpaid() throws Exception {
        Activity home = ProgramStart.launch("", "");
        MiniShortVideoPayParamInfo title = new MiniShortVideoPayParamInfo();
        title.resourceType = "11";
        title.chargeType = 1;
        title.mediaId = "4711";
        title.episodeFrom = 3;
        title.episodeTo = 5;
        title.episodeTotal = 20;
        title.mediaTitle = "A short series";
        title.typeCode = "1001";
        PaymentPageMiddlewareManager.miniShortVideoToBuyByHisense(home, title);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SingleChargeActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SingleChargeActivity.class, started).setup().get();
        for (int i = 0; i < 300 && text(page.findViewById(R.id.single_charge_date_title)).isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // the stand-in's price per episode (stubs/server/data/account.json): episodes 3-5 and 3-20 of the title
        assertEquals("Episodes 1-2 bought", text(page.findViewById(R.id.single_charge_date_title)));
        ViewGroup list = page.findViewById(R.id.single_charge_price_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Episodes 3-5", text(list.getChildAt(0).findViewById(R.id.single_price_title)));
        assertEquals("3", text(list.getChildAt(0).findViewById(R.id.single_price_discount)));
        assertEquals("Episodes 3-20", text(list.getChildAt(1).findViewById(R.id.single_price_title)));
        assertEquals("18", text(list.getChildAt(1).findViewById(R.id.single_price_discount)));

        // the focused first card gets the pay QR; the page polls on, and with no payment the result never shows
        ImageView qr = list.getChildAt(0).findViewById(R.id.qr_small_img);
        for (int i = 0; i < 50 && qr.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(qr.getDrawable());
        assertTrue(list.getChildAt(0).hasFocus());
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals(View.GONE, page.findViewById(R.id.single_charge_success_container).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.single_charge_list_container).getVisibility());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
