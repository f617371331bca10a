/*
 * Holds the decoded profile response: a list of package entries plus an error object, both public
 * and read or filled directly by the JSON mappers. PackageVipList is a flat record of display
 * text, image addresses and numeric codes for one package. Its string fields stay null and its int
 * fields stay 0 until set. Both classes implement Serializable and override toString for logging.
 */
package com.ju.sysbos.entity.scene;

import java.io.Serializable;
import java.util.List;

public class UserProfileResp implements Serializable {

    /**
     * Null when the key is missing or not an array, and empty when the JSON held []. Entries can
     * be null if the array held null elements. The mapper fills it with an ArrayList.
     */
    public List<PackageVipList> packageVipList;
    /**
     * Written back only when non-null; its contents are handled entirely by the mapper for that
     * type.
     */
    public com.ju.sysbos.entity.order.Error error;

    @Override
    public String toString() {
        // The list is printed through its own toString, so each entry appears in PackageVipList
        // form; a null list or a null error prints as null.
        return "UserProfileResp{" +
                "packageVipList=" + packageVipList +
                ", error=" + error +
                '}';
    }

    /**
     * The mapper reads and writes each public field under a fixed key string, so adding or
     * renaming a field needs a matching change there.
     */
    public static class PackageVipList implements Serializable{

        //yk-专用字段 START
        public String detailsVipTitle;//详情页ＶＩＰ留白文字
        public String detailsVipSubTitle;//详情页ＶＩＰ开通文字
        public String detailsNofeeTitle;//详情页免费入口文字零元领取
        public String detailsVipTopTitle;//详情页ＶＩＰ顶部提示语
        public String detailsVipButtonImg;//详情页ＶＩＰ按钮图片（优酷、腾讯都是该字段）
        /**
         * Stored as text, so a numeric JSON status such as 1 arrives as "1" and must be compared
         * as a string, not an int.
         */
        public String userstatus;//用户当前状态 0未开通，1已开通，2已过期
        public String detailsVideoAdTitle;//详情页视频广告－vip还剩下开通文字
        public String renewRemindTitle;//会员续费提醒文字
        public String planDetailVipButtonImg;//视频播放－第三方视频VIP（优酷或爱奇艺）开通按钮背景图地址

        /**
         * Read with int conversion, so a JSON string "1" still parses to 1, and a missing key
         * reads as 0.
         */
        public int showDetailFloatPVIP;//视频播放－是否显示悬浮二维码按钮 0 不显示, 1 隐藏快播ＶＩＰ按钮，显示喜播ＶＩＰ按钮
        //yk-专用字段 END

        //tencent-专用字段 START
        public String detailMidImageV7;//详情页banner图
        public String detailBottomImageV7;//详情页下方banner图
        public String detailBottomFocusImageV7;//详情页下方banner焦点图
        public String floatQRCodeBgUrl;//视频播放悬浮的二维码打底
        public String promotionShortDesc;//无费vip详情页提示语。
        public String detailTrailerTooltip;//详情页试看弹窗右上角提示语。
        public int floatQRCodeTrailerNum;//试看角标播放状态文案播放秒数
        public int floatQRCodeAdNum;//广告角标播放状态文案播放秒数
        public String dv742Button;
        public String logo;
        public String retainBgImg;
        public int vipOfflineStatus;
        public String tvVipOfflineImg;

        public String takeLookSwitch;


        public String strategySetUserstatus;
        public String strategySetId;

        public String strategyId;
        public String strategyUserstatus;
        //tencent-专用字段 END

        //通用字段
        public String title;
        /**
         * vipCode, entranceGotoType, resourceId, resourceType, venderId and secondVender are ints,
         * so unlike the string fields they are always present in serialized output.
         */
        public int vipCode;
        public String productCode;
        public String entranceGotoParams;
        public int entranceGotoType;
        public int resourceId;
        public int resourceType;
        public int venderId;
        public int secondVender;

        public String playMsgMainTitle;
        public String playMsgSubTitle;
        public String playMsgBg;
        public String playButtonMsg;
        public String nearDateDesc;
        public String playBannerImg;

        public String tvMultiSettings;

        public String detailBottomFocusImageV8;
        public String detailBottomImageV8;

        /**
         * Lists every field in an order that follows neither the declaration order nor the JSON
         * order. String values are wrapped in single quotes, so a null string prints as 'null'.
         */
        @Override
        public String toString() {
            return "PackageVipList{" +
                    "resourceId=" + resourceId +
                    ", resourceType=" + resourceType +
                    ", venderId=" + venderId +
                    ", secondVender=" + secondVender +
                    ", title='" + title + '\'' +
                    ", vipCode=" + vipCode +
                    ", productCode='" + productCode + '\'' +
                    ", entranceGotoParams='" + entranceGotoParams + '\'' +
                    ", entranceGotoType=" + entranceGotoType +
                    ", detailsVipTitle='" + detailsVipTitle + '\'' +
                    ", detailsVipSubTitle='" + detailsVipSubTitle + '\'' +
                    ", detailsNofeeTitle='" + detailsNofeeTitle + '\'' +
                    ", detailsVipTopTitle='" + detailsVipTopTitle + '\'' +
                    ", detailsVipButtonImg='" + detailsVipButtonImg + '\'' +
                    ", userstatus='" + userstatus + '\'' +
                    ", detailsVideoAdTitle='" + detailsVideoAdTitle + '\'' +
                    ", renewRemindTitle='" + renewRemindTitle + '\'' +
                    ", tvMultiSettings='" + tvMultiSettings + '\'' +
                    ", detailMidImageV7='" + detailMidImageV7 + '\'' +
                    ", detailBottomImageV7='" + detailBottomImageV7 + '\'' +
                    ", detailBottomFocusImageV7='" + detailBottomFocusImageV7 + '\'' +
                    ", floatQRCodeBgUrl='" + floatQRCodeBgUrl + '\'' +
                    ", promotionShortDesc='" + promotionShortDesc + '\'' +
                    ", detailTrailerTooltip='" + detailTrailerTooltip + '\'' +
                    ", floatQRCodeTrailerNum=" + floatQRCodeTrailerNum +
                    ", showDetailFloatPVIP=" + showDetailFloatPVIP +
                    ", floatQRCodeAdNum=" + floatQRCodeAdNum +
                    ", planDetailVipButtonImg='" + planDetailVipButtonImg + '\'' +
                    ", dv742Button='" + dv742Button + '\'' +
                    ", logo='" + logo + '\'' +
                    ", retainBgImg='" + retainBgImg + '\'' +
                    ", vipOfflineStatus=" + vipOfflineStatus +
                    ", tvVipOfflineImg='" + tvVipOfflineImg + '\'' +
                    ", takeLookSwitch='" + takeLookSwitch + '\'' +
                    ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                    ", strategySetId='" + strategySetId + '\'' +
                    ", strategyId='" + strategyId + '\'' +
                    ", strategyUserstatus='" + strategyUserstatus + '\'' +
                    ", playMsgMainTitle='" + playMsgMainTitle + '\'' +
                    ", playMsgSubTitle='" + playMsgSubTitle + '\'' +
                    ", playMsgBg='" + playMsgBg + '\'' +
                    ", playButtonMsg='" + playButtonMsg + '\'' +
                    ", nearDateDesc='" + nearDateDesc + '\'' +
                    ", playBannerImg='" + playBannerImg + '\'' +
                    ", detailBottomFocusImageV8='" + detailBottomFocusImageV8 + '\'' +
                    ", detailBottomImageV8='" + detailBottomImageV8 + '\'' +
                    '}';
        }
    }
}
