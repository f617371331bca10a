/*
 * Builds a generic ElementCardView for this card type and pairs it with a
 * CustomerInfoCardViewStrategy, so the type-specific behaviour sits in the strategy rather than in
 * a dedicated view class.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.member.imp.template.CompositeCardView.CustomerInfoCardViewStrategy;
import com.ju.middleware.ui.card.view.ElementCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_9 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
        return new ElementCardView(context);
    }

    /**
     * Swapping this strategy changes how the shared ElementCardView is updated, without touching
     * the view class.
     */
    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
        return new CustomerInfoCardViewStrategy();
    }
}
