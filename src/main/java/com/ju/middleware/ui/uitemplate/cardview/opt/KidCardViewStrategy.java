/*
 * Drives a KidCardView for children's content through the inherited card reference. It records the
 * small-view flag and pushes it to the card just before each data update. It rebinds to whatever
 * KidCardView it is given, and passes focus changes on as updateView(boolean).
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.KidCardView;

/**
 * describe:儿童内容OPT StrategyImp实现类
 */
public class KidCardViewStrategy extends AbstractCardViewStrategy {

    /**
     * Stored only here and applied on the next updateView, not at the moment it is set.
     */
    private boolean mIsSmallView;

    public KidCardViewStrategy(){}

    @Override
    public void setIsSmallView(boolean isSmall){
        this.mIsSmallView = isSmall;
    }

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        // Skips setCardView when the same view comes back, so it is not rebound needlessly.
        if (view instanceof KidCardView && view != mCardView){
            setCardView((OptBaseCardView) view);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
       updateView(context,view,showInfo,null);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info,View showPlayBeanInfo) {
        // A recycled holder may pass a different KidCardView than the cached one, so the strategy
        // switches to it before binding.
        if (view != null && view instanceof KidCardView && view != mCardView){
            //如果View与CardView对象不一致，则重新设置
            setCardView((OptBaseCardView) view);
        }

        if (mCardView != null){
            // Set before the data is bound, so the update runs with the current small-view flag.
            mCardView.setIsSmallView(mIsSmallView);
            mCardView.updateView(info,showPlayBeanInfo);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focus) {
        if (mCardView != null){
            // Focus is sent as a boolean updateView; the info argument is not used.
            mCardView.updateView(focus);
        }
    }
}
