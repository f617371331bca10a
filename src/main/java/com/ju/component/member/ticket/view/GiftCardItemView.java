/*
 * Inflates the gift-card item layout into this MemberAnimRelativeLayout subclass and turns off
 * child and padding clipping.
 */
package com.ju.component.member.ticket.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.ju.component.member.focus.MemberAnimRelativeLayout;
import com.ju.component.member.ui.juui.R;

public class GiftCardItemView extends MemberAnimRelativeLayout {

    public GiftCardItemView(Context context) {
        this(context,null);
    }

    public GiftCardItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * All constructors end here, so the layout is inflated exactly once per instance, with this
     * view as its parent.
     */
    public GiftCardItemView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context)
                .inflate(R.layout.member_item_card_gift, this);
        // Clipping is turned off so children, or animations from the base layout, can draw beyond
        // this view's bounds and padding without being cut off.
        setClipChildren(false);
        setClipToPadding(false);
    }

}
