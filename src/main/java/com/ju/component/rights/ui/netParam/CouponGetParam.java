/*
 * Request body holding six coupon strings over BaseParam. There is no isValid override, so only
 * the base rules apply.
 */
package com.ju.component.rights.ui.netParam;

import com.ju.syscommon.bean.SystemTimeBean;
import com.ju.syscommon.entity.BaseParam;

/**
 * <p>
 * 领取权益（优惠券）时上传的参数
 */
public class CouponGetParam extends BaseParam {
    /**
     * 优惠券活动id，用于查看发放情况
     */
    public String activityId;

    /**
     * 优惠券批次号
     */
    public String batchId;

    /**
     * 运营商信息 1:芒果tv 2:视讯 3:天威 4:湖南电信 5:华数 6:OTT 7:视联动力 8:富通天下
     */
    public String goodsSourceId;

    /**
     * 终端类型:1、掌娱游戏 2、影视
     */
    public String goodsSourceType;

    /**
     * 商品码
     */
    public String productCode;

    /**
     * 运营商编码
     */
    public String vipCode;

    CouponGetParam() {
    }

    /**
     * Sets the current time in seconds and four of the six fields. goodsSourceId and
     * goodsSourceType stay null and are omitted from the JSON unless assigned directly.
     */
    public CouponGetParam(String productCode, String activityId, String batchId, String vipCode) {
        super(SystemTimeBean.Helper.currentTimeSeconds());
        this.productCode = productCode;
        this.activityId = activityId;
        this.batchId = batchId;
        this.vipCode = vipCode;
    }
}
