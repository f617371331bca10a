package com.ju.lib.utils.plugin;

import android.content.res.AssetManager;

/**
 * 一个已加载插件的运行时信息: 插件的类加载器和资源 (assets)。
 */
public class PluginPackage {

    public final ClassLoader classLoader;
    public final AssetManager assetManager;

    public PluginPackage(ClassLoader classLoader, AssetManager assetManager) {
        this.classLoader = classLoader;
        this.assetManager = assetManager;
    }
}
