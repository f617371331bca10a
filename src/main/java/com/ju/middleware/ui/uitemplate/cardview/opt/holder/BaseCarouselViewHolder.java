/*
 * A holder whose item view is an OptBaseTemplate and which drives one CarouselView.
 * loadCarouselView attaches a key listener, feeds CarouselListInfo data and loads it, then
 * registers key dispatch, the item tag, voice events and the grid mark with the template. The page
 * lifecycle callbacks call super first and then forward to the carousel when it is present.
 * loadCardInfo fills a composite card from a bean after clearing the ad content on the bean's tag.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.ju.lib.utils.log.LogUtil;
import com.ju.lib.voiceinteraction.ui.RowColumnGrid;
import com.ju.middleware.app.env.template.ItemBean;
import com.ju.middleware.data.showbean.TileShowBean;
import com.ju.middleware.ui.adapt.view.DynamicTFTextView;
import com.ju.middleware.ui.uitemplate.base.template.OptBaseTemplate;
import com.ju.middleware.ui.uitemplate.base.viewholder.BaseViewHolder;
import com.ju.middleware.ui.uitemplate.bean.CarouselListInfo;
import com.ju.middleware.ui.uitemplate.cardview.opt.CompositeCardView;
import com.ju.middleware.ui.uitemplate.cardview.special.CarouselView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public abstract class BaseCarouselViewHolder extends BaseViewHolder {
    public DynamicTFTextView mTitleView;
    public CarouselView mCarouselView;
    /**
     * Passed to setKeyDispatch along with the carousel.
     */
    public int mMaxCardCount;
    public OptBaseTemplate mOptBaseTemplate;
    private static final String TAG = "BaseCarouselViewHolder";
    public BaseCarouselViewHolder(View itemView) {
        super(itemView);
        // The cast makes the holder usable only with an OptBaseTemplate item view; anything else
        // throws ClassCastException. It is null only if itemView is null.
        mOptBaseTemplate = (OptBaseTemplate) itemView;
    }

    /**
     * A null bean is a no-op. Otherwise the card's preload strategy is picked from the bean's type
     * before the view update.
     */
    public void loadCardInfo(CompositeCardView cardView, ItemBean itemBean, View focusView, TextView textView) {
        LogUtil.i(TAG, "loadCardInfo");
        if (itemBean == null) {
            return;
        }
        cardView. preloadStrategy(itemBean.type);
        TileShowBean tag = itemBean.getTag();
        if (tag != null) {
            // The tag's ad content is set to null before updateViewWithAd, so that call sees no ad
            // content on the tag.
            tag.setAdContentInfo(null);
        }
        cardView.updateViewWithAd(itemBean, focusView);
    }

    public void loadCarouselView(ItemBean itemBean) {

        // The listener is created and attached before the bean check, so key handling is in place
        // even when the method returns early for a null bean.
        OptBaseTemplate.CarouselKeyDownListener mKeyDownListener = new OptBaseTemplate.CarouselKeyDownListener(mOptBaseTemplate);
        if (mCarouselView != null) {
            mCarouselView.setCarouselKeyListener(mKeyDownListener);
        }

        if (itemBean == null) {
            LogUtil.i(TAG, "loadCarouselView bean is null");
            return;
        }

        // Only CarouselListInfo data is loaded. Other show info skips setData and load but still
        // reaches the template registration steps below.
        if (itemBean.getShowInfo() instanceof CarouselListInfo) {
            CarouselListInfo item = (CarouselListInfo) itemBean.getShowInfo();
            if (mCarouselView != null) {
                mCarouselView.setData(item);
                mCarouselView.load();
            }
        }
        mOptBaseTemplate.setKeyDispatch(mCarouselView, mMaxCardCount);
        mOptBaseTemplate.setItemViewTag(mCarouselView, itemBean);
        ViewUtils.handleCarousVoiceEvent(mCarouselView, itemBean);
        RowColumnGrid.markGridItem(mCarouselView);
    }

    @Override
    public void releaseRes() {
        if (mCarouselView != null) {
            mCarouselView.releaseRes();
        }
    }

    /**
     * Returns null only when mOptBaseTemplate is null, which getResources does not guard against.
     */
    protected Context getContext() {
        if (mOptBaseTemplate != null)
            return mOptBaseTemplate.getContext();
        return null;
    }
    public boolean isFirsTemplate(){
        if (mOptBaseTemplate != null)
            return mOptBaseTemplate.isFirsTemplate();
        return false;
    }

    protected Resources getResources() {
        return getContext().getResources();
    }

    /**
     * The page callbacks call super before the carousel, and they skip the carousel when
     * mCarouselView is null.
     */
    @Override
    public void onPageReleased() {
        super.onPageReleased();
        if (mCarouselView != null) {
            mCarouselView.onPageReleased();
        }
    }

    @Override
    public void onPageVisible(int delay) {
        super.onPageVisible(delay);
        if (mCarouselView != null) {
            mCarouselView.onPageVisible();
        }
    }

    @Override
    public void onPageInvisible(int delay) {
        super.onPageInvisible(delay);
        if (mCarouselView != null) {
            mCarouselView.onPageInvisible();
        }
    }
}
