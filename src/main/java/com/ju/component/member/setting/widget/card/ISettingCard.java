package com.ju.component.member.setting.widget.card;

import android.view.View;

import com.ju.leanback.opensource.widget.Row;
import com.ju.leanback.opensource.widget.RowPresenter;

/**
 * A setting card that handles its own click; returning true stops the row's default handling.
 */
public interface ISettingCard {

    boolean onCardClick(View view, Object card, RowPresenter.ViewHolder rowVh, Row row);
}
