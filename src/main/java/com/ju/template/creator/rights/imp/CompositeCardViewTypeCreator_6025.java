/*
 * Supplies both the view and its update strategy for one composite card type. Each create call
 * ignores its type and info arguments and returns a new MoreVipCardView or
 * MoreVipCardViewStrategy, so no instance is shared between cards.
 */
package com.ju.template.creator.rights.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips.MoreVipCardView;
import com.ju.component.rights.ui.uitemplate.cardview.vipcard.view.card.morevips.MoreVipCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6025 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int type, CompositeCardViewInfo info) {
        return new MoreVipCardView(context);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo info) {
        return new MoreVipCardViewStrategy();
    }
}
