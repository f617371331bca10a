package com.ju.component.rights.ui.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.ju.api.bean.TopActivityInfo;
import com.ju.api.capability.BaseLibEvn;
import com.ju.api.component.IComponentContext;
import com.ju.component.rights.ui.imp.ComponentRightsUIRegister;
import com.ju.component.rights.uiapi.RightsUiEnv;
import com.ju.middleware.api.service.distribution.IEventDistributionService;
import com.ju.middleware.api.service.distribution.event.stick.ScreenRotationEvent;
import com.ju.middleware.app.init.ComponentContextHelper;
import com.ju.middleware.imp.event.EventDistributionService;
import com.ju.router.JuRouter;
import com.ju.router.JuUriRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 19 (buy VIP): ju://RightsUI/vipPackage opens the package selection page; its interceptor
 * sends a portrait screen to the vertical page instead.
 */
@RunWith(RobolectricTestRunner.class)
public class VipPackageRouteTest {

    /** The platform context the app start hands the RightsUI component; it serves the event service. */
    private static final class PlatformContext implements IComponentContext {
        final IEventDistributionService mEvents = new EventDistributionService();
        private final Application mApp;

        PlatformContext(Application app) {
            mApp = app;
        }

        @Override
        public PackageInfo getPackageInfo() {
            return null;
        }

        @Override
        public Application getApplication() {
            return mApp;
        }

        @Override
        public Activity getCurrentActivity() {
            return null;
        }

        @Override
        public TopActivityInfo getTopActivity() {
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T> T getService(Class<T> clazz) {
            return clazz == IEventDistributionService.class ? (T) mEvents : null;
        }

        @Override
        public Application getHostApplication() {
            return mApp;
        }
    }

    private static PlatformContext sPlatform;

    private static Intent open(Activity from) {
        new JuUriRequest(from, "RightsUI", "/vipPackage").putExtra("productCode", "1").start();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("no page was started", started);
        return started;
    }

    @Test
    public void vipPackageOpensTheSelectionPageAndItsVerticalOneInPortrait() {
        Application app = RuntimeEnvironment.getApplication();
        synchronized (VipPackageRouteTest.class) {
            if (sPlatform == null) {
                sPlatform = new PlatformContext(app);
                BaseLibEvn.setComponentContextHelper(ComponentContextHelper.getInstance());
                ComponentRightsUIRegister.register("test", new Object(), new RightsUiEnv(sPlatform, "1", app, "lic"));
                JuRouter.init(app, new JuRouter.JuRouterInitParams());
            }
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        Intent landscape = open(from);
        assertEquals("com.ju.component.rights.ui.activity.PackageSelectionActivity", landscape.getComponent().getClassName());
        assertEquals("1", landscape.getStringExtra("productCode"));

        sPlatform.mEvents.postEvent(new ScreenRotationEvent(60));
        Intent portrait = open(from);
        assertEquals("com.ju.component.rights.ui.activity.VPackageSelectionActivity", portrait.getComponent().getClassName());
        assertEquals("1", portrait.getStringExtra("productCode"));
    }
}
