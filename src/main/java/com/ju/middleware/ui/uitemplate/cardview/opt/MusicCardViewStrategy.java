/*
 * Drives a MusicCardView through the inherited card reference. It switches to a new MusicCardView
 * whenever the passed view differs from the cached one, then forwards data and play-bean views.
 * Focus changes go to the card as updateView(boolean).
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.card.view.MusicCardView;

/**
 * 音乐卡片策略
 */

public class MusicCardViewStrategy extends AbstractCardViewStrategy {

    @Override
    public void findStrategyViewTraversal(View view, int layoutResId) {
        // Null or non-music views and the already cached view leave the reference unchanged.
        if (view != null && view instanceof MusicCardView && view != mCardView) {
            setCardView((OptBaseCardView) view);
        }
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info) {
        updateView(context,view,info,null);
    }

    @Override
    public void updateView(Context context, View view, IShowInfo info, View showPlayBeanInfo) {
        // After a view swap the new card is cached before binding, so the data goes to the view
        // now on screen.
        if (view != null && view instanceof MusicCardView && view != mCardView) {
            // 如果不相等，则view是更换了的，那么需要重新赋值
            setCardView((OptBaseCardView) view);
        }
        if (mCardView != null) {
            // If no MusicCardView was ever given, nothing is bound.
            mCardView.updateView(info,showPlayBeanInfo);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo info, boolean focused) {
        if (mCardView != null) {
            mCardView.updateView(focused);
        }
    }

    @Override
    public void onVisible() {
    }

    @Override
    public void onInVisible() {

    }


}
