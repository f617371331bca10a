/*
 * The card view creator for type 71 ignores the template id, data type and subtype, and builds a
 * new AiRecWatchView from the given context on each call.
 */
package com.ju.template.creator.vod.imp;

import android.content.Context;

import com.ju.middleware.ui.uitemplate.base.cardview.ICardView;
import com.ju.middleware.ui.uitemplate.factory.creator.ICardViewCreator;
import com.ju.vod.main.detail.extension.view.cardview.AiRecWatchView;

public class CardViewTypeCreator_71 implements ICardViewCreator
{
    @Override
    public ICardView create(Context ctx,int templateId,int dataType, int dataSubType) {
        return new AiRecWatchView(ctx);
    }
}
