package com.ju.vod.component.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import com.ju.component.member.history.UserRecordActivity;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.helper.jump.in.JumpBuilder;
import com.ju.router.JuUriRequest;
import com.ju.vod.detail.ContentDetailActivity;
import com.ju.vod.imp.R;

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
import java.util.function.BooleanSupplier;

/**
 * Favourites: a signed-in user presses the favourite button of a title's detail page (ju://Vod/contentDetail);
 * the favourite service's stand-in (stubs/server/AccountServer) keeps it for the user, so the record page's favourites
 * list it and the detail page opened again shows it; pressed there, it is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class FavouriteStartTest {

    private static Activity sHome;

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void aFavouriteIsAddedKeptAndRemoved() throws Exception {
        sHome = ProgramStart.launch("", "");
        signIn();
        String favourite = RuntimeEnvironment.getApplication().getString(R.string.vod_imp_detail_movie_first_area_button_favorite);
        String added = RuntimeEnvironment.getApplication().getString(R.string.vod_imp_detail_movie_first_area_button_has_favorite);

        TextView button = favouriteButton();
        assertEquals(favourite, button.getText().toString());
        ((View) button.getParent()).performClick();
        runUntil(() -> added.contentEquals(button.getText()));
        assertEquals(added, button.getText().toString());

        // the record page's favourites (ju://MemberUI/member/historyCollect, as the home page's "my favourites" opens it:
        // JumpRouter hands the request the prefixed action)
        new JuUriRequest(sHome, "MemberUI", "/member/historyCollect")
                .setIntentAction(JumpBuilder.ADJUST_ACTION("com.ju.main.history.CollectActivity")).start();
        Intent records = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(UserRecordActivity.class, records).setup().windowFocusChanged(true).get();
        runUntil(() -> shows(page.getWindow().getDecorView(), "The Long Road"));
        assertTrue(shows(page.getWindow().getDecorView(), "The Long Road"));

        // the page opened again: the favourite service keeps it
        TextView again = favouriteButton();
        assertEquals(added, again.getText().toString());
        ((View) again.getParent()).performClick();
        runUntil(() -> favourite.contentEquals(again.getText()));
        assertEquals(favourite, again.getText().toString());
    }

    /** The favourite button of the detail page of "The Long Road", once the page has the title's favourite state. */
    private static TextView favouriteButton() throws Exception {
        Activity detail = detailPage(sHome, 900201);
        TextView button = detail.findViewById(R.id.text_collection);
        runUntil(() -> button.getText().length() > 0);
        return button;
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
            if (next.getComponent().getClassName().endsWith("LicenseAuthAlertActivity")) {
                hop--;
                continue;
            }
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

    /** Runs the program's main-thread work while the stand-ins answer on their own threads, 10 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }
}
