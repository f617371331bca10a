/*
 * Abstract base for price-card holders in a RecyclerView. Subclasses must bind a PackagePriceInfo,
 * report it back through getPriceInfo, and handle the unselected, small-card and exposure-tag
 * states. Every other hook is a no-op, and the boolean ones return false, so callers can invoke
 * them on any holder and only subclasses that override them react.
 */
package com.ju.component.rights.ui.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.ui.entity.PackagePriceInfo;

import java.util.List;

public abstract class PriceBaseHolder extends RecyclerView.ViewHolder {
    public PriceBaseHolder(View itemView) {
        super(itemView);
    }
    /**
     * Receives the focus index and display flags from the adapter, so a subclass can style itself
     * relative to the last focused card and the animation state.
     */
    public abstract void updateView(PackagePriceInfo mPriceInfo, int mLastFouse, boolean mShowOldPrice, boolean mLightToStart, boolean mHasFirstSelected);

    public abstract void setUnSelectedCard();

    public abstract void setCardSmall();

    public abstract void setViewLogTag();

    public void setLeftPriceView(){

    }

    public void updateItemData() {
    }

    /**
     * By default this returns false, meaning the card did not change size, whatever status is
     * passed in.
     */
    public boolean setBigFocusCard(boolean status){
        return  false ;
    }

    public boolean setNormalFocusCard(){
        return false;
    }


    public abstract PackagePriceInfo getPriceInfo();

    public void updateAnimStatus() {
    }

    public void updateHolderStatus(int mCount, List<Integer> lastAnimIndexList) {

    }

    public void updateLeftPriceNewSubTitle() {

    }

    public void updateLeftMarkUi() {
    }

    public boolean hasDiscount(){
        return false ;
    }

    public void updateOldDiscountPrice() {

    }

    public void updatePriceAnimStatus(boolean status) {

    }

    public void startCouponAnim() {

    }

    public void setCouponShowDone() {

    }

    public void updateTimeAfterCoupon() {

    }

    public void setMarketDisplayStatus(boolean isMarketCardFocus) {

    }

    public void showMarketCoupon(boolean showCoupon) {

    }

    public void startPriceAnim(boolean useHDP) {

    }
}
