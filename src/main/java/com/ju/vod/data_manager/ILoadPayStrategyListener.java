/*
 * Reports the coupon info of a loaded pay strategy, or that loading it failed.
 */
package com.ju.vod.data_manager;

import com.ju.component.rights.ui.entity.MarketCouponInfo;

public interface ILoadPayStrategyListener {
    void onSuccess(MarketCouponInfo couponInfo);

    void onFailure();
}
