/*
 * Describes one ad slot: its position id, its activity code, whether it fires on exposure or on
 * selection, and an optional show type that uses the numbering AdShowType also lists.
 */
package com.ju.lib.adhelper.admanager.bean;

import java.io.Serializable;

/**
 * 广告Item位置对象
 */
public class AdEntity implements Serializable {

    public static final int TYPE_EXPOSE = 1;//曝光
    public static final int TYPE_SELECT = 2;//选中
    public String adPosId;//广告位置id
    public String adCode;//广告活动代号
    public int adStartUpType;//广告触发类型：1曝光，2选中
    public int adShowType;//广告展示类型： 0不设置，（1-4，已废弃 ，5-图片，6-天气，7-Transparent3D，8-文字，9-DB）

    public AdEntity(String posId, String code, int startType) {
        // Leaves the show type at 0, the value the field comment marks as not set.
        this(posId, code, startType, 0);
    }

    public AdEntity(String posId, String code, int startType, int showType) {
        adPosId = posId;
        adCode = code;
        adStartUpType = startType;
        adShowType = showType;
    }

    /**
     * Only 2 counts as selection; 1 or any other value returns false.
     */
    public boolean isSelectType() {
        return adStartUpType == TYPE_SELECT;
    }

    @Override
    public String toString() {
        return "AdEntity{" +
                "adPosId='" + adPosId + '\'' +
                ", adCode='" + adCode + '\'' +
                ", adStartUpType=" + adStartUpType +
                ", adShowType=" + adShowType +
                '}';
    }
}
