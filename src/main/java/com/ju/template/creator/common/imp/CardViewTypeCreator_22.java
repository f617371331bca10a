/*
 * Card-view creator that builds a new CouponCardView from the context alone; the adapter sequence
 * number, view type and width arguments are not used.
 */
package com.ju.template.creator.common.imp;

import android.content.Context;

import com.ju.component.common.template.view.CouponCardView;
import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewCreator;

public class CardViewTypeCreator_22 implements ICardViewCreator {
    @Override
    public ICardView create(Context context, int adapterSeqNo, int viewType, int width) {
        return new CouponCardView(context);
    }
}
