package com.ju.vod.component;

import static org.junit.Assert.assertEquals;

import com.ju.vod.view.IViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ComponentManagerTest {

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, int[] destroyed) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if ("onDestroy".equals(method.getName())) {
                destroyed[0]++;
            }
            Class<?> r = method.getReturnType();
            if (r == boolean.class) {
                return false;
            }
            if (r == int.class) {
                return 0;
            }
            return null;
        });
    }

    @Test
    public void destroyWithoutPlayerViewStillDestroysComponents() {
        int[] destroyed = new int[1];
        // The view manager gives no player view, a case onStart allows.
        IViewManager viewManager = stub(IViewManager.class, new int[1]);
        ComponentManager manager = new ComponentManager(viewManager, RuntimeEnvironment.getApplication(), null);
        manager.addComponents(Collections.singletonList(stub(IPlayerComponent.class, destroyed)));

        manager.onStart();
        manager.onDestroy();

        assertEquals(1, destroyed[0]);
    }
}
