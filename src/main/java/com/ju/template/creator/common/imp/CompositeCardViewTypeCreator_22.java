/*
 * Supplies the two parts a composite card needs per item: a new CouponCardItemView as the item's
 * view and a new CouponViewStrategy to update it. Both overloads ignore the index and the
 * CompositeCardViewInfo, so every item gets the same kind of view and its own fresh strategy.
 */
package com.ju.template.creator.common.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.common.template.strategy.CouponViewStrategy;
import com.ju.component.common.template.view.CouponCardItemView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_22 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int index, CompositeCardViewInfo info) {
        return new CouponCardItemView(context);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int index, CompositeCardViewInfo info) {
        return new CouponViewStrategy();
    }
}
