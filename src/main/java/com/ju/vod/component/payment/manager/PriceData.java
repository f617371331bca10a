/*
 * Holds one episode's price as integer amounts plus ids and display strings. getFee returns the
 * original price unless a discount id is set, the user is a related VIP and the discount price is
 * at least 0.
 */
package com.ju.vod.component.payment.manager;

import android.text.TextUtils;

/**
 * Purpose 价格数据类
 */
public class PriceData {
    private static final String STR_NULL = "null";
    private static final String STR_ZERO = "0";

    //优惠提示文案
    public String priceMessage;

    //视频id
    public String videoId;

    //产品id
    public String priceId;

    //价格描述文案
    public String priceDesc;

    //商品id
    public String venderProductId;

    //原始价格
    public int originPrice;

    //优惠id
    public String discountId;

    //优惠价
    public int discountPrice;

    //vip 切换优惠文案
    public String vipPromotionDesc;

    //当前用户是否是支持本产品的会员
    public boolean isRelativeVipUser;

    //气泡描述
    public String bubbleDesc;

    //购买按钮描述
    public String buyDesc;

    //经过单位换算后的主价格
    public String productPrice;

    //经过单位换算后的次价格
    public String subProductPrice;

    //优惠打折信息
    public String discountDesc;

    /**
     * 获取当前产品对应的价钱
     *
     */
    public int getFee() {
        //不打折
        if (isEmptyStr(discountId) || TextUtils.equals(STR_ZERO, discountId)) {
            // A discount id that is empty, the text "null" or "0" counts as no discount.
            return originPrice;
        }
        //打折并且是相关会员
        if (discountPrice >= 0 && isRelativeVipUser) {
            return discountPrice;
        } else {
            return originPrice;
        }
    }

    /**
     * Treats the literal text "null" the same as an empty string.
     */
    private boolean isEmptyStr(String str) {
        return TextUtils.isEmpty(str) || TextUtils.equals(STR_NULL, str);
    }

}
