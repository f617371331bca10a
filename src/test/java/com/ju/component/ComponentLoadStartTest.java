package com.ju.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ju.component.base.BaseComponent;
import com.ju.component.base.IGetComponentCallback;
import com.ju.juui.start.ProgramStart;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plugin load through the start: the program's init registers its components in ComponentRepository under
 * the plat plugin (ComponentConfig.registerAllComponentInPlat), and each is handed out with its API implementation,
 * synchronously and through the program's component helper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.ju.juui.JuApplication.class, qualifiers = "w1920dp-h1080dp-land-television-mdpi")
public class ComponentLoadStartTest {

    private static final String[] COMPONENTS = {"Middleware", "MdExtend", "HomePage", "Member", "Account", "Rights",
            "UserData", "Common", "MemberUI", "Search", "Vod", "AccountUI", "RightsUI", "PublicBusiness"};

    @BeforeClass
    public static void startHost() throws Exception {
        ProgramStart.startHost();
    }

    @AfterClass
    public static void stopHost() {
        ProgramStart.stopHost();
    }

    @Test
    public void programComponentsAreFoundAndLoaded() throws Exception {
        ProgramStart.launch("", "");
        for (String name : COMPONENTS) {
            BaseComponent component = ComponentRepository.getComponent(name);
            assertNotNull(name + " not registered", component);
            assertEquals("Plugin_Plat", ComponentRepository.getPluginName(name));
            Object imp = component.getImp();
            assertTrue(name + " gives no implementation: " + imp, component.loadImpClass().isInstance(imp));
        }
        final List<Object> answer = new ArrayList<>();
        ComponentRepository.getComponent("Search", 60000, new IGetComponentCallback() {
            @Override
            public void onProgress(int percentage, State state) {
            }

            @Override
            public void onComponentReturn(BaseComponent component, Status status, String msg, State state) {
                answer.add(component);
                answer.add(status);
            }
        });
        for (int i = 0; i < 100 && answer.isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(ComponentRepository.getComponent("Search"), answer.get(0));
        assertEquals(IGetComponentCallback.Status.COMPONENT_SUCCESS, answer.get(1));
    }
}
