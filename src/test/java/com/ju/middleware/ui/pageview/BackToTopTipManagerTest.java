package com.ju.middleware.ui.pageview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;

/**
 * The tip window is refused once; the next showTips must try to show it again.
 */
@RunWith(RobolectricTestRunner.class)
public class BackToTopTipManagerTest {

    @Test
    public void refusedWindowIsAddedAgainOnNextShow() {
        final int[] adds = {0};
        final WindowManager wm = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WindowManager.class}, (proxy, method, args) -> {
                    if ("addView".equals(method.getName()) && adds[0]++ == 0) {
                        throw new WindowManager.BadTokenException("refused");
                    }
                    return null;
                });
        Context context = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Object getSystemService(String name) {
                return WINDOW_SERVICE.equals(name) ? wm : super.getSystemService(name);
            }
        };
        BackToTopTipManager manager = BackToTopTipManager.getInstance();
        try {
            manager.showTips(context);
        } catch (WindowManager.BadTokenException expected) {
            // the window type was refused
        }

        manager.showTips(context);
        ShadowLooper.idleMainLooper(4000, java.util.concurrent.TimeUnit.MILLISECONDS);

        assertEquals(2, adds[0]);
    }
}
