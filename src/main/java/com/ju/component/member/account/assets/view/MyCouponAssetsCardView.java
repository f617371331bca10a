package com.ju.component.member.account.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ju.component.member.focus.MemberFocusAnimRelativeLayout;
import com.ju.component.member.ui.juui7.R;

/**
 * Card of a coupon on the my-coupon page. The presenter looks up and fills its views; the card
 * brings the focus animation of MemberFocusAnimRelativeLayout.
 */
public class MyCouponAssetsCardView extends MemberFocusAnimRelativeLayout {

    public MyCouponAssetsCardView(Context context) {
        this(context, null);
    }

    public MyCouponAssetsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.member_coupon_my_assets_card, this, true);
    }
}
