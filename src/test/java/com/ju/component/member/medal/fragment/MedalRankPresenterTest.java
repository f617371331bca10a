package com.ju.component.member.medal.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.member.medal.entity.MedalRankReplyInfo;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * The medal ranking, through the start: the signed-in user's ranking (stubs/server/AccountRoutes, one page of
 * account.json "medalBoard") is shown again on each return to the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MedalRankPresenterTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(100);
        }
    }

    @Test
    public void aReturnToThePageShowsTheRankingAgain() throws Exception {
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

        AtomicInteger shown = new AtomicInteger();
        MedalRankPresenter presenter = new MedalRankPresenter(RuntimeEnvironment.getApplication(),
                new IMedalRankContract.IMedalRankView() {
                    @Override
                    public void updateRankList(List<MedalRankReplyInfo.RankInfo.MedalRankInfo> list, boolean hasMore, boolean isLastPage) {
                        shown.incrementAndGet();
                    }

                    @Override
                    public void showCurrentRankInfo(String medalCount, String rank) {
                    }

                    @Override
                    public void showNoRankInfo(String info) {
                    }
                });
        presenter.queryMedalRankList(true);
        runUntil(() -> shown.get() == 1);
        // the page resumes again
        presenter.queryMedalRankList(true);
        runUntil(() -> shown.get() == 2);
        assertEquals(2, shown.get());
    }
}
