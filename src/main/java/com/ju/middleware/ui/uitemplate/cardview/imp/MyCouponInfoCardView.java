/*
 * Shows a personal coupon card. It has a background image taken from the back URL or the poster
 * URL, a top-left caption, and, when coupon info is present, a bottom-right count with its unit
 * label. updateView does all the work and ignores null or non-PersonalCouponInfo input. The count
 * it shows depends on the current customer from CustomerHelper. releaseRes clears the background
 * image before the inherited release.
 */
package com.ju.middleware.ui.uitemplate.cardview.imp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ju.api.resource.ResourceIdBean;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;
import com.ju.middleware.ui.uitemplate.bean.PersonalCouponInfo;
import com.ju.middleware.ui.uitemplate.cardview.FocusTitleRelativeLayout;
import com.ju.syscommon.entity.CustomerInfo;
import com.ju.syscommon.helper.CustomerHelper;

public class MyCouponInfoCardView extends FocusTitleRelativeLayout {

    public static final String TAG = MyCouponInfoCardView.class.getSimpleName();

    TextView leftTopCorner;
    TextView rightBottonCorner;
    TextView right_bottom_unit;
    ImageView mBackImage;

    public MyCouponInfoCardView(Context context) {
        super(context);
        init1();
    }

    public MyCouponInfoCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init1();
    }

    public MyCouponInfoCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init1();
    }

    /**
     * Caches the children of the inflated coupon layout; all three constructors call this, so
     * updateView can rely on the four fields.
     */
    public void init1() {
        MdUiResourceManager.inflate(getContext(), R.layout.template_my_coupon_card_view, this, true);
        leftTopCorner = (TextView) findViewById(R.id.leftTopCorner);
        rightBottonCorner = (TextView) findViewById(R.id.rightBottonCorner);
        right_bottom_unit = (TextView) findViewById(R.id.right_bottom_unit);
        mBackImage = (ImageView) findViewById(R.id.img_bg);
        setClipToPadding(false);
        setClipToPadding(false);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Lets descendants take focus first; the card itself only takes focus when none of them
        // will.
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public void updateView(IShowInfo bean) {
        if (bean != null && bean instanceof PersonalCouponInfo) {
            PersonalCouponInfo couponInfo = (PersonalCouponInfo) bean;
            Log.v(TAG, "bean == " + couponInfo);
            // The back URL wins over the poster URL; if both are empty, the empty string is passed
            // on together with the fallback drawable.
            String defBgUrl = "";
            if (!TextUtils.isEmpty(couponInfo.getBackUrl())) {
                defBgUrl = couponInfo.getBackUrl();
            } else if (!TextUtils.isEmpty(couponInfo.getPosterUrl())) {
                defBgUrl = couponInfo.getPosterUrl();
            }

            ResourceIdBean defBg = couponInfo.getDefaultBackground();
            int resId = defBg.getId();
            Drawable drawable = null;
            // A resource id of 0 means there is no fallback, so null is handed to Glide as the
            // placeholder.
            if (resId != 0) {
                drawable = defBg.getResources().getDrawable(resId);
            }

            GlideUtils.loadImageView(getContext(), defBgUrl, drawable, mBackImage);
            // Without coupon info only the caption shows: the coupon type, or the activity name
            // when the type is empty; the count and unit stay hidden.
            if (TextUtils.isEmpty(couponInfo.getCouponInfo())) {
                leftTopCorner.setVisibility(View.VISIBLE);
                rightBottonCorner.setVisibility(View.GONE);
                right_bottom_unit.setVisibility(View.GONE);
                if (TextUtils.isEmpty(couponInfo.getCouponType())) {
                    leftTopCorner.setText(couponInfo.getActivityName());
                } else {
                    leftTopCorner.setText(couponInfo.getCouponType());
                }
            } else {
                CustomerInfo customer = CustomerHelper.getCustomerInfo();
                leftTopCorner.setText(couponInfo.getCouponType());
                //客户回复为"0"时才显示优惠券数量（去掉最后一个字符），否则显示0
                if (customer != null && "0".equals(customer.getReply())) {
                    // Example: info "12x" (length 3) becomes "12", while a single-character info
                    // such as "5" is shown unchanged, because only lengths above 1 are trimmed.
                    rightBottonCorner.setText(couponInfo.getCouponInfo().length() > 1 ? couponInfo.getCouponInfo()
                            .substring(0, couponInfo.getCouponInfo().length() - 1) : couponInfo.getCouponInfo());
                } else {
                    rightBottonCorner.setText("0");
                }

                leftTopCorner.setVisibility(View.VISIBLE);
                rightBottonCorner.setVisibility(View.VISIBLE);
                right_bottom_unit.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void releaseRes() {
        // Resource 0 empties the image view before the inherited release runs.
        mBackImage.setImageResource(0);
        super.releaseRes();
    }
}
