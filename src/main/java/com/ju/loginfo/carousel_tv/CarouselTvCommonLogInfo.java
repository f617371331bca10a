/*
 * Abstract base whose convert adds the subclass's srcpackagename to the parent map and whose app
 * key is a fixed literal string.
 */
package com.ju.loginfo.carousel_tv;

import com.ju.lib.datareportV2.loginfo.AbsCommonLogInfo;

import java.util.Map;

public abstract class CarouselTvCommonLogInfo extends AbsCommonLogInfo {

    public abstract String getSrcpackagename();

    @Override
    public final String getAppKey() {
        return "YOUR_APP_KEY";
    }

    @Override
    public final Map<String, String> convert() {
        Map<String, String> map = super.convert();
        map.put("srcpackagename", getSrcpackagename());
        return map;
    }
}
