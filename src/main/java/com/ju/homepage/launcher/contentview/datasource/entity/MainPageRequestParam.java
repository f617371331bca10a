/*
 * Main page request options: forced refresh, a cached md5, retry settings, and a traffic sign that
 * starts as TrafficSign.DEFAULT.
 */
package com.ju.homepage.launcher.contentview.datasource.entity;

import com.ju.middleware.ui.pageview.TrafficSign;

public class MainPageRequestParam {
    public boolean forceRefresh;
    public String md5;
    public RetryEntity retryEntity;
    public TrafficSign trafficSign = TrafficSign.DEFAULT;

    @Override
    public String toString() {
        // Labels forceRefresh as isClearCache and leaves out retryEntity.
        return "MainPageRequestParam{" +
                "isClearCache=" + forceRefresh +
                ", md5='" + md5 + '\'' +
                ", trafficSign='" + trafficSign + '\'' +
                '}';
    }
}
