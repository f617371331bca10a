/*
 * Serializable bundle of order parameters for a single-title purchase: vendor and resource ids,
 * goods type and price point, discount and coupon, pre-sale and reservation flags, log info and
 * poster URLs. It holds no logic beyond toString; upper layers fill the public fields before
 * passing it on.
 */
package com.ju.vod.main.detail.focus.business.detail.entity;

import com.ju.syscommon.entity.LogInfo;

import java.io.Serializable;

public class SinglePayParamInfo implements Serializable {
    public String venderId; // 厂商轮
    public String resourceId; // 点播媒资ID，(剧集传剧集ID，单集传单集ID)
    public String goodsType; // 产品类型（包月：1;单次：0;半部免费：2 时长：3，预售:10
    public String goodsTitle;// 产品类型标题
    public String priceId;//	计费点ID
    public String discountId;	//	优惠策略ID
    public int price;//	产品金额
    public LogInfo logInfo; //需要上层业务传过来的logInfo信息
    public int goodPrePrice; // 产品原价
    public String videoPicUrl; //影片默认海报
    public String vVideoPicUrl; //影片默认海报
    //此属性为半部免费的包月ID
    public String vipId;
    public String vipName;
    public String resourceType;
    public String priceDesc;
    public boolean isPresale;      // 0：不是预售币；1：是预售币
    public String videoId;
    public long onLineTime;
    public boolean isCross;   // cross为false说明只能进行同台付费
    public String couponName;
    public boolean isCouponUse;
    //点播多包月，大图编辑支持不同包月包购买自己独占的计费点产品
    //取港澳台剧集传过来的videoid作为m_videoId传给播放器
    public String videoIdList;
    public String msg;//单品半部免费的包月数据（详细数据转为json传给播放器）
    public boolean isHalfPay;//预留字段，暂时没用到
    //支付入口参数
    public String payEntryParams;
    /**
     * 来自体育频道的支付
     */
    public boolean payFromSport;
    /**
     * 预约
     */
    public boolean isPrePurchase;
    /**
     * 追看数量
     */
    public String watchTime;
    /**
     * 是否为窝拍点播下单,属于链接生成支付的,单独处理
     */
    public boolean isMultiVideoPay;
    public String series; //乐视系列片
    public boolean isSuperPoint;
    //内蒙定制需求：升级终端预约下单：1非预约，2预约，3预约与购买
    public int buyType;
    public int pageType;



    /**
     * Builds a log line from 22 of the 36 fields; videoId, vVideoPicUrl, videoIdList, msg,
     * watchTime, series, pageType, isCouponUse, isHalfPay, isMultiVideoPay, isSuperPoint and the
     * three fields declared below do not appear, so a new field shows in logs only if it is added
     * here by hand.
     */
    @Override
    public String toString() {
        return "SinglePayParamInfo{" +
                "venderId='" + venderId + '\'' +
                ", resourceId='" + resourceId + '\'' +
                ", goodsType='" + goodsType + '\'' +
                ", goodsTitle='" + goodsTitle + '\''+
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
                ", payEntryParams='" + payEntryParams + '\'' +
                ", payFromSport='" + payFromSport + '\'' +
                ", isPrePurchase='" + isPrePurchase + '\'' +
                ", buyType='" + buyType + '\'' +
                '}';
    }

    /**
     * productCode, typeCode and venderProductId are declared after toString and are not part of
     * its output.
     */
    public String productCode;

    public String typeCode;

    public String venderProductId;
}
