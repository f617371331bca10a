package com.ju.template.creator.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.router.IJumpRegisterService;
import com.ju.middleware.data.online.entity.action.JumpMap;
import com.ju.middleware.helper.jump.in.JumpRouter;
import com.ju.middleware.imp.router.JumpRegisterService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The legacy jump codes of the VOD detail (1001, 1013, 1018) lead to the route
 * ju://Vod/contentDetail once the Vod component has registered itself with the platform's jump
 * register service; the news code 10011 leads to /newsPage, and an unknown code leads nowhere.
 */
@RunWith(RobolectricTestRunner.class)
public class VodJumpCodeTest {

    /** The platform context as far as the registration asks it: the jump register service. */
    private static final class PlatformContext implements IComponentContext {
        private final IJumpRegisterService mJumpRegisterService = new JumpRegisterService();

        @Override public PackageInfo getPackageInfo() { return null; }
        @Override public Application getApplication() { return RuntimeEnvironment.getApplication(); }
        @Override public Activity getCurrentActivity() { return null; }
        @Override public TopActivityInfo getTopActivity() { return null; }
        @Override public Application getHostApplication() { return RuntimeEnvironment.getApplication(); }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getService(Class<T> clazz) {
            return clazz == IJumpRegisterService.class ? (T) mJumpRegisterService : null;
        }
    }

    @Before
    public void setUp() {
        RegisterToMD_Vod_imp.registerAll(new PlatformContext());
    }

    private static JumpRouter.RouterItem routeOf(String typeCode) {
        String action = JumpMap.getAction("", typeCode, "");
        return action == null ? null : (JumpRouter.RouterItem) JumpRouter.getDumpMessage().get(action);
    }

    @Test
    public void detailCodesLeadToTheContentDetailRoute() {
        for (String code : new String[]{"1001", "1013", "1018"}) {
            JumpRouter.RouterItem item = routeOf(code);
            assertNotNull(code, item);
            assertEquals(code, "Vod", item.componentName);
            assertEquals(code, "/contentDetail", item.path);
        }
        assertEquals("/newsPage", routeOf("10011").path);
        assertNull(routeOf("99999"));
    }
}
