/*
 * Drives a VideoWithTitleCardView through the inherited mCardView. A view is adopted during
 * traversal, or as the parent passed to updateView, but only when it is of that type and differs
 * from the current card. The three-argument updateView delegates with a null new card view.
 * Updates apply the small-view flag before the data.
 */
package com.ju.middleware.ui.uitemplate.cardview.opt;

import android.content.Context;
import android.view.View;

import com.ju.middleware.data.extra.template.IShowInfo;
import com.ju.middleware.ui.card.base.OptBaseCardView;
import com.ju.middleware.ui.uitemplate.cardview.imp.VideoWithTitleCardView;

public class VideoWithTitleCardStrategy extends AbstractCardViewStrategy {
    private boolean mIsSmallView;

    @Override
    public void findStrategyViewTraversal(View view, int depth) {
        // A null or unrelated view leaves the current card unchanged, so repeated traversal over
        // the same tree is harmless.
        if (view != null && view instanceof VideoWithTitleCardView && view != mCardView) {
            setCardView((OptBaseCardView) view);
        }
    }

    @Override
    public void setIsSmallView(boolean isSmallView) {
        this.mIsSmallView = isSmallView;
    }

    @Override
    public void updateView(Context context, View parent, IShowInfo item) {
        updateView(context, parent, item, null);
    }

    @Override
    public void updateView(Context context, View parent, IShowInfo item, View newCardView) {
        // The parent can replace the card here, so updates follow whichever VideoWithTitleCardView
        // last contained the item.
        if (parent != null && parent instanceof VideoWithTitleCardView && parent != mCardView) {
            setCardView((OptBaseCardView) parent);
        }
        if (mCardView != null) {
            mCardView.setIsSmallView(mIsSmallView);
            mCardView.updateView(item, newCardView);
        }
    }

    @Override
    public void focusStateChanged(Context context, IShowInfo item, boolean hasFocus) {
        // Does nothing until a card has been adopted by traversal or updateView.
        if (mCardView != null) {
            mCardView.updateView(hasFocus);
        }
    }
}
