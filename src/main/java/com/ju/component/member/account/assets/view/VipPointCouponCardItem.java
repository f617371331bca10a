package com.ju.component.member.account.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.ui.juui7.R;

/**
 * Card of a point coupon in the VIP centre coupon list. The presenter looks up and fills its views; the card
 * brings the focus animation of MemberFocusAnimRelativeLayout.
 */
public class VipPointCouponCardItem extends MemberFocusAnimRelativeLayout {

    public VipPointCouponCardItem(Context context) {
        this(context, null);
    }

    public VipPointCouponCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.member_coupon_vip_point_card_item, this, true);
    }
}
