/*
 * Chooses a presenter for each Card by its type string and caches one presenter per type, so all
 * cards of a type share one instance. Items that are not Cards are rejected with a
 * RuntimeException.
 */
package com.ju.component.member.setting.widget.card.presenters;

import android.content.Context;

import com.ju.component.member.setting.widget.card.bean.Card;
import com.ju.leanback.opensource.widget.Presenter;
import com.ju.leanback.opensource.widget.PresenterSelector;

import java.util.HashMap;

public class CardPresenterSelector extends PresenterSelector {

    private final Context mContext;
    /**
     * Keyed by card type; grows by one entry for each distinct type seen.
     */
    private final HashMap<String, Presenter> presenters = new HashMap<>();

    public CardPresenterSelector(Context context) {
        mContext = context;
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (!(item instanceof Card)) {
            throw new RuntimeException(String.format("The PresenterSelector only supports data items of type '%s'",
                    Card.class.getName()));
        }

        final Card card = (Card) item;
        // The type must be non-null on the first lookup, because switching on a null string throws
        // NullPointerException.
        Presenter presenter = presenters.get(card.getType());
        if (presenter == null) {
            // Types 7 and 8 use the same presenter class but each gets its own cached instance;
            // any unlisted type, for example "3", falls back to SettingCardPresenter.
            switch (card.getType()) {
                case "7"://音乐播放质量
                case "8"://音乐播放设置
                    presenter = new MusicSettingCardPresenter(mContext);
                    break;
                case "9"://主账号酷狗账号双向绑定
                    presenter = new KugouBindCardPresenter(mContext);
                    break;
                case "16"://个人信息
                    presenter = new PersonInfoCardPresenter(mContext);
                    break;
                default:
                    presenter = new SettingCardPresenter(mContext);
                    break;
            }
        }
        presenters.put(card.getType(), presenter);
        return presenter;
    }

}
