/*
 * Binds a gift-package offer row. The constructor fixes the row to a width and a collapsed height
 * from resources. updateView fills the name, subtitle, price text, an optional corner image and
 * the slide image's background from a SingleFeeInfo. The two focus-card methods switch the row
 * between that collapsed height and a taller one that reveals the slide image. The slide image's
 * visibility is the state they share: each acts only from the opposite state and returns whether
 * it changed anything.
 */
package com.ju.component.rights.ui.holder;

import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.component.rights.ui.utils.PaymentUtil;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

/**
 * 礼包类型holder
 */
public class GiveViewHolder extends SingleBaseViewHolder {
    private static final String TAG = "GiveViewHolder";

    private TextView mGiveDiscount, mGiveDiscountUnion, mGivePurchase;
    private RelativeLayout mSingleCardContainer;
    private ImageView mLeftTopCornerIv;
    private ImageView mSlideImg;

    public GiveViewHolder(View itemView, ISingleItemChangeListener listener) {
        super(itemView, listener);

        mGiveName = itemView.findViewById(R.id.package_give_name);
        mGiveDiscount = itemView.findViewById(R.id.single_give_discount_value);
        mGiveDiscountUnion = itemView.findViewById(R.id.single_give_discount_unit);
        mGivePurchase = itemView.findViewById(R.id.single_give_purchase);
        mGiveSubTitle = itemView.findViewById(R.id.package_give_sub_name);
        mSlideImg = itemView.findViewById(R.id.give_tab_slide_img);
        mSingleCardContainer = itemView.findViewById(R.id.give_card_container);
        mLeftTopCornerIv = itemView.findViewById(R.id.give_left_top_corner);

        // Width is dimen_845 and height is dimen_163; setNormalFocusCard restores this same
        // height, so the two values must change together.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_845),mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163));
        mItemView.setLayoutParams(layoutParams);
        mItemView.setBackgroundResource(0);
    }

