/* Stand-in for Tencent Matrix's host (a monitoring host), which is not served: it keeps the plugins it is built with and traces nothing. */
package com.tencent.matrix;

import android.app.Application;

import com.tencent.matrix.plugin.Plugin;
import com.tencent.matrix.plugin.PluginListener;

import java.util.ArrayList;
import java.util.List;

public class Matrix {
    private static volatile Matrix sInstance;

    private final List<Plugin> mPlugins;

    private Matrix(List<Plugin> plugins) {
        mPlugins = plugins;
    }

    public static Matrix init(Matrix matrix) {
        if (matrix == null) {
            throw new RuntimeException("Matrix init, Matrix should not be null.");
        }
        synchronized (Matrix.class) {
            if (sInstance == null) {
                sInstance = matrix;
            }
        }
        return sInstance;
    }

    public static boolean isInstalled() {
        return sInstance != null;
    }

    public static Matrix with() {
        if (sInstance == null) {
            throw new RuntimeException("you must init Matrix sdk first");
        }
        return sInstance;
    }

    public <T extends Plugin> T getPluginByClass(Class<T> pluginClass) {
        for (Plugin plugin : mPlugins) {
            if (pluginClass.isInstance(plugin)) {
                return pluginClass.cast(plugin);
            }
        }
        return null;
    }

    public static class Builder {
        private final List<Plugin> mPlugins = new ArrayList<>();
        private PluginListener mPluginListener;

        public Builder(Application application) {
        }

        public Builder plugin(Plugin plugin) {
            mPlugins.add(plugin);
            return this;
        }

        public Builder pluginListener(PluginListener pluginListener) {
            mPluginListener = pluginListener;
            return this;
        }

        public Matrix build() {
            return new Matrix(new ArrayList<>(mPlugins));
        }
    }
}
