/*
 * Counterpart of CompositeCardViewTypeCreator_6034 for the bottom half: supplies a
 * History180HalfBottomCardView and the History180HalfBottomCardStrategy that drives its updates.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.member.imp.template.template180.cardview.History180HalfBottomCardStrategy;
import com.ju.component.member.imp.template.template180.cardview.History180HalfBottomCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6035 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
        return new History180HalfBottomCardView(context);
    }

    /**
     * Each call returns a fresh strategy without inspecting templateId or cardViewInfo, so the
     * same strategy type serves every card routed to this creator.
     */
    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
        return new History180HalfBottomCardStrategy();
    }
}
