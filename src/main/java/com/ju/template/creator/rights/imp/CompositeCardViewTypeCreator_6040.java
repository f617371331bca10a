/*
 * Supplies both the view and its update strategy for one composite card type. Each create call
 * ignores its type and info arguments and returns a new NewVipCardView or NewVipCardViewStrategy,
 * so every card gets its own objects.
 */
package com.ju.template.creator.rights.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.rights.ui.uitemplate.cardview.newvipcard.NewVipCardView;
import com.ju.component.rights.ui.uitemplate.cardview.newvipcard.NewVipCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6040 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int cardViewType, CompositeCardViewInfo compositeCardViewInfo) {
        return new NewVipCardView(context);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int cardViewType, CompositeCardViewInfo compositeCardViewInfo) {
        return new NewVipCardViewStrategy();
    }
}
