/*
 * Fixed-amount coupon card that only inflates the common_imp_card_coupon_item_view layout into
 * itself through ComponentResManager. Every constructor ends in init, so the layout is in place as
 * soon as the view is built.
 */
package com.ju.component.common.template.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ju.component.common.ComponentResManager;
import com.ju.component.common.imp.R;

/**
 * 定额优惠券卡片
 */

public class CouponCardItemView extends RelativeLayout {

    public CouponCardItemView(Context context) {
        super(context);
        init(context);
    }

    public CouponCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CouponCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        ComponentResManager.inflate(context, R.layout.common_imp_card_coupon_item_view, this);
    }

}
