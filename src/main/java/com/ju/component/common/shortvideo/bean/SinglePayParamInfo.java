/*
 * Carries the parameters passed to the payment page for one title as public fields with no logic
 * apart from toString. Callers fill the fields directly, and nothing in the class checks or
 * derives any value.
 */
package com.ju.component.common.shortvideo.bean;

import com.ju.syscommon.entity.LogInfo;

/**
 *  付费页面参数
 */

public class SinglePayParamInfo {

    public String series;
    /**
     * 视频源id
     */
    public String venderId;

    public String resourceId;

    public String goodsType;
    /**
     * 商品名称
     */
    public String goodsTitle;
    /**
     * 产品id
     */
    public String priceId;
    /**
     * 产品折扣id
     *
     */
    public String discountId;

    public int price;
    //统计信息
    public LogInfo logInfo;

    public int goodPrePrice;

    public String videoPicUrl;

    public String vipId;
    public String vipName;

    public String typeCode;

    public String videoId;

    public String resourceType;

    public String priceDesc;
    public String watchTime;

    public boolean isCouponUse;

    public boolean isSuperPoint;

    public String couponName;

    public boolean isPresale;
    //开播时间
    public long onLineTime;
    //是否是跨域购买
    public boolean isCross;
    public String msg;
    //单片横画面图片
    public String vVideoPicUrl;

    @Override
    public String toString() {
        // Not every field appears: series, typeCode, videoId, watchTime, isCouponUse,
        // isSuperPoint, msg and vVideoPicUrl are left out. The booleans and onLineTime are quoted
        // like strings, so the text reads isPresale='true' and should not be parsed as typed
        // values.
        return "SinglePayParamInfo{" +
                "venderId='" + venderId + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsTitle='" + goodsTitle + '\'' +
                ", priceId='" + priceId + '\'' +
                ", discountId='" + discountId + '\'' +
                ", price=" + price +
                ", logInfo=" + logInfo +
                ", goodPrePrice=" + goodPrePrice +
                ", videoPicUrl='" + videoPicUrl + '\'' +
                ", vipId='" + vipId + '\'' +
                ", vipName='" + vipName + '\'' +
                ", resourceType='" + resourceType + '\'' +
                ", priceDesc='" + priceDesc + '\'' +
                ", isPresale='" + isPresale + '\'' +
                ", onLineTime='" + onLineTime + '\'' +
                ", isCross='" + isCross + '\'' +
                ", couponName='" + couponName + '\'' +
                '}';
    }
}
