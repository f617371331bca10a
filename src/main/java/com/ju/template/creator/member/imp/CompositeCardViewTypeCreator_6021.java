/*
 * Supplies the composite card factory with a HistoryCardView and the matching
 * HistoryCardViewStrategy, which is the object that later updates that view's content for this
 * card type.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.member.imp.template.CompositeCardView.history.HistoryCardView;
import com.ju.component.member.imp.template.CompositeCardView.history.HistoryCardViewStrategy;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_6021 implements ICompositeCardViewCreator {
    /**
     * Builds the view from the context alone; templateId and cardViewInfo are ignored, so each
     * call yields an independent view.
     */
    @Override
    public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
        return new HistoryCardView(context);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
        return new HistoryCardViewStrategy();
    }
}
