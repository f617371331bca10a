/*
 * Maps one composite card type to a History180CardView and its History180CardViewStrategy, the
 * pair the card factory uses to build the card and later refresh it.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.member.imp.template.template180.cardview.History180CardView;
import com.ju.component.member.imp.template.template180.cardview.History180CardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6031 implements ICompositeCardViewCreator {
    @Override
    public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
        return new History180CardView(context);
    }

    /**
     * A new strategy is created on each call; this creator keeps no cached instance and does not
     * inspect its arguments.
     */
    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
        return new History180CardViewStrategy();
    }
}
