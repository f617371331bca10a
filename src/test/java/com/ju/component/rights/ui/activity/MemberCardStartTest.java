package com.ju.component.rights.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ju.component.account.ui.login.LREntranceActivity;
import com.ju.component.rights.juui.R;
import com.ju.encryption.api.KeyId;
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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Cards: the point-card entry opens ju://RightsUI/vipCard (as PointCardProxyActivity does). The page asks for
 * a login, takes the 18-digit card number from its keypad and has the card checked by the billing stand-in; the card's offer is shown, and
 * redeeming it goes to the billing server, whose stand-in (stubs/server/AccountServer) answers it unpaid: the page says the
 * redemption failed and no success page opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi",
        shadows = MemberCardStartTest.ProvisionedKeyStore.class)
public class MemberCardStartTest {

    /** The device's key store holding the rights card keys (placeholders), so a card number can be sent. */
    @Implements(className = "com.ju.encryption.imp.EncryptionImp", isInAndroidSdk = false)
    public static class ProvisionedKeyStore extends nativelibs.ShadowEncryptionImp {
        @Implementation
        protected String getSecretKey(KeyId keyId) {
            return keyId == KeyId.JUUI_RIGHTS_AES_DAK ? "card-key-0123456"
                    : keyId == KeyId.JUUI_RIGHTS_AES_DAV ? "card-iv-01234567" : "";
        }
    }

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void aCheckedCardIsOfferedAndARefusedRedemptionFails() throws Exception {
        Activity home = ProgramStart.launch("", "");
        new JuUriRequest(home, "RightsUI", "/vipCard").activityRequestCode(10001).start();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MemberCardActivity.class.getName(), started.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MemberCardActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // not signed in: the page asks for a login first
        assertEquals(LREntranceActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        int[] digits = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char digit : "123456789012345678".toCharArray()) {
            page.findViewById(digits[digit - '0']).performClick();
        }
        assertEquals("1234 5678 9012 3456 78", ((TextView) page.findViewById(R.id.card_input)).getText().toString());
        page.findViewById(R.id.button_confirm).performClick();
        idle(5);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("30 days of VIP", ((TextView) offer.findViewById(R.id.card_dialog_title)).getText().toString());

        offer.findViewById(R.id.card_btn).performClick();
        idle(8);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.rights_card_pay_failed),
                ((TextView) result.findViewById(R.id.card_dialog_title)).getText().toString());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertFalse(next != null && next.getComponent().getClassName().endsWith("PackagePaySuccessActivity"));
    }

    private static void idle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }
}
