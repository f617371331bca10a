/*
 * Holds only the promotion id of a chosen coupon, 0 until set.
 */
package com.ju.middleware.data.bos;

public class PackageSelectCoupon {
    private int mPromotionId;

    public int getPromotionId() {
        return mPromotionId;
    }

    public void setPromotionId(int promotionId) {
        this.mPromotionId = promotionId;
    }
}
