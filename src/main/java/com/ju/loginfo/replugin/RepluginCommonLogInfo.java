/*
 * Adds five plugin entries to the shared common log map, with subclasses supplying the values
 * through the abstract getters and the app key fixed.
 */
package com.ju.loginfo.replugin;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class RepluginCommonLogInfo extends AbsCommonLogInfo {

    @Override
    public final Map<String, String> convert() {
        Map<String, String> maps = super.convert();

        // These values are put without a null check, unlike the optional fields of the
        // builder-based records.
        maps.put("packagename", getPackagename());
        maps.put("plugininfoversion", getPlugininfoversion());
        maps.put("subversioncode", getSubversioncode());
        maps.put("versioncode", getVersioncode());
        maps.put("frameversion", getFrameversion());
        return maps;
    }

    public abstract String getPackagename();

    public abstract String getPlugininfoversion();

    public abstract String getSubversioncode();

    public abstract String getVersioncode();

    public abstract String getFrameversion();

    /**
     * Returns the key directly rather than passing it through LogReporter's getFinalAppKey.
     */
    @Override
    public final String getAppKey() {
        return "<REPLUGIN_APP_KEY>";
    }
}
