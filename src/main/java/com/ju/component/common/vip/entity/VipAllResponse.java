/*
 * Holds a response with a list of VipPackageResponse entries and a background poster string on top
 * of the base response fields; its JSON mapping is done by VipAllResponse$$JsonObjectMapper.
 */
package com.ju.component.common.vip.entity;

import com.ju.syscommon.entity.responese.BaseRespnose;

import java.util.List;

public class VipAllResponse extends BaseRespnose {

    private List<VipPackageResponse> vipPackageList;
    private String backgroundPoster;

    public List<VipPackageResponse> getVipPackageList() {
        return vipPackageList;
    }

    public void setVipPackageList(List<VipPackageResponse> vipPackageList) {
        this.vipPackageList = vipPackageList;
    }

    public String getBackgroundPoster() {
        return backgroundPoster;
    }

    public void setBackgroundPoster(String backgroundPoster) {
        this.backgroundPoster = backgroundPoster;
    }

    /**
     * Prints only the package list; backgroundPoster and the base fields are left out.
     */
    @Override
    public String toString() {
        return "VipAllResponse{" +
                "vipPackageList:" + vipPackageList +
                '}';
    }
}
