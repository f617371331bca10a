/*
 * Holds a response made of a result code, a message and a list of VipCardInfo entries, each a flat
 * set of string and numeric fields. Both classes are Serializable and keep their state in public
 * fields. The generated JSON mappers set and read these fields directly, and each class overrides
 * toString for readable output.
 */
package com.ju.component.rights.ui.entity;

import java.io.Serializable;
import java.util.List;

public class MoreVipCardInfo implements Serializable {

    /**
     * Starts at -1 because parsing only assigns the field when the resultCode key is present, so a
     * response without it keeps -1. A key whose value cannot be read as an int sets 0 instead.
     */
    public int resultCode = -1;
    public String msg;
    /**
     * Null when the JSON has no vips key or its value is not an array. An empty array gives an
     * empty list, and entries may be null when the array holds non-object values.
     */
    public List<VipCardInfo> vips;

    @Override
    public String toString() {
        // The vips list is printed under the label data through List.toString, which calls
        // toString on each VipCardInfo. A null list prints as data=null.
        return "MoreVipCardInfo{" +
                "resultCode=" + resultCode +
                ", msg='" + msg + '\'' +
                ", data=" + vips +
                '}';
    }

    /**
     * Static, so the mapper can create it with new MoreVipCardInfo.VipCardInfo() without an outer
     * instance. Every field starts at null or 0 until parseField assigns it.
     */
    public static class VipCardInfo implements Serializable{
        public String us;
        public String resourceId;
        public int resourceType; //资源类型
        public String productCode; //产品编码
        public String vipCode; //会员编码
        public String vipColor; //会员颜色
        public String cardBg;
        /**
         * endTime, countdownSecs and couponExpireTime are longs, and isDefault and resourceType
         * are ints. serialize always writes these five, even when they are left at 0.
         */
        public long endTime;
        public String entryExposureDesc;
        public String vipScriptsDesc;
        public String entryExposureWillExpireDesc;
        public String entryExposureFocusBackImg;
        public String vipLogo;  //会员图标
        public int isDefault; //是否默认选中
        public String headerH5Url;
        public String h5HeaderActivityDes;
        public String h5HeaderActivityFocusBackImage;
        public String strategySetUserstatus;
        public String strategySetId;
        public String strategyId;
        public String strategyUserstatus;
        public String nearDateDesc;
        public String contactImage;
        public String contactFocusImage;
        public String dv742Button;
        public String renewDesc;  //续费摘要
        public String vipTitle;  //会员头衔
        public String bubblePromptDesc;  //===泡泡话术
        public String countdownDesc;  //===倒计时设置
        public long countdownSecs;
        public long couponExpireTime; // ===过期时间
        public String couponHeaderDesc;
        public String couponTouchDesc;
        public String termCouponHeaderDesc;
        public String termCouponTouchDesc;
        public String termCountdownDesc;

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers are not, so a missing us
            // prints as us='null' and an unset resourceType prints as resourceType=0.
            return "VipCardInfo{" +
                    "us='" + us + '\'' +
                    ", resourceId='" + resourceId + '\'' +
                    ", resourceType=" + resourceType +
                    ", productCode='" + productCode + '\'' +
                    ", vipCode='" + vipCode + '\'' +
                    ", vipColor='" + vipColor + '\'' +
                    ", cardBg='" + cardBg + '\'' +
                    ", endTime=" + endTime +
                    ", entryExposureDesc='" + entryExposureDesc + '\'' +
                    ", vipScriptsDesc='" + vipScriptsDesc + '\'' +
                    ", entryExposureWillExpireDesc='" + entryExposureWillExpireDesc + '\'' +
                    ", entryExposureFocusBackImg='" + entryExposureFocusBackImg + '\'' +
                    ", vipLogo='" + vipLogo + '\'' +
                    ", isDefault=" + isDefault +
                    ", headerH5Url='" + headerH5Url + '\'' +
                    ", h5HeaderActivityDes='" + h5HeaderActivityDes + '\'' +
                    ", h5HeaderActivityFocusBackImage='" + h5HeaderActivityFocusBackImage + '\'' +
                    ", strategySetUserstatus='" + strategySetUserstatus + '\'' +
                    ", strategySetId='" + strategySetId + '\'' +
                    ", strategyId='" + strategyId + '\'' +
                    ", strategyUserstatus='" + strategyUserstatus + '\'' +
                    ", nearDateDesc='" + nearDateDesc + '\'' +
                    ", contactImage='" + contactImage + '\'' +
                    ", contactFocusImage='" + contactFocusImage + '\'' +
                    ", dv742Button='" + dv742Button + '\'' +
                    ", renewDesc='" + renewDesc + '\'' +
                    ", vipTitle='" + vipTitle + '\'' +
                    ", bubblePromptDesc='" + bubblePromptDesc + '\'' +
                    ", countdownDesc='" + countdownDesc + '\'' +
                    ", countdownSecs=" + countdownSecs +
                    ", couponExpireTime=" + couponExpireTime +
                    ", couponHeaderDesc='" + couponHeaderDesc + '\'' +
                    ", couponTouchDesc='" + couponTouchDesc + '\'' +
                    ", termCouponHeaderDesc='" + termCouponHeaderDesc + '\'' +
                    ", termCouponTouchDesc='" + termCouponTouchDesc + '\'' +
                    ", termCountdownDesc='" + termCountdownDesc + '\'' +
                    '}';
        }
    }

}
