/*
 * Answers the card factory's two creation calls for one card type with a VipGroupCardView and its
 * VipGroupCardViewStrategy, both taken from the rights component's card package.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.rights.ui.uitemplate.cardview.vipcard.vipgroup.VipGroupCardView;
import com.ju.component.rights.ui.uitemplate.cardview.vipcard.vipgroup.VipGroupCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6043 implements ICompositeCardViewCreator {
    /**
     * The view depends only on the context passed in; the template id and card info are not
     * consulted.
     */
    @Override
    public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
        return new VipGroupCardView(context);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
        return new VipGroupCardViewStrategy();
    }
}
