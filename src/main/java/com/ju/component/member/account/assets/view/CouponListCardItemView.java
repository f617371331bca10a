package com.ju.component.member.account.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.ui.juui7.R;

/**
 * Card of a coupon in the coupon list. The presenter looks up and fills its views; the card
 * brings the focus animation of MemberFocusAnimRelativeLayout.
 */
public class CouponListCardItemView extends MemberFocusAnimRelativeLayout {

    public CouponListCardItemView(Context context) {
        this(context, null);
    }

    public CouponListCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.member_coupon_list_card_item, this, true);
    }
}
