package com.ju.navigation.actionbar;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Overload update of a changed tab with a custom view.
 */
@RunWith(RobolectricTestRunner.class)
public class JuActionMenuViewTest {

    @Test
    public void changedTabKeepsItsShownCustomView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        JuActionMenuView menu = new JuActionMenuView(app);
        menu.setIsOverLoad(true);
        View custom = new View(app);
        JuCommonTab first = new JuCommonTab(0, null, null, false);
        first.setCustomView(custom);
        ArrayList<JuAbsActionBar.JuTab> tabs = new ArrayList<>();
        tabs.add(first);
        menu.initTabs(tabs);

        JuCommonTab changed = new JuCommonTab(first);
        changed.setIconUrl("http://img.example/icon.png");
        tabs.set(0, changed);
        menu.updateTabLists(tabs);

        assertSame(custom, menu.getChildAt(0));
    }

    @Test
    public void newCustomViewFromOverloadUpdateReportsClicks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MiddlewareTestEnv.setUp(app, new HashMap<>());
        JuActionMenuView menu = new JuActionMenuView(app);
        menu.setIsOverLoad(true);
        JuCommonTab first = new JuCommonTab(0, null, null, false);
        first.setCustomView(new View(app));
        ArrayList<JuAbsActionBar.JuTab> tabs = new ArrayList<>();
        tabs.add(first);
        menu.initTabs(tabs);
        View[] clicked = new View[1];
        menu.setOnMenuChangeListener((JuAbsActionBar.OnMenuItemListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{JuAbsActionBar.OnMenuItemListener.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("onMenuItemClicked")) {
                        clicked[0] = (View) args[1];
                    }
                    return false;
                }));

        JuCommonTab changed = new JuCommonTab(first);
        View replacement = new View(app);
        changed.setCustomView(replacement);
        tabs.set(0, changed);
        menu.updateTabLists(tabs);
        replacement.performClick();

        assertSame(replacement, clicked[0]);
    }
}
