/*
 * Binds a SingleFeeInfo to a card that shows a package offer next to a single-item offer, with
 * struck-through original prices, a combined total and an optional corner badge. The constructor
 * looks up the views and gives the card a fixed collapsed size. updateView fills the text and
 * hides original prices that are absent or equal to the discount. It also calls updateSlideView,
 * which picks the background of the slide image. setBigFocusCard and setNormalFocusCard toggle
 * that slide image and switch the card height between dimen_292 and dimen_163; each returns true
 * only when it actually changed state.
 */
package com.ju.component.rights.ui.holder;

import android.animation.ObjectAnimator;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.transition.AutoTransition;
import android.transition.Transition;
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
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.glide.api.request.animation.GlideAnimation;
import com.ju.lib.utils.glide.api.request.target.ICustomTarget;
import com.ju.lib.utils.log.LogUtil;

public class PackageViewHolder extends SingleBaseViewHolder {
    private static final String TAG = "PackageViewHolder";
    private TextView mPackageDiscount;
    private TextView mPackagePurchase;
    private TextView mSingleDiscount;
    private TextView mSinglePurchase;
    private ImageView mSlideImg ;
    private TextView mSingleTitle;
    private TextView mTotalPrice;
    private TextView mTotalPriceUnion;
    private RelativeLayout mSingleCardContainer;
    private ImageView mLeftTopCornerIv ;
    public PackageViewHolder(View view, ISingleItemChangeListener listener) {
        super(view, listener);
        mPackageDiscount = (TextView)view.findViewById(R.id.package_discount);
        mPackagePurchase = (TextView)view.findViewById(R.id.package_purchase);
        // mPackageName and mPackageSinglePlus are protected fields of the base class, and
        // assigning them here lets the base focus listener flip their selected state.
        mPackageName = (TextView)view.findViewById(R.id.package_name);
        mPackageSinglePlus = (TextView)view.findViewById(R.id.single_plus);
        mSingleDiscount = (TextView)view.findViewById(R.id.package_single_discount);
        mSinglePurchase = (TextView)view.findViewById(R.id.package_single_purchase);
        mSingleTitle = (TextView)view.findViewById(R.id.package_single_name);
        mPackagePurchase.getPaint().setFlags(mPackagePurchase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
        mSinglePurchase.getPaint().setFlags(mSinglePurchase.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
        mTotalPrice = (TextView)view.findViewById(R.id.package_single_total);
        mTotalPriceUnion = (TextView)view.findViewById(R.id.package_single_total_unit);
        mSlideImg = view.findViewById(R.id.single_tab_slide_img) ;
        mSingleCardContainer = view.findViewById(R.id.single_card_container) ;
        mLeftTopCornerIv = view.findViewById(R.id.package_left_top_corner);
        // Replaces the inflated layout params with a fixed width of dimen_845 and the collapsed
        // height dimen_163, the same height setNormalFocusCard restores.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_845),
                mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163));
        mItemView.setLayoutParams(layoutParams);
        // Clears the rights_single_page_item_bg background that the base constructor set, so this
        // card has no item background.
        mItemView.setBackgroundResource(0);
    }

    @Override
    public void updateView(SingleFeeInfo info) {
        LogUtil.i(TAG, "updateView");
        // mPrice and mInfo are what the base focus, key and click listeners pass to the listener,
        // so they must be set on every bind; the tag exposes the bound info to code that only
        // holds the view.
        mPrice = info.unionPrice;
        mInfo = info;
        mItemView.setTag(info);

        mPackageDiscount.setText(info.packageDiscount);
        // A literal "null" string is treated the same as an empty value, and the struck-through
        // price is hidden instead of showing that text.
        if(!TextUtils.isEmpty(info.packagePurchase) && !info.packagePurchase.equals("null")) {
             mPackagePurchase.setText(itemView.getContext().getResources().getString(R.string.rights_my_single_pay_list_tip2, info.packagePurchase));
        } else {
             mPackagePurchase.setVisibility(View.GONE);
        }

        // Attaches exposure logging data to the item view so RightsExposureHelper can report when
        // the card is shown.
        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode, mInfo.showts);
        // Without a server title, the card falls back to the rights_my_single_pay_buy_title
        // string.
        if (!TextUtils.isEmpty(info.singleCardTitle)) {
            mSingleTitle.setText(info.singleCardTitle);
        } else {
            mSingleTitle.setText(itemView.getContext().getResources().getString(R.string.rights_my_single_pay_buy_title));
        }

