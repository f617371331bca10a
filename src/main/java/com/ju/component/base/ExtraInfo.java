/*
 * Holds per-component plugin info. setPluginInfo copies the fields one by one into its own object,
 * so later changes to the caller's object do not reach it.
 */
package com.ju.component.base;

import com.ju.lib.utils.log.LogUtil;

/**
 * 模块基础扩展信息
 */
public class ExtraInfo {
    private PluginInfo mPluginInfo = new PluginInfo(); //额外信息

    public PluginInfo getPluginInfo() {
        return mPluginInfo;
    }

    /**
     * 设置PluginInfo
     * @param pluginInfo 需要设置的插件信息
     */
    public void setPluginInfo(PluginInfo pluginInfo) {
        if (pluginInfo != null) {
            // Needed because passing null earlier sets mPluginInfo to null, and the copy below
            // would otherwise fail.
            if (mPluginInfo == null) {
                mPluginInfo = new PluginInfo();
            }
            mPluginInfo.pluginName = pluginInfo.pluginName;
            mPluginInfo.pluginVer = pluginInfo.pluginVer;
            mPluginInfo.pluginVerValue = pluginInfo.pluginVerValue;
            mPluginInfo.pluginState = pluginInfo.pluginState;
        } else {
            // From here on, getPluginInfo returns null until a non-null info is set again.
            mPluginInfo = null;
            LogUtil.e("ExtraInfo", "setPluginInfo(), info is null");
        }
    }

    /**
     * 额外信息
     */
    public static class PluginInfo {
        public static final int PLUGIN_STATE_INVALID = -1;
        public static final int PLUGIN_STATE_NOT_EXTRACTED = 0;
        public static final int PLUGIN_STATE_EXTRACTED = 1;

        public String pluginName = "";
        public int pluginVer;
        public long pluginVerValue;
        public int pluginState;
    }
}
