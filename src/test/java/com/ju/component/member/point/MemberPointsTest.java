package com.ju.component.member.point;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ju.api.base.ICallback;
import com.ju.component.account.apk.SignonProviderHelper;
import com.ju.component.account.entity.SignonInfo;
import com.ju.component.account.main.AccountInfoManager;
import com.ju.component.account.utils.AccountUtils;
import com.ju.component.member.entity.TotalPointsReply;
import com.ju.component.member.netBean.TotalPointsBean;
import com.ju.component.member.netParam.TotalPointsParam;
import com.ju.component.member.netParam.VipCouponParam;
import com.ju.juui.start.ProgramStart;
import com.sankuai.waimai.router.common.UriAnnotationHandler;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.generated.UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * Job 18 (points, tasks, coupons, gifts): the point total shown on the sign-in and task pages comes
 * from the VIP gateway (its stand-in, stubs/server/AccountServer, for the signed-in user); the coupon
 * lists ask for their coupon type; the gift pop-up's lottery reaches the luck-draw page through
 * ju://MemberUI/member/luckDraw.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class MemberPointsTest {

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    private static TotalPointsReply totalPoints(TotalPointsParam param) throws Exception {
        TotalPointsBean bean = new TotalPointsBean();
        bean.onCreate(RuntimeEnvironment.getApplication());
        try {
            return bean.request2(param);
        } finally {
            bean.onDestroy();
        }
    }

    /** Signed in with the phone and code of the member stand-in's user (stubs/server/data/account.json). */
    @Test
    public void thePointTotalComesFromTheVipGateway() throws Exception {
        ProgramStart.launch("", "");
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
        for (int i = 0; i < 100 && !Boolean.TRUE.equals(AccountInfoManager.getInstance().isLogin()); i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            Thread.sleep(100);
        }
        TotalPointsParam param = new TotalPointsParam();
        param.customerId = "4242";
        param.accountType = "1";

        TotalPointsReply reply = totalPoints(param);

        assertNotNull(reply);
        assertEquals(0, reply.getResultCode());
        assertEquals(1260, reply.available);
        assertEquals(3400, reply.total);
        assertEquals(20, reply.wtd);
    }

    @Test
    public void aCouponListAsksForItsCouponTypeWithTheDevice() {
        VipCouponParam param = new VipCouponParam();
        param.deviceId = "dev-1";
        param.devSerial = "sn-1";
        param.setAccessToken("tok");
        param.setCouponType(2);
        param.setLicense("1011");

        Map<String, String> sent = param.convertToMap();

        assertEquals("2", sent.get("couponType"));
        assertEquals("1011", sent.get("license"));
        assertEquals("tok", sent.get("accessToken"));
        assertEquals("dev-1", sent.get("deviceId"));
        assertTrue(param.isValid());
    }

    @Test
    public void theLuckDrawRouteOpensTheLuckDrawPage() {
        final Map<String, Object> routes = new HashMap<>();
        new UriAnnotationInit_f85f8a568bc1ede6b6c3ea3ddb92fb9a().init(new UriAnnotationHandler() {
            @Override
            public void register(String scheme, String host, String path, Object target, boolean exported,
                                 UriInterceptor... interceptors) {
                routes.put(scheme + "://" + host + path, target);
            }
        });
        assertEquals("com.ju.component.member.luckdraw.LuckDrawActivity", routes.get("ju://MemberUI/member/luckDraw"));
    }
}
