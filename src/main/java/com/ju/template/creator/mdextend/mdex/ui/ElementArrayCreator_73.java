/*
 * Element-array creator for type 73 that hands the whole conversion to a new AlbumElementCreator,
 * passing the context, show info, view type, title listener and small-screen flag through
 * unchanged. It keeps no state: each call builds a fresh delegate and returns whatever that
 * delegate's createArray produces.
 */
package com.ju.template.creator.mdextend.mdex.ui;

import android.content.Context;

import com.ju.middleware.annotation.element.AlbumElementCreator;
import com.ju.middleware.ui.element.ElementArray;
import com.ju.middleware.ui.element.IElementArrayCreator;
import com.ju.middleware.ui.uitemplate.bean.AbstractShowInfo;
import com.ju.middleware.ui.uitemplate.cardview.TitleChangeListener;

public class ElementArrayCreator_73 implements IElementArrayCreator {
    @Override
    public ElementArray showInfo2ElementArray(Context context, AbstractShowInfo showInfo, int viewType,
                                              TitleChangeListener titleChangeListener, boolean isSmallScreen) {
        return new AlbumElementCreator().createArray(context, showInfo, viewType, titleChangeListener, isSmallScreen);
    }
}
