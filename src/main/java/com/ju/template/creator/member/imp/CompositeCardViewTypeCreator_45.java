/*
 * Pairs a PointTaskCardView with a PointTaskCardViewStrategy so the composite card factory can
 * build this card type's view and the strategy that updates it.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;
import android.view.View;

import com.ju.component.member.imp.template.CompositeCardView.PointTaskCardViewStrategy;
import com.ju.middleware.ui.card.view.PointTaskCardView;
import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;

public class CompositeCardViewTypeCreator_45 implements ICompositeCardViewCreator {
	/**
	 * Neither creator method reads templateId or cardViewInfo, and each call returns a new
	 * instance.
	 */
	@Override
	public View create(Context context, int templateId, CompositeCardViewInfo cardViewInfo) {
		return new PointTaskCardView(context);
	}

	@Override
	public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo cardViewInfo) {
		return new PointTaskCardViewStrategy();
	}
}
