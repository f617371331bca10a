/*
 * Holds two optional VIP sections, vod and edu, each null when its key is absent from the JSON.
 */
package com.ju.sysbos.entity.vipinfo;

import java.io.Serializable;

public class VipInfo implements Serializable{

    public VipVod vod;
    public VipEdu edu;

    @Override
    public String toString() {
        return "VipInfo{" +
                "vod=" + vod +
                ", edu=" + edu +
                '}';
    }

}
