package com.ju.vod.main.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.juui.start.ProgramStart;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.UserDataManage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Appointments: a signed-in user (whose WeChat is bound for the notices, stubs/server/data/account.json) opens
 * the appointment pop-up of a coming-soon title through the program's route (ju://Vod/AppointmentFloatingPage; this
 * app's detail pages show no appointment button) and scans its QR: the phone opens the booking link it names, and the
 * favourite service's stand-in (stubs/server/AccountServer) keeps the appointment for the user, as the program's own
 * appointment-state query reports. The program's own cancel (UserDataManage.deleteAppointStatus) cancels it there.
 * (This app's record page, ju://MemberUI/member/historyCollect, has no appointment tab:
 * UserRecordUtils.getWeiDuanJuMenuList.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AppointmentStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void anAppointmentIsMadeAndCancelled() throws Exception {
        ProgramStart.launch("", "");
        signIn();
        assertEquals("", appointedId());

        Activity popUp = ProgramStart.launch("ju://Vod/AppointmentFloatingPage",
                "JU_ACTIVITY_STRING_PARAMETER={\"coreData\":{\"id\":\"900202\",\"typeCode\":\"1001\"}}");
        ImageView qr = popUp.findViewById(R.id.iv_qrcode);
        runUntil(() -> qr.getDrawable() instanceof BitmapDrawable);
        // the phone scans the QR and opens its booking link
        HttpURLConnection phone = (HttpURLConnection) new URL(link(((BitmapDrawable) qr.getDrawable()).getBitmap())).openConnection();
        assertEquals(200, phone.getResponseCode());
        assertEquals("900202", appointedId());

        // cancelled as the program cancels an appointment
        AtomicReference<Integer> cancelled = new AtomicReference<>();
        UserDataManage.getInstance().deleteAppointStatus("900202", "1001", cancelled::set);
        runUntil(() -> cancelled.get() != null);
        assertEquals(Integer.valueOf(0), cancelled.get());
        assertEquals("", appointedId());
    }

    /** The text of a QR code's picture, as a phone reads it. */
    private static String link(Bitmap picture) throws Exception {
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText();
    }

    /** The title's appointment state as the program queries it (the favourite service): its program id, or "". */
    private static String appointedId() throws InterruptedException {
        AtomicReference<FavoriteMediaResponse> state = new AtomicReference<>();
        UserDataManage.getInstance().loadAppointStatus("900202", "1001", state::set);
        runUntil(() -> state.get() != null);
        UploadFavoriteRecordParam[] records = state.get().records;
        return records == null ? "" : records[0].program_id;
    }

    /** The start's anonymous sign-in, then phone + code of the data file's user, as the login pages send them. */
    private static void signIn() throws InterruptedException {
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
        assertEquals(Boolean.TRUE, AccountInfoManager.getInstance().isLogin());
    }

    /** Runs the program's main-thread work while the stand-ins answer on their own threads, 10 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }
}
