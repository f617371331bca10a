/*
 * Turns a show-info bean into an ElementArray by passing every argument unchanged to a new
 * CustomerInfoCreator and returning its result.
 */
package com.ju.template.creator.member.imp;

import android.content.Context;

import com.ju.component.member.imp.template.CompositeCardView.element.CustomerInfoCreator;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.IElementArrayCreator;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;

public class ElementArrayCreator_9 implements IElementArrayCreator {
    /**
     * A new CustomerInfoCreator is made on each call; this class holds no creator between
     * conversions.
     */
    @Override
    public ElementArray showInfo2ElementArray(Context context, AbstractShowInfo showInfo, int irc, TitleChangeListener listener, boolean isQuickSearch) {
        return new CustomerInfoCreator().createArray(context, showInfo, irc, listener, isQuickSearch);
    }
}
