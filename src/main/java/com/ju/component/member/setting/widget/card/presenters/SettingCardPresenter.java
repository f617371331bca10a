/*
 * Fallback presenter that the selector uses for any card type other than 7, 8, 9 and 16. It
 * creates a SettingCardView per holder, and binding calls updateUi to set the title, check mark
 * and colours.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;

import com.ju.component.member.setting.widget.card.SettingCardView;
import com.ju.component.member.setting.widget.card.bean.Card;

/**
 * 提供通用设置的 卡片 Presenter
 */
public class SettingCardPresenter extends AbstractCardPresenter<SettingCardView> {

    public SettingCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected SettingCardView onCreateView() {
        return new SettingCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, SettingCardView cardView) {
        cardView.updateUi(card);
    }
}
