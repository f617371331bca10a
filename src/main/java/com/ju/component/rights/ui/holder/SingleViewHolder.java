/*
 * Binds one single-purchase fee entry to a fixed-size card. The constructor finds the card's child
 * views, strikes through the original-price text and sizes the card. updateView then fills them
 * from a SingleFeeInfo on each bind. It stores the shown price and entry in the inherited fields
 * mPrice and mInfo, tags the item view with the entry, and sets the title, subtitle, price, old
 * price and an optional corner image, hiding each piece whose data is empty.
 */
package com.ju.component.rights.ui.holder;

import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.lib.utils.glide.api.GlideUtils;
import com.ju.lib.utils.glide.api.load.ITransformation;
import com.ju.lib.utils.log.LogUtil;

public class SingleViewHolder extends SingleBaseViewHolder {
    private static final String TAG = "SingleViewHolder";

    private RelativeLayout mContainer;
    private TextView mDiscountTx;
    private TextView mDiscountTxUnion;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mPurchaseTx;
    private ImageView mLeftTopCornerIv;

    public SingleViewHolder(View itemView, ISingleItemChangeListener listener) {
        super(itemView, listener);

        mContainer = (RelativeLayout) itemView.findViewById(R.id.single_container);
        mDiscountTx =  (TextView) itemView.findViewById(R.id.single_discount_value);
        mDiscountTxUnion =  (TextView) itemView.findViewById(R.id.single_discount_unit);
        mTitle = (TextView) itemView.findViewById(R.id.single_name);
        mSubTitle = (TextView)itemView.findViewById(R.id.single_sub_name);
        mLeftTopCornerIv = (ImageView)itemView.findViewById(R.id.left_top_corner);
        mPurchaseTx = (TextView) itemView.findViewById(R.id.single_purchase);

        // OR-ing onto the current paint flags keeps whatever flags the view already has and only
        // adds strike-through, so the original price always renders crossed out.
        mPurchaseTx.getPaint().setFlags(mPurchaseTx.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // Every card gets the same pixel size from the two dimension resources, replacing whatever
        // layout params the inflated view carried.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_845),
                mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163));

        mItemView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateView(SingleFeeInfo info) {
        LogUtil.i(TAG,"updateView");
        // mPrice takes the discounted price, not the original one. The view tag stores the entry
        // so code holding only the view can recover it.
        mPrice = info.singleDiscount;
        mInfo = info;
        mItemView.setTag(info);
        Resources res = itemView.getContext().getResources();

        // Title priority: a non-empty singleCardTitle wins; otherwise the package-pay string when
        // isPackagePay is true, else the default single-pay string.
        String title = res.getString(R.string.rights_my_single_pay_buy_title);
        if (info.isPackagePay) {
            title = res.getString(R.string.rights_my_single_package_pay_buy_title);
        }
        if (!TextUtils.isEmpty(info.singleCardTitle)){
            mTitle.setText(info.singleCardTitle);
        }else {
            mTitle.setText(title);
        }

        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode,mInfo.showts);

        // Both branches set visibility, so a subtitle shown for an earlier entry never carries
        // over; GONE also frees the subtitle's space.
        if (!TextUtils.isEmpty(info.singleCardSubTitle)){
            mSubTitle.setText(info.singleCardSubTitle);
            mSubTitle.setVisibility(View.VISIBLE);
        }else {
            mSubTitle.setVisibility(View.GONE);
        }

        // The price and unit views are resized through setPriceTextSize before the price text is
        // set.
        int newTextSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8);
        setPriceTextSize(mDiscountTx,info.singleDiscount,mDiscountTxUnion,newTextSize);
        mDiscountTx.setText(info.singleDiscount);

        String purchase = null;
        // The literal text "null" is treated like an empty value, so singlePurchase = "null" hides
        // the old-price line instead of printing it.
        if(TextUtils.isEmpty(info.singlePurchase) || info.singlePurchase.equals("null")){
            mPurchaseTx.setVisibility(View.GONE);
        }else {
            // The original price is passed as the format argument of the tip string resource.
            purchase = itemView.getContext().getResources().getString(R.string.rights_my_single_pay_list_tip3,info.singlePurchase);
            mPurchaseTx.setText(purchase);
            mPurchaseTx.setVisibility(View.VISIBLE);
        }

        try {
            LogUtil.d(TAG, "singleView singleDiscount is ", info.singleDiscount, " singlePurchase is ", info.singlePurchase);
            // Runs after the branch above and can only hide. Equal strings such as "30" and "30"
            // mean there is no saving to show. This is a plain string comparison, so "30" and
            // "30.0" still show both.
            if (!TextUtils.isEmpty(info.singleDiscount) && !TextUtils.isEmpty(info.singlePurchase)) {
                if(info.singleDiscount.equals(info.singlePurchase)){
                    mPurchaseTx.setVisibility(View.GONE);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        // The corner badge loads from leftTopCornerPic with no transformations, and the view is
        // made visible at once, before the load completes.
        if(!TextUtils.isEmpty(info.leftTopCornerPic) && mLeftTopCornerIv.getContext() != null){
            GlideUtils.loadImageView(mLeftTopCornerIv.getContext(), info.leftTopCornerPic, 0, mLeftTopCornerIv,
                    new ITransformation[0]);
            mLeftTopCornerIv.setVisibility(View.VISIBLE);
        }else {
            mLeftTopCornerIv.setVisibility(View.GONE);
        }
    }
}
