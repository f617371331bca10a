package com.ju.middleware.ui.uitemplate.template.implementation;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.ViewGroup;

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
public class TemplateDynamicMultiLineTest {

    @Test
    public void cardWidth380FitsThreeCardsPerRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IFontService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IFontService.class}, (proxy, method, args) -> null));
        MiddlewareTestEnv.setUp(app, services);

        // 4 * 380 + 3 * 24 = 1592 is wider than the 1572 template, so only 3 cards fit in a row:
        // the title plus two rows of 3.
        TemplateDynamicMultiLine template = new TemplateDynamicMultiLine(app, 300, 380);

        assertEquals(1 + 2 * 3, template.getChildCount());
    }

    @Test
    public void inflatedTemplateWrapsCardArea() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<Class<?>, Object> services = new HashMap<>();
        services.put(IFontService.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{IFontService.class}, (proxy, method, args) -> null));
        MiddlewareTestEnv.setUp(app, services);

        TemplateDynamicMultiLine template = new TemplateDynamicMultiLine(app, null);

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
                template.getChildAt(1).findViewById(R.id.layout_top).getLayoutParams().height);
    }
}
