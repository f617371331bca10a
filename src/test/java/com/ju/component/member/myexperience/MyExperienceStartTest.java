package com.ju.component.member.myexperience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.member.ui.juui7.R;
import com.ju.component.member.welfare.WelfareActivity;
import com.ju.juui.start.ProgramStart;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Member centre, through the start: the signed-in user opens the experience page
 * (ju://MemberUI/member/myExperience); the member stand-in (stubs/server/AccountServer) answers the user's experience
 * (profile/baseinfo) for the header and the user's experience records (stubs/server/data/account.json) for the list;
 * then the VIP welfare page (ju://MemberUI/member/vipWelfare) shows the cards of its scene (stubs/server/data/home.json).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MyExperienceStartTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    /** Runs the program's main-thread work while the stand-in answers on its own threads, 10 s at most. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    @Test
    public void theExperiencePageShowsTheUsersExperienceAndRecords() throws Exception {
        ProgramStart.launch("", "");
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

        Activity page = ProgramStart.launch("ju://MemberUI/member/myExperience", "");
        runUntil(() -> page.findViewById(R.id.exp_details_list) != null
                && ((ViewGroup) page.findViewById(R.id.exp_details_list)).getChildCount() >= 3);
        List<String> texts = new ArrayList<>();
        collect(page.findViewById(R.id.exp_details_list), texts);
        assertEquals("[经验+20, Daily sign-in, Signed in, 2025-12-12, 经验+30, Watched 30 minutes, Watching, 2025-12-10, "
                + "经验+1800, VIP purchase, Bought VIP, 2025-12-09]", texts.toString());
        assertEquals("经验：1850", ((TextView) page.findViewById(R.id.total_exp)).getText().toString());

        // ---- welfare: the signed-in user's VIP welfare page shows its scene's columns (home.json JUUIVipWelfare)
        ProgramStart.launch("ju://MemberUI/member/vipWelfare", "");
        Activity welfare = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).stream()
                .filter(WelfareActivity.class::isInstance).findFirst().orElse(null);
        List<String> shown = new ArrayList<>();
        runUntil(() -> {
            shown.clear();
            collect(welfare.getWindow().getDecorView(), shown);
            return shown.contains("Ocean Deep");
        });
        assertEquals("[VIP welfare: free to watch, Mountain Journey, Ocean Deep]", shown.toString());
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof CompositeCardView && view.isShown() && ((CompositeCardView) view).getShowInfo() != null) {
            texts.add(((CompositeCardView) view).getShowInfo().getTitle());
        } else if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
