package com.ju.middleware.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.ju.api.component.IComponentContext;
import com.ju.middleware.api.service.distribution.event.stick.RunningStateEvent;
import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.jurapple.utils.ResourceUtil;
import com.ju.middleware.MdApiResManager;
import com.ju.middleware.api.service.plugin.IResourceService;
import com.ju.middleware.app.init.AbsResourceManager;
import com.ju.middleware.app.init.IInitBean;
import com.ju.middleware.app.init.PlatResourceManager;
import com.ju.middleware.imp.MiddlewareApiImp;
import com.ju.middleware.imp.mode.ModeService;
import com.ju.middleware.imp.ui.DrawableServiceImpl;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.cardview.ModeSelectCardView;
import com.ju.sysonline.homepage.entity.ModeBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Job 5: the mode picker shows one card per mode the server offers and picking a card changes the
 * mode through IModeService.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSelectActivityTest {

    // MiddlewareApiImp caches the service it hands out, so one instance serves every test.
    private static ModeService mModeService;

    @Before
    public void setUp() {
        final Application app = RuntimeEnvironment.getApplication();
        IInitBean.IInitParam param = (IInitBean.IInitParam) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IInitBean.IInitParam.class},
                (proxy, method, args) -> "getHostApplication".equals(method.getName()) ? app : null);
        MiddlewareApiImp.init(param);
        AbsResourceManager.IHelper helper = (AbsResourceManager.IHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{AbsResourceManager.IHelper.class}, (proxy, method, args) -> null);
        // as TaskMiddlewareInit does: the platform resource manager serves the middleware views
        PlatResourceManager resourceManager = new PlatResourceManager(app, helper);
        MdApiResManager.setsResourceManager(resourceManager);
        ResourceUtil.setResourceManager(resourceManager);
        MiddlewareApiImp.getServiceInternalUse(IResourceService.class)
                .registerPlatformResourceManager(IResourceService.PlatResourceType.PLATFORM, resourceManager);
        if (mModeService == null) {
            mModeService = new ModeService(app);
        }
        MiddlewareApiImp.setServiceFactory(new MiddlewareApiImp.IServiceFactory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T createService(Class<T> clazz) {
                if (clazz == IModeService.class) {
                    return (T) mModeService;
                }
                return clazz == IDrawableService.class ? (T) new DrawableServiceImpl(app) : null;
            }
        });
        // the host has finished its start-up, so the activity may show
        IComponentContext componentContext = (IComponentContext) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IComponentContext.class},
                (proxy, method, args) -> "getService".equals(method.getName())
                        ? MiddlewareApiImp.getServiceInternalUse((Class<?>) args[0]) : null);
        if (RunningStateEvent.getRunningState(componentContext) < RunningStateEvent.STATE_LAST_STAGE_INIT_END) {
            RunningStateEvent.setRunningState(componentContext, RunningStateEvent.STATE_LAST_STAGE_INIT_END);
        }
    }

    private static ModeBean mode(String key, String title) {
        ModeBean bean = new ModeBean();
        bean.key = key;
        bean.title = title;
        bean.modeTips = title + " tips";
        return bean;
    }

    @Test
    public void pickingTheKidsCardSwitchesTheModeAndCloses() {
        mModeService.setViewModeList(new ArrayList<>(Arrays.asList(
                mode(IModeService.ModeKey.STANDARD, "Standard"), mode(IModeService.ModeKey.KIDS, "Kids"))), null);

        ActivityController<ModeSelectActivity> controller = Robolectric.buildActivity(ModeSelectActivity.class).setup();
        ModeSelectActivity activity = controller.get();
        ShadowLooper.idleMainLooper();

        ModeSelectCardView standard = activity.findViewById(R.id.mode_card_view1);
        ModeSelectCardView kids = activity.findViewById(R.id.mode_card_view2);
        assertEquals(View.VISIBLE, standard.getVisibility());
        assertEquals(View.VISIBLE, kids.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mode_card_view3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_error).getVisibility());

        kids.performClick();

        assertEquals(IModeService.ModeType.KIDS, mModeService.getModeType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withFewerThanTwoModesOnlyTheErrorViewShows() {
        mModeService.setViewModeList(new ArrayList<>(Arrays.asList(mode(IModeService.ModeKey.STANDARD, "Standard"))), null);

        ModeSelectActivity activity = Robolectric.buildActivity(ModeSelectActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_content).getVisibility());
    }
}
