/*
 * Accepts plugin release and uninstall calls and returns without acting on them; the constructor
 * keeps nothing from the application, and the release callback is never called.
 */
package com.ju.middleware.imp.plugin;

import android.app.Application;

import com.ju.middleware.api.service.plugin.IPluginManageService;
import com.ju.middleware.app.init.ILoadPluginRecord;

import java.util.List;

public class PluginManagerService implements IPluginManageService {

    public PluginManagerService(final Application application) {
    }

    @Override
    public void releasePlugin(ILoadPluginRecord record, IPluginManageService.IReleasePluginCallback callback) {
    }

    @Override
    public void uninstallPlugin(List<String> pluginNames) {
    }
}