        mPackageName.setText(info.packageName);
        mSingleDiscount.setText(info.singleDiscount);
        if(!TextUtils.isEmpty(info.singlePurchase) && !info.singlePurchase.equals("null")) {
            mSinglePurchase.setText(itemView.getContext().getResources().getString(R.string.rights_my_single_pay_list_tip2, info.singlePurchase));
        } else {
            mSinglePurchase.setVisibility(View.GONE);
        }
        // Runs before the equality checks below, so the slide background is set even if those
        // checks throw.
        updateSlideView(info);
        try {
            LogUtil.d(TAG, "package packageDiscount is ", info.packageDiscount,
                    " packagePurchase is ", info.packagePurchase);
            // An original price equal to the discounted price adds nothing, so it is hidden; for
            // example, "30" and "30" hide the struck-through price, while "30" and "45" keep it.
            if (!TextUtils.isEmpty(info.packageDiscount) && !TextUtils.isEmpty(info.packagePurchase)
                    && info.packageDiscount.equals(info.packagePurchase)){
                mPackagePurchase.setVisibility(View.GONE) ;
            }
            if (!TextUtils.isEmpty(info.singleDiscount) && !TextUtils.isEmpty(info.singlePurchase)
                    && info.singleDiscount.equals(info.singlePurchase)) {
                mSinglePurchase.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shrinks the total for prices longer than three characters; for example, "1299" gets
        // dimen_48 text and lifts the unit by dimen_8, while "99" keeps dimen_70.
        setPriceTextSize(mTotalPrice, info.unionPrice, mTotalPriceUnion,
                itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8));
        mTotalPrice.setText(info.unionPrice);
        // The corner badge is loaded through Glide only when a URL is present; otherwise it is
        // hidden so a recycled card shows no stale badge.
        if(!TextUtils.isEmpty(info.leftTopCornerPic) && itemView.getContext() != null){
            GlideUtils.loadImageView(itemView.getContext(),info.leftTopCornerPic , 0, mLeftTopCornerIv, new ITransformation[0]);
            mLeftTopCornerIv.setVisibility(View.VISIBLE);
        }else{
            mLeftTopCornerIv.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean setBigFocusCard() {
        if (mSlideImg != null && mSlideImg.getVisibility() == View.GONE) {
            mSlideImg.setVisibility(View.VISIBLE);
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mSlideImg, "translationY",
                    mTransY, 0);
            objectAnimator.setDuration(200);
            objectAnimator.start();
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_292);
            itemView.setLayoutParams(layoutParams);
            Transition transition = new AutoTransition();
            transition.setDuration(200);
            TransitionManager.beginDelayedTransition((ViewGroup)itemView, transition);

            return true ;
        } return  false ;
    }

    @Override
    public boolean setNormalFocusCard() {
        LogUtil.d(TAG, "setNormalFocusCard");
        if (mSlideImg!= null && mSlideImg.getVisibility() == View.VISIBLE) {
            mSlideImg.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163);
            itemView.setLayoutParams(layoutParams);
            return true ;
        } return false;

    }

    /**
     * An empty autoPayRuleBg leaves the current background untouched, while "-1" selects the
     * bundled rights_single_slide_bg. Any other value is loaded as a URL, and a null result or a
     * load failure falls back to the same bundled drawable.
     */
    private void updateSlideView(SingleFeeInfo info){
        if (info == null) return;
        if (!TextUtils.isEmpty(info.autoPayRuleBg) ){
            if ("-1".equals(info.autoPayRuleBg)){
                mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
                return;
            }
            GlideUtils.loadImageWithTarget(itemView.getContext(), info.autoPayRuleBg, 0
                    , new ICustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                            if (resource != null){
                                mSlideImg.setBackground(resource);
                            } else {
                                mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
                            }
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            mSlideImg.setBackgroundResource(R.drawable.rights_single_slide_bg);
                        }
                    });

        }
    }
}
