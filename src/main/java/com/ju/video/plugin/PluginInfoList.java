/*
 * Gson data model for the "sdkParam" JSON that DynamicPluginMgr fetches or reads from cache. It
 * holds a version string and a list of plugin entries. Each entry carries a license, vendor and
 * plugin name, and isValid checks that all three are present.
 */
package com.ju.video.plugin;

import android.text.TextUtils;

import java.util.List;

public class PluginInfoList {
    private String version;
    /**
     * The field name must match the JSON key Gson reads; renaming it would leave the list null
     * after parsing.
     */
    private List<PluginInfo> plugin_list;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<PluginInfo> getPlugin_list() {
        return plugin_list;
    }

    public void setPlugin_list(List<PluginInfo> plugin_list) {
        this.plugin_list = plugin_list;
    }

    @Override
    public String toString() {
        return "PluginInfoList{" +
                "version='" + version + '\'' +
                ", plugin_list=" + plugin_list +
                '}';
    }

    public static class PluginInfo {
        private String license;
        private String vendor;
        private String plugin;

        public PluginInfo() {

        }

        /**
         * The argument order is license, vendor, plugin, which differs from the order of the field
         * assignments.
         */
        public PluginInfo(String license, String vendor, String plugin) {
            this.license = license;
            this.plugin = plugin;
            this.vendor = vendor;
        }

        public String getLicense() {
            return license;
        }

        public void setLicense(String license) {
            this.license = license;
        }

        public String getVendor() {
            return vendor;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }

        public String getPlugin() {
            return plugin;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }

        /**
         * True only when all three strings are non-null and non-empty; for example, a vendor of ""
         * makes the entry invalid.
         */
        public boolean isValid() {
            return !TextUtils.isEmpty(license) && !TextUtils.isEmpty(vendor) && !TextUtils.isEmpty(plugin);
        }

        @Override
        public String toString() {
            return "PluginInfo{" +
                    "license='" + license + '\'' +
                    ", vendor='" + vendor + '\'' +
                    ", plugin='" + plugin + '\'' +
                    '}';
        }
    }
}
