/*
 * Provides the common fields for play control events. Subclasses supply the package name, API
 * version and plugin info version, which the final convert() adds to the base class map. getAppKey
 * returns its constant directly, without going through LogReporter.
 */
package com.ju.loginfo.playcontrol;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class PlayControlAccountCommonLogInfo extends AbsCommonLogInfo {

    @Override
    public final String getAppKey() {
        return "YOUR_PLAY_CONTROL_APP_KEY";
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("packagename", getPackagename());
        map.put("apiversion", getApiversion());
        map.put("plugininfoversion", getPlugininfoversion());
        return map;
    }

    public abstract String getApiversion();

    public abstract String getPackagename();

    public abstract String getPlugininfoversion();

}
