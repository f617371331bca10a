/*
 * Presenter that the selector uses for card type 9; it creates a new card view for each view
 * holder and hands every bound Card to that view's updateUi.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;

import com.ju.component.member.setting.widget.card.KugouBindCardView;
import com.ju.component.member.setting.widget.card.bean.Card;

public class KugouBindCardPresenter extends AbstractCardPresenter<KugouBindCardView> {

    public KugouBindCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected KugouBindCardView onCreateView() {
        return new KugouBindCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, KugouBindCardView cardView) {
        cardView.updateUi(card);
    }
}
