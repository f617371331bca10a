/*
 * Holds VIP entries, a background URL and a list of recommended tiles as public fields for a
 * membership rights tile. The constructor stores the given list references as they are, so later
 * changes to those lists show through the fields. The background URL doubles as the poster URL,
 * and the other IShowInfo getters return null.
 */
package com.ju.middleware.ui.uitemplate.bean;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.sysonline.homepage.entity.DataTile;

import java.util.List;

/**
 * 文件名：RightsVipViewInfo
 * 功能需求：会员权益
 */

public class RightsVipViewInfo extends AbstractShowInfo implements IShowInfo {

    public List<DataTile.VipInfo> vipInfos;
    public String backUrl;
    public List<TileShowBean> recList;

    public RightsVipViewInfo() {
    }

    public RightsVipViewInfo(List<DataTile.VipInfo> vipInfos, String backUrl,List<TileShowBean> recList) {
        this.vipInfos = vipInfos;
        this.backUrl = backUrl;
        this.recList = recList;
    }

    @Override
    public String getPosterUrl() {
        return backUrl;
    }

    @Override
    public String getSpecialPosterUrl() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getVoiceTitle() {
        return null;
    }

    @Override
    public String toString() {
        return "RightsVipViewInfo{" +
                "vipInfos=" + vipInfos +
                "recList=" + recList +
                ", backUrl='" + backUrl + '\'' +
                '}';
    }
}
