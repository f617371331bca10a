package com.ju.navigation.actionbar;

import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;

import com.ju.middleware.ui.MiddlewareTestEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Overload update of a changed tab whose custom view was already shown in the menu.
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
}
