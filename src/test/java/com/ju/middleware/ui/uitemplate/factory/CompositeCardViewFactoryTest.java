package com.ju.middleware.ui.uitemplate.factory;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.uitemplate.cardview.opt.AppVersionCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * A card type gets an update strategy that matches the view the factory builds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CompositeCardViewFactoryTest {

    private Application mApp;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(mApp, new HashMap<>());
    }

    @Test
    public void appVersionCardGetsAppVersionStrategy() {
        ICompositeViewUpdateStrategy strategy = CompositeCardViewFactory.create(20, null);

        assertTrue(String.valueOf(strategy), strategy instanceof AppVersionCardViewStrategy);
    }
}
