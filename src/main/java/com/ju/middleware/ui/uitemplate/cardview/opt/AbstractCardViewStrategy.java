/*
 * Base for card view update strategies. It holds one OptBaseCardView, set by subclasses through
 * setCardView, and forwards visibility, page release and reload, unbind and release calls to it.
 * Every forward checks for null first, so calls made before a card view is set do nothing. Window
 * attach and detach, background loading and the small-view flag are empty here for subclasses to
 * override.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;

import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.util.ViewUtils;

public abstract class AbstractCardViewStrategy implements ICompositeViewUpdateStrategy {
    
    /**
     * Filled lazily by getTag on its first use and reused afterwards.
     */
    private static String TAG;
    
    protected OptBaseCardView mCardView;
    
    public void setCardView(OptBaseCardView cardView) {
        mCardView = cardView;
    }

    @Override
    public void attachToWindow() {
    }

    @Override
    public void detachFromWindow() {
    }

    @Override
    public void onVisible() {
        LogUtil.d(getTag(), "onVisible");
        if (mCardView != null) {
            mCardView.onVisible();
        }
    }

    @Override
    public void onInVisible() {
        LogUtil.d(getTag(), "onInVisible: ");
        if (mCardView != null) {
            mCardView.onInVisible();
        }
    }

    @Override
    public void onPageReleased() {
        if (mCardView != null) {
            mCardView.onPageReleased();
        }
    }

    @Override
    public void onPageReloaded() {
        if (mCardView != null) {
            mCardView.onPageReloaded();
        }
    }

    @Override
    public void onUnbindViewHolder() {
        if (mCardView != null) {
            mCardView.onUnbindViewHolder();
        }
    }

    @Override
    public void release() {
        LogUtil.d(getTag(), "release");
        if (mCardView != null) {
            // release maps to the card view's releaseRes. The mCardView reference itself is kept.
            mCardView.releaseRes();
        }
    }

    @Override
    public void loadBgImmediate(Context context, IShowInfo info) {
    }

    @Override
    public void setIsSmallView(boolean isSmallView) {
    }
    
    @Override
    public void loadBgImmediateSmallBg(Context context, IShowInfo info) {
    }
    
    private String getTag() {
        if (TAG != null) {
            return TAG;
        } else {
            TAG = ViewUtils.getTag(this);
            return TAG;
        }
    }
}
