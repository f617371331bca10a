/*
 * Presenter that the selector uses for card types 7 and 8. It creates one MusicSettingCardView per
 * view holder, passes each bound Card to that view's updateUi and keeps no state of its own.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;

import com.ju.component.member.setting.widget.card.MusicSettingCardView;
import com.ju.component.member.setting.widget.card.bean.Card;

/**
 * 提供播放设置的 卡片 Presenter
 */
public class MusicSettingCardPresenter extends AbstractCardPresenter<MusicSettingCardView> {

    public MusicSettingCardPresenter(Context context) {
        super(context);
    }

    @Override
    protected MusicSettingCardView onCreateView() {
        return new MusicSettingCardView(getContext());
    }

    @Override
    public void onBindViewHolder(Card card, MusicSettingCardView cardView) {
        cardView.updateUi(card);
    }
}
