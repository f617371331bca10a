package com.ju.middleware.recommend.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

import com.ju.middleware.api.service.mode.IModeService;
import com.ju.middleware.data.showbean.ColumnShowBean;
import com.ju.middleware.imp.mode.ModeService;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.base.bean.TemplateData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/**
 * A recycled view rebound to data without sub columns must not keep the tabs of the earlier data.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateClassifyRecommendViewTest {

    private static TemplateData data(String... tabTitles) {
        ColumnShowBean[] subColumns = new ColumnShowBean[tabTitles.length];
        for (int i = 0; i < tabTitles.length; i++) {
            subColumns[i] = new ColumnShowBean();
            subColumns[i].setColumnTitle(tabTitles[i]);
        }
        ColumnShowBean column = new ColumnShowBean();
        column.setSubColumns(subColumns);
        return new TemplateData(null, null, column);
    }

    @Test
    public void dataWithoutSubColumnsClearsEarlierTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IModeService.class, new ModeService(app));
        MiddlewareTestEnv.setUp(app, services);
        TemplateClassifyRecommendView view = new TemplateClassifyRecommendView(app);
        view.updateView(data("Movies", "Series"));

        view.updateView(data());

        assertEquals(0, ((ViewGroup) view.findViewById(R.id.tab_layout)).getChildCount());
    }
}
