/*
 * Binds a package fee entry to a fixed-size card, reading the package fields of SingleFeeInfo
 * instead of the single-item ones. updateView stores packageDiscount as mPrice, tags the view with
 * the entry, and then fills the price, original price, title and subtitle. Entries of type 6 use
 * the package name as the title, never show an original price, and get a different default
 * subtitle.
 */
package com.ju.component.rights.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ju.component.rights.juui.R;
import com.ju.component.rights.ui.api.ISingleItemChangeListener;
import com.ju.component.rights.ui.entity.SingleFeeInfo;
import com.ju.component.rights.ui.exposure.RightsExposureHelper;
import com.ju.lib.utils.log.LogUtil;

public class SuperVipViewHolder extends SingleBaseViewHolder{
    private static final String TAG = "SuperVipViewHolder";

    private TextView mSuperVipTitle;
    private TextView mSuperVipDiscount;
    private TextView mSuperVipDiscountUnion;
    private TextView mSuperVipPurchase;


    public SuperVipViewHolder(View itemView, ISingleItemChangeListener listener) {
        super(itemView, listener);
        mSuperVipDiscount = (TextView) itemView.findViewById(R.id.super_vip_item_price);
        mSuperVipDiscountUnion = (TextView) itemView.findViewById(R.id.super_vip_item_unit);
        mSuperVipTitle = (TextView)itemView.findViewById(R.id.super_vip_item_title);
        mSuperVipPurchase = (TextView)itemView.findViewById(R.id.super_vip_item_price_old);
        mSuperVipSubTitle = (TextView)itemView.findViewById(R.id.super_vip_item_sub_title);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_845),
                mItemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_163));

        mItemView.setLayoutParams(layoutParams);
    }

    @Override
    public void updateView(SingleFeeInfo info) {
        LogUtil.i(TAG,"updateView");
        // The card's price is the package discount; the single-item fields of the entry are not
        // read here.
        mPrice = info.packageDiscount;
        mInfo = info;
        mItemView.setTag(info);
        int newTextSize = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_8);
        setPriceTextSize(mSuperVipDiscount,info.packageDiscount,mSuperVipDiscountUnion,newTextSize);
        mSuperVipDiscount.setText(info.packageDiscount);

        // An empty value or the literal string "null" hides the original-price line.
        if( TextUtils.isEmpty(info.packagePurchase) || info.packagePurchase.equals("null")){
            mSuperVipPurchase.setVisibility(View.GONE);
        }else {
            String purchase = mItemView.getContext().getResources().getString(R.string.rights_my_single_pay_list_tip2, info.packagePurchase);
            mSuperVipPurchase.setText(purchase);
        }

        RightsExposureHelper.setViewLogTag(itemView, mInfo.logInfo, mInfo.productCode,mInfo.showts);

        // Type 6 shows packageName verbatim and hides the original price, overriding the branch
        // above.
        if(info.type == 6){
            mSuperVipTitle.setText(info.packageName);
            mSuperVipPurchase.setVisibility(View.GONE);
        }else{
            // With a name, the title is name, price and the rights_unit_yuan string joined
            // directly: name "Gold" and discount "25" give "Gold25" followed by the unit. With no
            // name, the title falls back to the tip resource formatted with the price.
            String title = mItemView.getContext().getResources().getString(R.string.rights_my_super_vip_tip1,info.packageDiscount);
            if (!TextUtils.isEmpty(info.packageName)){
                title = info.packageName + info.packageDiscount + mItemView.getContext().getResources().getString(R.string.rights_unit_yuan);
            }
            mSuperVipTitle.setText(title);
        }

        try {
            LogUtil.d(TAG, "package packageDiscount is ", info.packageDiscount, " packagePurchase is ", info.packagePurchase);
            // Equal discount and original strings mean there is no saving, so the old price is
            // hidden whatever the earlier branches decided.
            if (!TextUtils.isEmpty(info.packageDiscount) && !TextUtils.isEmpty(info.packagePurchase)) {
                if(info.packageDiscount.equals(info.packagePurchase)){
                    mSuperVipPurchase.setVisibility(View.GONE);
                }
            }
        }catch (Exception exception){
            exception.printStackTrace();
        }

        // A non-empty packageSubName is used as is. Otherwise the default tip is used, or the
        // single tip for type 6.
        if(TextUtils.isEmpty(info.packageSubName)){
            String subTilte = mItemView.getContext().getResources().getString(R.string.rights_my_super_vip_tip);
            if(info.type == 6){
                subTilte = mItemView.getContext().getResources().getString(R.string.rights_my_super_vip_single_tip);
            }
            mSuperVipSubTitle.setText(subTilte);
        }else {
            mSuperVipSubTitle.setText(info.packageSubName);
        }
    }
}
