/*
 * The composite card creator for type 80 has two create overloads: the one taking a Context builds
 * a new VodSubscribeView, the same view the plain type-80 creator makes, and the other builds a
 * new SubscribeCardViewStrategy. Neither overload reads templateId or info.
 */
package com.ju.template.creator.vod.imp;

import android.content.Context;
import android.view.View;

import com.ju.middleware.ui.uitemplate.cardview.opt.ICompositeViewUpdateStrategy;
import com.ju.middleware.ui.uitemplate.factory.creator.ICompositeCardViewCreator;
import com.ju.vod.main.detail.extension.view.SubscribeCardViewStrategy;
import com.ju.vod.main.detail.extension.view.VodSubscribeView;

public class CompositeCardViewTypeCreator_80 implements ICompositeCardViewCreator
{
    @Override
    public View create(Context ctx, int templateId, CompositeCardViewInfo info) {
        return new VodSubscribeView(ctx);
    }

    @Override
    public ICompositeViewUpdateStrategy create(int templateId, CompositeCardViewInfo info) {
        return new SubscribeCardViewStrategy();
    }
}