    @Override
    public void updateView(final SingleFeeInfo mInfo) {
        // mPrice, like mGiveName and mGiveSubTitle, is inherited rather than declared in this
        // class.
        mPrice = mInfo.unionPrice;
        this.mInfo = mInfo;
        mItemView.setTag(mInfo);
        RightsExposureHelper.setViewLogTag(itemView, this.mInfo.logInfo, mInfo.productCode, this.mInfo.showts);
        setSubtitle(mInfo);
        // The price text prefers packageDiscount and falls back to packagePurchase; for
        // packagePurchase, the literal string "null" counts as missing.
        if (!TextUtils.isEmpty(mInfo.packageDiscount)) {
            setPriceTextSize(mGiveDiscount, mInfo.packageDiscount, mGiveDiscountUnion, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8));
            mGiveDiscount.setText(mInfo.packageDiscount);

            // When there is a discount, the secondary line shows the purchase value through the
            // tip2 format string, and it is hidden when that value is missing.
            if (!TextUtils.isEmpty(mInfo.packagePurchase) && !mInfo.packagePurchase.equals("null")) {
                mGivePurchase.setText(itemView.getContext().getResources().getString(R.string.rights_my_single_pay_list_tip2,mInfo.packagePurchase));
            } else {
                mGivePurchase.setVisibility(View.GONE);
            }

        } else {

            if (!TextUtils.isEmpty(mInfo.packagePurchase) && !mInfo.packagePurchase.equals("null")) {
                setPriceTextSize(mGiveDiscount, mInfo.packagePurchase, mGiveDiscountUnion, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8));
                mGiveDiscount.setText(mInfo.packagePurchase);
            }
            mGivePurchase.setVisibility(View.GONE);

        }
        updateSlideView(mInfo);
        try {
            LogUtil.d(TAG, "giveView packageDiscount is ", mInfo.packageDiscount, " packagePurchase is ", mInfo.packagePurchase);
            // Hides the secondary line when it would only repeat the main price, for example a
            // discount of "9.9" and a purchase of "9.9".
            if (!TextUtils.isEmpty(mInfo.packageDiscount) && !TextUtils.isEmpty(mInfo.packagePurchase) && mInfo.packageDiscount.equals(mInfo.packagePurchase)) {
                mGivePurchase.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mGiveName.setText(mInfo.packageName);
        // A missing corner URL hides the icon; otherwise Glide loads it with no placeholder (0)
        // and no transformations.
        if (TextUtils.isEmpty(mInfo.leftTopCornerPic) || itemView.getContext() == null) {
            mLeftTopCornerIv.setVisibility(View.GONE);
        } else {
            GlideUtils.loadImageView(itemView.getContext(), mInfo.leftTopCornerPic, 0, mLeftTopCornerIv, new ITransformation[0]);
            mLeftTopCornerIv.setVisibility(View.VISIBLE);
        }
    }

    private void setSubtitle(SingleFeeInfo info) {
        if (info == null) {
            return;
        }
        // A non-empty unionSubTitle wins; otherwise a fixed string is chosen by type 4, 3 or 7,
        // and for any other type the text is left as it was.
        if (!TextUtils.isEmpty(info.unionSubTitle)) {
            mGiveSubTitle.setText(info.unionSubTitle);
        } else if (info.type == 4) {
            mGiveSubTitle.setText(R.string.rights_my_single_pay_list_tip5);
        } else if (info.type == 3) {
            // For type 3 the string also depends on PaymentUtil.isYuanxian.
            if (PaymentUtil.isYuanxian(mItemView.getContext())) {
                mGiveSubTitle.setText(R.string.rights_my_single_pay_list_tip6);
            } else {
                mGiveSubTitle.setText(R.string.rights_my_single_pay_list_tip4);
            }
        } else if (info.type == 7) {
            mGiveSubTitle.setText(R.string.rights_my_single_pay_list_tip9);
        }
    }

    @Override
    public boolean setBigFocusCard() {
        // Expands only from the collapsed state, while the slide image is GONE, so repeated focus
        // calls do nothing and return false.
        if (mSlideImg != null && mSlideImg.getVisibility() == View.GONE) {
            mSlideImg.setVisibility(View.VISIBLE);
            // The slide image moves from mTransY to its resting place over 200 ms.
            ObjectAnimator animator = ObjectAnimator.ofFloat(mSlideImg, "translationY", mTransY, 0);
            animator.setDuration(200);
            animator.start();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_292);
            itemView.setLayoutParams(layoutParams);

            AutoTransition transition = new AutoTransition();
            transition.setDuration(200);
            // Starting an AutoTransition on the row animates the height change to dimen_292
            // instead of letting it jump.
            TransitionManager.beginDelayedTransition((ViewGroup) itemView, transition);
            return true;
        }
        return false;
    }

    @Override
    public boolean setNormalFocusCard() {
        LogUtil.d(TAG,"setNormalFocusCard");
        // Collapses only while the slide image is visible; unlike expanding, the height returns to
        // dimen_163 at once, with no transition.
        if (mSlideImg != null && mSlideImg.getVisibility() == View.VISIBLE) {
            mSlideImg.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163);
            itemView.setLayoutParams(layoutParams);
            return true;
        }
        return false;
    }

    private void updateSlideView(final SingleFeeInfo info) {
        if (info == null) {
            return;
        }
        // An empty autoPayRuleBg leaves the slide background as it was; "-1" selects the bundled
        // drawable, and any other value is loaded as an image.
        if (!TextUtils.isEmpty(info.autoPayRuleBg)) {
            if ("-1".equals(info.autoPayRuleBg)) {
                mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
            } else {
                GlideUtils.loadImageWithTarget(itemView.getContext(), info.autoPayRuleBg, 0, new ICustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        // A null resource and a failed load both fall back to the bundled
                        // drawable.
                        if (resource != null) {
                            mSlideImg.setBackground(resource);
                        } else {
                            mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
                    }

                    @Override
                    public void onLoadCleared(Drawable drawable) {

                    }
                });
            }
        }
    }
}
