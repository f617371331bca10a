/*
 * Supplies the common account fields of play-control logs from PlayAuthReportInfoManager. Building
 * one initialises that manager, though the call is ignored if it was already initialised. Every
 * getter returns "-1" for a null value. The package name is never null, because the manager gives
 * an empty string when package info is missing.
 */
package com.ju.juui.auth.imp.report;

import android.app.Application;

import com.ju.loginfo.playcontrol.PlayControlAccountCommonLogInfo;

public class MyPlayControlAccountCommonLogInfo extends PlayControlAccountCommonLogInfo {
    /**
     * Whichever of this constructor or PlayAuthReporter.init runs first sets the versions; the
     * later call keeps them unchanged.
     */
    public MyPlayControlAccountCommonLogInfo(Application application, String pluginVersion, String apiVersion) {
        PlayAuthReportInfoManager.getInstance().init(application, pluginVersion, apiVersion);
    }

    @Override
    public String getPackagename() {
        String packagename = PlayAuthReportInfoManager.getInstance().getPackagename();
        return packagename == null ? "-1" : packagename;
    }

    @Override
    public String getApiversion() {
        String apiversion = PlayAuthReportInfoManager.getInstance().getApiversion();
        return apiversion == null ? "-1" : apiversion;
    }

    @Override
    public String getPlugininfoversion() {
        String plugininfoversion = PlayAuthReportInfoManager.getInstance().getPlugininfoversion();
        return plugininfoversion == null ? "-1" : plugininfoversion;
    }

    @Override
    public String getDeviceId() {
        String deviceid = PlayAuthReportInfoManager.getInstance().getDeviceId();
        return deviceid == null ? "-1" : deviceid;
    }

    @Override
    public String getDeviceMsg() {
        String devicemsg = PlayAuthReportInfoManager.getInstance().getDeviceMsg();
        return devicemsg == null ? "-1" : devicemsg;
    }
}
