/*
 * Builds an ICardView for a context from a view type, a template id and a selected index.
 */
package com.ju.middleware.ui.uitemplate.factory.creator;

import android.content.Context;

import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;

public interface ICardViewCreator {
    ICardView create(Context context, int viewType, int templateId, int selectIndex);
}
