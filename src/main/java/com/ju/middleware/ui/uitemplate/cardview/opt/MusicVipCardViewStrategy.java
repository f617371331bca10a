/*
 * Drives a MusicVipCardView for music membership cards. It keeps the inherited card reference in
 * step with the view passed in, then forwards the data and the play-bean view to it. Focus changes
 * are sent to the card as updateView(boolean). The nested factory gives CompositeCardViewFactory a
 * new strategy for each card.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.MusicVipCardView;
import com.ju.middleware.ui.uitemplate.factory.CompositeCardViewFactory;

/**
 * desc：音乐会员卡片视图更新策略
 */

public class MusicVipCardViewStrategy extends AbstractCardViewStrategy {


    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        // Rebinds only to a different MusicVipCardView; null, other types, or the same view change
        // nothing.
        if (view != null && view instanceof MusicVipCardView && view != mCardView) {
            setCardView((OptBaseCardView) view);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo showInfo) {
       // Passes null as the play-bean view.
       updateView(context,view,showInfo,null);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        if (view != null && view instanceof MusicVipCardView && view != mCardView) {
            // 如果不相等，则view是更换了的，那么需要重新赋值
            setCardView((OptBaseCardView) view);
        }
        if (mCardView != null) {
            // Without a cached card this does nothing, so data sent before any MusicVipCardView
            // arrived is dropped.
            mCardView.updateView(info,showPlayBeanInfo);
        }

    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focused) {
        if (mCardView != null) {
            // The info argument is not used; only the focus flag reaches the card.
            mCardView.updateView(focused);
        }
    }

    @Override
    public void onVisible() {

    }

    @Override
    public void onInVisible() {

    }

    /**
     * Each call creates a separate strategy, so cached card references are never shared between
     * cards.
     */
    public static class MusicVipCardViewStrategyImp implements CompositeCardViewFactory.ICompositeViewUpdateStrategyImp{

        @Override
        public ICompositeViewUpdateStrategy createCompositeViewUpdateStrategy() {
            return new MusicVipCardViewStrategy();
        }
    }
}
