package com.ju.component.member.account.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.ui.juui7.R;

/**
 * Card of an experience coupon in the VIP centre coupon list. The presenter looks up and fills its views; the card
 * brings the focus animation of MemberFocusAnimRelativeLayout.
 */
public class VipExpCouponCardItem extends MemberFocusAnimRelativeLayout {

    public VipExpCouponCardItem(Context context) {
        this(context, null);
    }

    public VipExpCouponCardItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.member_coupon_vip_exp_card_item, this, true);
    }
}
