package com.ju.component.rights.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.entity.StrategyDialogInfo;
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

/**
 * Retention offers: leaving the VIP package page, the program opens ju://RightsUI/marketCoupon with the
 * strategy's offer (as PackageSelectionFragment.showMarketCoupon does). The coupon plays its animation, shows the offer
 * and, when its countdown ends, takes it and returns it to the package page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MarketingCouponStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void theCouponShowsTheOfferAndReturnsItWhenTheCountdownEnds() throws Exception {
        Activity home = ProgramStart.launch("", "");
        StrategyDialogInfo offer = new StrategyDialogInfo();
        offer.type = StrategyDialogInfo.TYPE_MARKET;
        offer.title = "Stay with VIP";
        offer.marketPrice = "15";
        offer.priceTitle = "15 off your next month";
        offer.displayTime = 3;
        offer.productCode = "8";
        offer.lgpData = "lgp-1";
        new JuUriRequest(home, "RightsUI", "/marketCoupon").putExtra("strategyDialogInfo", offer)
                .activityRequestCode(8).start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity coupon = Robolectric.buildActivity(MarketingCouponActivity.class, started).setup().get();
        idle(3);

        assertEquals("Stay with VIP", text(coupon, R.id.tv_title));
        assertEquals("15", text(coupon, R.id.tv_price));
        assertEquals("15 off your next month", text(coupon, R.id.tv_desc));

        idle(8);
        assertTrue(coupon.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(coupon).getResultCode());
        assertEquals(StrategyDialogInfo.TYPE_MARKET, shadowOf(coupon).getResultIntent().getIntExtra("intervalType", -1));
        assertEquals("lgp-1", shadowOf(coupon).getResultIntent().getStringExtra("lgpData"));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
