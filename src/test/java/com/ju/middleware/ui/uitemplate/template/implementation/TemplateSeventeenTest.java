package com.ju.middleware.ui.uitemplate.template.implementation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ju.middleware.api.service.ui.IFontService;
import com.ju.middleware.ui.MiddlewareTestEnv;
import com.ju.middleware.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TemplateSeventeenTest {

    @Test
    public void inflatedTemplateWrapsCardAreaAndSpacesCards() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IFontService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IFontService.class}, (proxy, method, args) -> null));
        MiddlewareTestEnv.setUp(app, services);

        TemplateSeventeen template = new TemplateSeventeen(app, null);

        // Children are the title, then the four cards.
        int second = ((RelativeLayout.LayoutParams) template.getChildAt(2).getLayoutParams()).leftMargin;
        int third = ((RelativeLayout.LayoutParams) template.getChildAt(3).getLayoutParams()).leftMargin;
        int width = template.getChildAt(1).getLayoutParams().width;
        assertEquals(width + 24, third - second);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
                template.getChildAt(1).findViewById(R.id.layout_top).getLayoutParams().height);
    }
}
