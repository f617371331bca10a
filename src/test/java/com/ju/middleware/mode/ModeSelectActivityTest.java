package com.ju.middleware.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.api.service.ui.IDrawableService;
import com.ju.middleware.imp.mode.ModeService;
import com.ju.middleware.imp.ui.DrawableServiceImpl;
import com.ju.middleware.ui.MiddlewareTestEnv;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The mode picker shows one card per mode the server offers and picking a card changes the
 * mode through IModeService.
 */
@RunWith(RobolectricTestRunner.class)
public class ModeSelectActivityTest {

    // MiddlewareApiImp caches the service it hands out, so one instance serves every test.
    private static ModeService mModeService;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (mModeService == null) {
            mModeService = new ModeService(app);
        }
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IModeService.class, mModeService);
        services.put(IDrawableService.class, new DrawableServiceImpl(app));
        MiddlewareTestEnv.setUp(app, services);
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
