package com.ju.middleware.ui.playbottomview.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.sysonline.homepage.entity.DataColumns;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BottomSportContainerViewTest {

    @Test
    public void updatingTwiceWithoutTilesShowsOneNoContentView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        BottomSportContainerView view = new BottomSportContainerView(app);

        view.updateView(app, new DataColumns());
        view.updateView(app, new DataColumns());

        assertEquals(1, view.getChildCount());
    }
}
