/*
 * Presenter for card type 16: each view holder gets a new PersonInfoCardView, and binding only
 * forwards the Card to the view's updateUi, so all display logic lives in the view.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;

import com.ju.component.member.setting.widget.card.PersonInfoCardView;
import com.ju.component.member.setting.widget.card.bean.Card;

public class PersonInfoCardPresenter extends AbstractCardPresenter<PersonInfoCardView> {

    public PersonInfoCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected PersonInfoCardView onCreateView() {
        return new PersonInfoCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, PersonInfoCardView cardView) {
        cardView.updateUi(card);
    }
}
