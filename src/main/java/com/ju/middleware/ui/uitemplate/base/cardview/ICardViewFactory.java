/*
 * Builds a card view for a context and a numeric card type, and may throw JuPlatException.
 */
package com.ju.middleware.ui.uitemplate.base.cardview;

import android.content.Context;

import com.ju.lib.utils.base.JuPlatException;

public interface ICardViewFactory {
    ICardView createCardView(Context context, int cardViewType) throws JuPlatException;
}
