/*
 * Price fields for one purchasable item, with getFee choosing between the discounted and the
 * original amount.
 */
package com.ju.component.publicbusiness.detail.component.pay.bean;

import android.text.TextUtils;

public class PayPriceData {
    private static final String STR_ZERO = "0";
    private static final String STR_NULL = "null";
    public String bubbleDesc; //气泡文案信息
    public String venderProductId; //商品payId
    public String videoId; //正片id
    public String priceId; //商品priceId
    public String productPrice; //售卖商品价格 ,原价
    public String subProductPrice;   //折扣之后的价格
    public int discountPrice; //折扣价格
    public String discountDesc; //折扣文案信息
    public String discountId; //折扣id
    public String priceDesc; //价格展示信息
    public String buyDesc; //购买文案
    public int originPrice; //原价
    public String priceMessage; //活动消息
    public boolean isRelativeVipUser;  //判断当前商品是不是VIP用户
    public String vipPromotionDesc; //vip促销文案

    /**
     * 有折扣且为VIP用户时返回折扣价，否则返回原价
     */
    public int getFee() {
        // All three checks must pass. discountId must be non-empty and neither the text "null" nor
        // "0", discountPrice must be zero or more, and isRelativeVipUser must be true. For
        // example, discountId "12" with discountPrice 0 returns 0 for a VIP user and originPrice
        // otherwise.
        if (!isEmptyStr(discountId) && !STR_ZERO.equals(discountId)//有優惠信息且有折扣
                && discountPrice >= 0 //本次价格有效
                && isRelativeVipUser) {//是VIP用户
            return discountPrice;
        }else{
            return originPrice;
        }
    }

    /**
     * Null, empty and the literal text "null" all count as empty.
     */
    private boolean isEmptyStr(String string){
        if(TextUtils.isEmpty(string)){
            return true;
        }else if(TextUtils.equals(STR_NULL,string)){
            return true;
        }
        return false;
    }
}
