/*
 * Keeps two registries of resource managers: one keyed by component name and filled per plugin,
 * and one keyed by platform resource type. Component lookups read a volatile reference to a
 * snapshot map that is not modified after it is built, so they take no lock. Registration builds a
 * new snapshot under the instance lock and swaps the reference, so readers see either the whole
 * old map or the whole new one. Platform managers live in a concurrent map where the first
 * registration for each type wins. Bad input and failed lookups only print a stack trace, and
 * lookups then return null.
 */
package com.ju.middleware.imp.plugin;

import android.text.TextUtils;

import com.ju.api.capability.IResourceManager;
import com.ju.middleware.api.service.plugin.IResourceService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceService implements IResourceService {

    /**
     * Starts empty; putPluginAndManager replaces it with a new snapshot instead of changing it.
     */
    private volatile ComponentResourceCache mComponentResourceCache =
            new ComponentResourceCache(new HashMap<String, IResourceManager>(50));
    private final Map<IResourceService.PlatResourceType, IResourceManager> mPlatResourceManagers
            = new ConcurrentHashMap<>();

    @Override
    public IResourceManager getComponentResourceManager(String targetName) {
        // An unknown name, including null, returns null after the stack trace is printed.
        IResourceManager manager = mComponentResourceCache.get(targetName);
        if (manager == null) {
            printException(targetName + " resource manager is null");
        }
        return manager;
    }

    @Override
    public IResourceManager getPlatformResourceManager(PlatResourceType type) {
        IResourceManager manager = mPlatResourceManagers.get(type);
        if (manager == null) {
            printException(type + " platResourceManager is null");
        }
        return manager;
    }

    @Override
    public void registerPlatformResourceManager(PlatResourceType type,
                                                IResourceManager resourceManager) {
        if (resourceManager == null) {
            printException(type + "platResourceManager is null");
            return;
        }
        // Check without locking first; the repeat inside the lock keeps two threads from both
        // registering the same type, so any later registration for a type is ignored.
        if (mPlatResourceManagers.containsKey(type)) {
            return;
        }
        synchronized (this) {
            if (mPlatResourceManagers.containsKey(type)) {
                return;
            }
            mPlatResourceManagers.put(type, resourceManager);
        }
    }

    @Override
    public void registerResourceManager(String pluginName, List<String> componentNames,
                                        IResourceManager resourceManager) {
        if (resourceManager == null) {
            printException(pluginName + "resourceManager is null");
            return;
        }
        if (pluginName == null) {
            printException("pluginName is null");
            return;
        }
        // A null list, an empty list, or any null or empty name rejects the whole registration, so
        // nothing is stored.
        if (!isValid(componentNames)) {
            return;
        }
        // pluginName is checked but not stored; only the component names become keys.
        putPluginAndManager(pluginName, resourceManager, componentNames);
    }

    private void putPluginAndManager(String pluginName, IResourceManager manager,
                                     List<String> componentNames) {
        // Building the entries outside the lock leaves only the copy and swap inside it.
        Map<String, IResourceManager> temp = new HashMap<>();
        for (String componentName : componentNames) {
            temp.put(componentName, manager);
        }

        synchronized (this) {
            // Copy, merge and swap happen under the lock so that concurrent registrations keep
            // each other's entries; a name already present is remapped. Example: registering a and
            // b for one plugin and then b and c for another leaves b mapped to the second manager.
            Map<String, IResourceManager> tempMap = new HashMap<>(mComponentResourceCache.cache);
            tempMap.putAll(temp);
            mComponentResourceCache = new ComponentResourceCache(tempMap);
        }
    }

    private boolean isValid(List<String> componentNames) {
        if (componentNames == null) {
            printException("componentNames is null");
            return false;
        }
        if (componentNames.size() == 0) {
            printException("componentNames.size() == 0");
            return false;
        }

        for (String componentName : componentNames) {
            if (TextUtils.isEmpty(componentName)) {
                printException("componentName is empty");
                return false;
            }
        }
        return true;
    }

    private void printException(String msg) {
        // The exception is created only for its stack trace and is not thrown, so callers carry
        // on.
        Exception e = new Exception(msg);
        e.printStackTrace();
    }

    private static final class ComponentResourceCache {
        private final Map<String, IResourceManager> cache;

        ComponentResourceCache(Map<String, IResourceManager> cache) {
            // Copies the given map, so later changes to the caller's map do not reach lookups.
            this.cache = new HashMap<>(cache);
        }

        IResourceManager get(String key) {
            return cache.get(key);
        }
    }
}
