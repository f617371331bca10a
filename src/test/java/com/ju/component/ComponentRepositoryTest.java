package com.ju.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ju.component.base.BaseComponent;
import com.ju.component.base.IGetComponentCallback;
import com.ju.middleware.component.ComponentHelper;
import com.ju.middleware.imp.plugin.PreloadPluginService.PreloadCache.PreloadCacheItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plugin load: components are registered under their plugin in ComponentRepository and
 * handed out, synchronously or through the helper's callback; the preload order puts the major
 * plugins first.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentRepositoryTest {

    private static final class TestComponent extends BaseComponent<String> {
        TestComponent(String name) {
            super(name, null);
        }

        @Override
        public String getImp(Object... params) {
            return getName() + "Imp";
        }

        @Override
        public Class loadImpClass() {
            return String.class;
        }
    }

    @Test
    public void registeredComponentsAreLoadedThroughTheirPlugin() {
        ComponentRepository.init(new ComponentHelper());
        Map<String, String> pluginMap = new HashMap<>();
        pluginMap.put("Vod", "Plugin_Component_Vod");
        pluginMap.put("Search", "Plugin_Component_Search");
        ComponentRepository.updatePluginMap(pluginMap);

        TestComponent vod = new TestComponent("Vod");
        ComponentRepository.registerComponent(vod);
        // the first registration of a name wins
        ComponentRepository.registerComponent(new TestComponent("Vod"));

        assertSame(vod, ComponentRepository.getComponent("Vod"));
        assertEquals("Plugin_Component_Vod", ComponentRepository.getPluginName("Vod"));

        final List<Object> results = new ArrayList<>();
        IGetComponentCallback callback = new IGetComponentCallback() {
            @Override
            public void onProgress(int percentage, State state) {
            }

            @Override
            public void onComponentReturn(BaseComponent component, Status status, String msg, State state) {
                results.add(component);
                results.add(status);
            }
        };
        ComponentRepository.getComponent("Vod", 60000, callback);
        assertEquals(Arrays.<Object>asList(vod, IGetComponentCallback.Status.COMPONENT_SUCCESS), results);

        // mapped to a plugin but never registered: the load fails
        results.clear();
        ComponentRepository.getComponent("Search", 60000, callback);
        assertEquals(Arrays.<Object>asList(null, IGetComponentCallback.Status.COMPONENT_FAIL), results);
        assertNull(ComponentRepository.getComponent("Search"));

        // no plugin for the name: nothing to load, no answer
        results.clear();
        ComponentRepository.getComponent("Unknown", 60000, callback);
        assertEquals(0, results.size());
    }

    @Test
    public void preloadOrderPutsMajorPluginsFirstThenLoadOrder() {
        List<String> loadOrder = Arrays.asList("Plugin_X", "Plugin_Component_Music", "Plugin_Y", "Plugin_Component_Vod");
        List<PreloadCacheItem> items = new ArrayList<>();
        for (String plugin : loadOrder) {
            PreloadCacheItem item = new PreloadCacheItem();
            item.pluginName = plugin;
            item.componentName = plugin + "Component";
            item.seqList = loadOrder;
            items.add(item);
        }
        Collections.sort(items);
        List<String> sorted = new ArrayList<>();
        for (PreloadCacheItem item : items) {
            sorted.add(item.pluginName);
        }
        assertEquals(Arrays.asList("Plugin_Component_Vod", "Plugin_Component_Music", "Plugin_X", "Plugin_Y"), sorted);
    }
}
