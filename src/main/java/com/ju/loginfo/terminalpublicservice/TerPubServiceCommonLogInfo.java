/*
 * Abstract base that adds packagename and plugininfoversion entries from subclass getters onto
 * AbsCommonLogInfo's map and fixes the app key to a literal.
 */
package com.ju.loginfo.terminalpublicservice;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class TerPubServiceCommonLogInfo extends AbsCommonLogInfo {

    public abstract String getPackagename();
public abstract String getPlugininfoversion();

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        // No null check here, so both puts always run.
        map.put("packagename", getPackagename());
        map.put("plugininfoversion", getPlugininfoversion());

        return map;
    }

    @Override
    public final String getAppKey() {
        return "APP_KEY_PLACEHOLDER";
    }
}
