/*
 * Extends the base log map with six account fields, each supplied by a subclass through an
 * abstract getter, and fixes the app key for every subclass.
 */
package com.ju.loginfo.accountright;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class AccountRightCommonLogInfo extends AbsCommonLogInfo {

    public abstract String getCustomerid();

    public abstract String getPackagename();

    public abstract String getApiversion();

    public abstract String getPlugininfoversion();

    public abstract String getAccountuuid();

    public abstract String getApkversion();

    /**
     * Final, so subclasses only supply values and cannot change the keys. The map from
     * super.convert is extended in place, so these puts replace any same-named entries the base
     * added.
     */
    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("customerid", getCustomerid());
        map.put("packagename", getPackagename());
        map.put("apiversion", getApiversion());
        map.put("plugininfoversion", getPlugininfoversion());
        map.put("accountuuid", getAccountuuid());
        map.put("apkversion", getApkversion());
        return map;
    }

    /**
     * Final, so every subclass reports this same app key.
     */
    @Override
    public final String getAppKey() {
        return "YOUR_APP_KEY";
    }
}
