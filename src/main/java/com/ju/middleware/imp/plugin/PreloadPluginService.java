/*
 * Preloads the plugins that were used on the previous run. When the system property switch is on,
 * start begins ComponentLoader's recording and submits a background task that reads the saved list
 * from host shared preferences and requests each listed component. It also schedules updateCache
 * 30 seconds later. updateCache stops the recording and turns the recorded names into one item per
 * distinct plugin. It then ranks the items by the major-plugin table and then by first-load order,
 * keeps at most three, and saves them as JSON. Reading and writing use the same preference file
 * and key, so each run preloads what the run before it recorded.
 */
package com.ju.middleware.imp.plugin;

import android.content.Context;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.ju.component.ComponentRepository;
import com.ju.component.base.BaseComponent;
import com.ju.component.base.IGetComponentCallback;
import com.ju.lib.utils.jsonxml.JsonUtil;
import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.utils.thread.ThreadManager;
import com.ju.middleware.api.PlatComponentContextHolder;
import com.ju.middleware.api.service.data.ISharedPreferenceService;
import com.ju.middleware.api.service.plugin.IPreloadPluginService;
import com.ju.middleware.data.xxxx.ComponentLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 预加载大插件
 */
public class PreloadPluginService implements IPreloadPluginService {
    private static final String TAG = "PreloadPluginService";
    /**
     * Read once when the class loads; it defaults to true, so the feature is on unless the
     * property is set to false.
     */
    private static final boolean FUNC_SWITCH = SystemProperties.getBoolean("persist.md.preloadplugin", true);
    private static final int PRELOAD_COUNT_MAX = 3;

    private static final String SP_FILE_NAME = "md_data";

    private static final String SP_KEY_PRELOAD_PLUGIN = "PreloadPluginService load_record";

    /**
     * Ranking table for compareTo: an earlier position sorts first, and plugins not listed rank
     * after all listed ones.
     */
    private static final String[] MAJOR_PLUGINS = new String[]{
            "Plugin_Component_Vod",
            "Plugin_Component_Common",
            "Plugin_Component_Entertainment",
            "Plugin_Component_HiSing",
            "Plugin_Component_Music",
            "Plugin_Component_Edu",
            "Plugin_Component_Cinema",
            "Plugin_Component_Child",
            "Plugin_Component_Member",
            "Plugin_Component_Rights"
    };

    @Override
    public void start() {
        LogUtil.d(TAG, "start:", FUNC_SWITCH);
        if (!FUNC_SWITCH) {
            return;
        }
        // Recording starts before either task is queued, and only the scheduled task stops it,
        // reading the records right after.
        ComponentLoader.startRecord();

        ThreadManager.getPool().submit(new Runnable() {
            @Override
            public void run() {
                preloadPlugin();
                LogUtil.d(TAG, "preload HIVideoView,=", "HIVideoView");
            }
        });

        // The 30-second delay bounds the recording window, so the saved list reflects only loads
        // recorded within it.
        ThreadManager.getSchedulePool().schedule(new Runnable() {
            @Override
            public void run() {
                ComponentLoader.stopRecord();
                updateCache();
            }
        }, 30, TimeUnit.SECONDS);

    }

