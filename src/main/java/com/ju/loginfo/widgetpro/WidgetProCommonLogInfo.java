/*
 * Base for report records that share one app key and six identity fields. Its convert adds
 * customerid, eventtime, license, operequip, plugininfoversion and subscriberid from the abstract
 * getters to the parent's map, so subclasses only supply those values. Both convert and getAppKey
 * are final, so subclasses cannot change the keys or the app key.
 */
package com.ju.loginfo.widgetpro;

import androidx.annotation.NonNull;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class WidgetProCommonLogInfo extends AbsCommonLogInfo {

    @NonNull
    @Override
    public final Map<String, String> convert() {
        Map<String, String> params = super.convert();
        params.put("customerid", getCustomerid());
        params.put("eventtime", getEventtime());
        params.put("license", getLicense());
        params.put("operequip", getOperequip());
        params.put("plugininfoversion", getPlugininfoversion());
        params.put("subscriberid", getSubscriberid());
        return params;
    }

    @Override
    @NonNull
    public final String getAppKey() {
        return "APP_KEY_PLACEHOLDER";
    }

    @NonNull
    public abstract String getCustomerid();

    @NonNull
    public abstract String getEventtime();

    @NonNull
    public abstract String getLicense();

    @NonNull
    public abstract String getOperequip();

    @NonNull
    public abstract String getPlugininfoversion();

    @NonNull
    public abstract String getSubscriberid();
}
