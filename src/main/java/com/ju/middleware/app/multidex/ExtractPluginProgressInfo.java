/*
 * Value object for plugin extraction progress, holding a count, an index and a plugin name; it is
 * Serializable so PreLoadDexHelper.sendInitProgressBroadcast can put it into an Intent extra.
 */
package com.ju.middleware.app.multidex;

import java.io.Serializable;

public class ExtractPluginProgressInfo implements Serializable {
    public int count;
    public int index;
    public  String pluginName;
    public ExtractPluginProgressInfo(int count, int index, String pluginName) {
        this.count = count;
        this.index = index;
        this.pluginName = pluginName;
    }

    @Override
    public String toString() {
        return "ExtractPluginProgressInfo{" +
                "count=" + count +
                ", index=" + index +
                ", pluginName='" + pluginName + '\'' +
                '}';
    }
}