    private void preloadPlugin() {
        String pluginCacheStr = PlatComponentContextHolder.get()
                .getService(ISharedPreferenceService.class)
                .getHostSp(SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(SP_KEY_PRELOAD_PLUGIN, "");
        PreloadCache cacheHolder = JsonUtil.parse(pluginCacheStr, PreloadCache.class);
        // A missing cache, a null items array and an empty one all end the preload here without
        // requesting anything.
        if (cacheHolder == null || cacheHolder.items == null || cacheHolder.items.length <= 0) {
            LogUtil.d(TAG, "cache is empty");
            return;
        }
        for (PreloadCache.PreloadCacheItem item : cacheHolder.items) {
            if (item == null) {
                continue;
            }
            LogUtil.d(TAG, "preload plugin ", item.pluginName);
            // Requests are issued one after another without waiting for results; each uses a 60000
            // ms timeout, and the callback only logs, so a failed preload has no further effect
            // here.
            ComponentRepository.getComponent(item.componentName, 60000,
                    new IGetComponentCallback() {
                        @Override
                        public void onProgress(int percentage, State state) {

                        }

                        @Override
                        public void onComponentReturn(BaseComponent component, Status status, String msg,
                                                      State state) {
                            LogUtil.d(TAG, "preloadPlugin onComponentReturn:", component);
                        }
                    });
        }
    }

    private void updateCache() {
        List<String> allRecords = ComponentLoader.getRecords();
        List<String> pluginSeq = new ArrayList<>();
        List<PreloadCache.PreloadCacheItem> list = new ArrayList<>();
        // Components belonging to the Middleware component's own plugin are excluded from the
        // cache.
        String filterPlugin = ComponentRepository.getPluginName("Middleware");
        if (allRecords != null && allRecords.size() > 0) {
            for (String item : allRecords) {
                String pluginName = ComponentRepository.getPluginName(item);
                if (TextUtils.isEmpty(pluginName)) {
                    continue;
                }
                // Only the first recorded component of each plugin is kept, so pluginSeq holds
                // plugins in first-load order.
                if (pluginSeq.contains(pluginName)) {
                    continue;
                }
                if (TextUtils.equals(filterPlugin, pluginName)) {
                    continue;
                }
                pluginSeq.add(pluginName);
                PreloadCache.PreloadCacheItem itemHolder = new PreloadCache.PreloadCacheItem();
                itemHolder.componentName = item;
                itemHolder.pluginName = pluginName;
                // Every item shares this one list, which is complete before sorting starts, so
                // getSeqIndex gives each plugin's position in first-load order.
                itemHolder.seqList = pluginSeq;
                list.add(itemHolder);
                LogUtil.d(TAG, "updateCache addOne:", item);
            }

            long mark = System.currentTimeMillis();
            // Example: records of unlisted plugin P1, Plugin_Component_Music (index 4),
            // Plugin_Component_Vod (index 0) and unlisted P2 sort as Vod, Music, P1, P2, because
            // P1 and P2 both get index 10 and P1 loaded first; trimming then keeps Vod, Music, P1.
            Collections.sort(list);
            LogUtil.d(TAG, "Collections.sort cost=", (System.currentTimeMillis() - mark));
            while (list.size() > PRELOAD_COUNT_MAX) {
                // Removing index 3 repeatedly trims the tail until PRELOAD_COUNT_MAX items remain.
                list.remove(PRELOAD_COUNT_MAX);
            }
        }

        // With no records an empty items array is still saved, which replaces the previous run's
        // cache.
        PreloadCache cacheHolder = new PreloadCache();
        cacheHolder.items = list.toArray(new PreloadCache.PreloadCacheItem[]{});

        ISharedPreferenceService spService = PlatComponentContextHolder.get()
                .getService(ISharedPreferenceService.class);
        String cacheContent = JsonUtil.serialize(cacheHolder);
        // commit writes before returning, and it runs on the schedule pool's thread, not on the
        // caller of start.
        spService.getHostSp(SP_FILE_NAME, Context.MODE_PRIVATE)
                .edit()
                .putString(SP_KEY_PRELOAD_PLUGIN, cacheContent)
                .commit();
        LogUtil.d(TAG, "updateCache:", cacheContent);
    }

    public static class PreloadCache {
        public PreloadCacheItem[] items;

        public static class PreloadCacheItem implements Comparable<PreloadCacheItem> {

            public String componentName;
            public String pluginName;
            /**
             * 插件被加载的先后顺序（不序列化）
             */
            public transient List<String> seqList;

            @Override
            public int compareTo(PreloadCacheItem o) {
                if (o == null) {
                    // A null argument compares as smaller than this item.
                    return 1;
                }
                if (this == o) {
                    return 0;
                }
                if (TextUtils.equals(this.pluginName, o.pluginName)) {
                    return 0;
                }

                int idx1 = getMajorIndex();
                int idx2 = o.getMajorIndex();
                if (idx1 > idx2) {
                    return 1;
                }
                if (idx1 == idx2) {
                    int seq1 = this.getSeqIndex();
                    int seq2 = o.getSeqIndex();
                    if (seq1 <= seq2) {
                        return -1;
                    } else {
                        return 1;
                    }
                } else {
                    return -1;
                }
            }

            /**
             * An empty or unlisted name gets MAJOR_PLUGINS.length, which is 10 and one past the
             * last listed index, so it ranks after every listed plugin.
             */
            private int getMajorIndex() {
                if (TextUtils.isEmpty(pluginName)) {
                    return MAJOR_PLUGINS.length;
                }
                for (int i = 0; i < MAJOR_PLUGINS.length; i++) {
                    if (TextUtils.equals(this.pluginName, MAJOR_PLUGINS[i])) {
                        return i;
                    }
                }
                return MAJOR_PLUGINS.length;
            }

            /**
             * 插件在加载顺序中的位置，无顺序时返回 -1
             */
            private int getSeqIndex() {
                return this.seqList != null
                        ? this.seqList.indexOf(this.pluginName) : -1;
            }
        }
    }
}
