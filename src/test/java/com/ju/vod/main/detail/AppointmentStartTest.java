package com.ju.vod.main.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.juui.start.ProgramStart;
import com.ju.router.JuUriRequest;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.sysmember.favorite.entity.FavoriteMediaResponse;
import com.ju.sysmember.favorite.entity.UploadFavoriteRecordParam;
import com.ju.vod.imp.R;
import com.ju.vod.main.detail.manage.UserDataManage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Job 23, appointments: a signed-in user (whose WeChat is bound for the notices, stubs/server/data/account.json) opens
 * a coming-soon title's detail page and presses its appointment button; the favourite service's stand-in
 * (stubs/server/AccountServer) keeps the appointment for the user and the button shows it made; pressed again, the
 * appointment is cancelled there. (This app's record page, ju://MemberUI/member/historyCollect, has no appointment
 * tab: UserRecordUtils.getWeiDuanJuMenuList.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class AppointmentStartTest {

    private static final String TITLE = "Harbour Lights";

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
        Activity home = ProgramStart.launch("", "");
        signIn();

        Activity detail = detailPage(home, 900202);
        runUntil(() -> shows(detail.getWindow().getDecorView(), TITLE));
        TextView appoint = detail.findViewById(R.id.text_appoint_media);
        assertEquals(detail.getString(R.string.vod_imp_detail_appoint_order), appoint.getText().toString());
        detail.findViewById(R.id.layout_btn_appoint_media).performClick();
        runUntil(() -> detail.getString(R.string.vod_imp_detail_appointed).contentEquals(appoint.getText()));
        assertEquals(detail.getString(R.string.vod_imp_detail_appointed), appoint.getText().toString());
        assertEquals("900202", appointedId());

        // pressed again: the appointment is cancelled
        detail.findViewById(R.id.layout_btn_appoint_media).performClick();
        runUntil(() -> detail.getString(R.string.vod_imp_detail_appoint_order).contentEquals(appoint.getText()));
        assertEquals(detail.getString(R.string.vod_imp_detail_appoint_order), appoint.getText().toString());
        assertEquals("", appointedId());
    }

    /** The title's appointment state as the program queries it (the favourite service): its program id, or "". */
    private static String appointedId() throws InterruptedException {
        AtomicReference<FavoriteMediaResponse> state = new AtomicReference<>();
        UserDataManage.getInstance().loadAppointStatus("900202", "1001", state::set);
        runUntil(() -> state.get() != null);
        UploadFavoriteRecordParam[] records = state.get().records;
        return records == null ? "" : records[0].program_id;
    }

    /**
     * The detail page of a title, opened from the home page as its cards open it (ju://Vod/contentDetail with the
     * tile), through the router's loading page; the licence alert that the program opens over its pages
     * (PlayAuthStartTest) is left aside.
     */
    private static Activity detailPage(Activity home, long id) throws Exception {
        new JuUriRequest(home, "Vod", "/contentDetail").putExtra("JU_ACTIVITY_STRING_PARAMETER",
                "{\"coreData\":{\"id\":" + id + ",\"typeCode\":\"1001\",\"productCode\":\"114\"}}").start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (int hop = 0; hop < 3; hop++) {
            runUntil(() -> app.peekNextStartedActivity() != null);
            Intent next = app.getNextStartedActivity();
            Activity page = Robolectric.buildActivity(Class.forName(ProgramStart.hooked(next.getComponent().getClassName()))
                    .asSubclass(Activity.class), next).setup().windowFocusChanged(true).get();
            for (int step = 0; step < 12; step++) {
                Thread.sleep(250);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            }
            if (page instanceof ContentDetailActivity) {
                return page;
            }
        }
        throw new AssertionError("no detail page");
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

    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
