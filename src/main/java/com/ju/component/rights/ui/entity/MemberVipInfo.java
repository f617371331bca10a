/*
 * MemberVipInfo holds the data for a membership card that a feed or list either hides or shows
 * with an offer to join. It has public fields only, plus a toString that prints every field. Unset
 * booleans read false and unset ints read 0, and those defaults decide how an empty instance is
 * treated.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;

/**
 * @description 信息流或者列表gone或者显示开通会员的卡片信息
 */
public class MemberVipInfo implements Serializable {
    public String vipTime;        //更新时间-备用字段 1 :会员购买 ；2  ：限时免费；
    /**
     * Defaults to false, so an unfilled instance counts as not a VIP.
     */
    public boolean isVip;         //用户是否为vip（true为vip，false不是vip）
    public String logType;        // 角标的类型，默认为语音值为"yuyin"，爆量值为"baoliang"，
    public String title;          //视听newses,专辑（频道-节目类型-1），账号 （频道-节目类型-2），节目 （视听newses展示标题）
    public String btnTitle;       //视听newses,专辑（频道-节目类型-1），节目 （视听newses展示按钮）
    /**
     * A string here, while BannerInfo keeps resourceId as an int, so values should not be copied
     * between the two directly.
     */
    public String resourceId;
    public int resourceType;      //视听newses,专辑：3  ，账号：4 ，节目：1
    public String resourceName;   //视听newses,专辑（频道-节目类型-1），账号 （频道-节目类型-2），节目 （视听newses展示标题）
    public String productCode;    //用户产品包正则串
    /**
     * The default 0 already means not allowed to listen, so an unset license denies access.
     */
    public int license;           //授权情况（0表示不可听，1表示可听）
    public String bgUrl;
    public String regionCode;       //地域code
    /**
     * Defaults to false, so no jump happens unless it is set explicitly.
     */
    public boolean isJump;         //是否跳转页
    public String toastDesc;       //频道-节目类型-2  ，资源从精品号中去点击进入播放页toast提示内容
    public String bottomDesc;

    @Override
    public String toString() {
        // String values are wrapped in single quotes and booleans and ints print bare, so a null
        // string appears as 'null'.
        return "MemberVipInfo{" +
                "vipTime='" + vipTime + '\'' +
                ", isVip=" + isVip +
                ", logType='" + logType + '\'' +
                ", title='" + title + '\'' +
                ", btnTitle='" + btnTitle + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", resourceType=" + resourceType +
                ", resourceName='" + resourceName + '\'' +
                ", productCode='" + productCode + '\'' +
                ", license=" + license +
                ", bgUrl='" + bgUrl + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", isJump=" + isJump +
                ", toastDesc='" + toastDesc + '\'' +
                ", bottomDesc='" + bottomDesc + '\'' +
                '}';
    }
}
