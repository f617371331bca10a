/*
 * Holder that builds a GameCardView directly at the size the base class computed, sets its type to
 * 2 and an id issued by CardViewFactory, and hides the separate title view, so the holder never
 * shows its own title text.
 */
package com.ju.component.common.labelpage.holder;

import android.view.View;

import com.ju.middleware.ui.uitemplate.cardview.imp.GameCardView;
import com.ju.middleware.ui.uitemplate.factory.CardViewFactory;

public class GameHolder extends AbsFilterHolder {

    public GameHolder(View itemView, int viewType, boolean isLabel, int sizeType) {
        super(itemView, viewType, isLabel, sizeType);
        // Hidden after the base constructor runs, since initView finds the title and the base
        // refreshTitle still sets its text.
        mTitle.setVisibility(View.GONE);
    }


    @Override
    void crateCardView(int viewType) {
        GameCardView cardView = new GameCardView(itemView.getContext());
        cardView.setViewSize(mCardWidth, mCardHeight);
        cardView.setType(2);
        // The id comes from the factory, so game cards get ids from the same source as
        // factory-built cards.
        cardView.setId(CardViewFactory.getCardViewId());
        cardView.setClipChildren(false);
        cardView.setClipToPadding(false);
        mCardView = cardView;
        ((View)mCardView).setOnHoverListener(null);
    }
}
