package com.ju.lib.adhelper.admanager.bean;

import java.util.List;

/**
 * One ad type and the ad codes to register under it with the ad service. The type is the column
 * name of the registration, so it is kept as text.
 */
public class AdRegisterParam {
    private final String adType;
    private final List<String> adCodeList;

    public AdRegisterParam(String adType, List<String> adCodeList) {
        this.adType = adType;
        this.adCodeList = adCodeList;
    }

    public String getAdType() {
        return adType;
    }

    public List<String> getAdCodeList() {
        return adCodeList;
    }

    @Override
    public String toString() {
        return "AdRegisterParam{" + "adType='" + adType + '\'' + ", adCodeList=" + adCodeList + '}';
    }
}
