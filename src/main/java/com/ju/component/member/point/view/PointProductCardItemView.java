/*
 * Card container for one point product: the shorter constructors chain to the three-argument one,
 * passing null attributes and style 0. That constructor inflates member_item_card_point_product
 * into itself and turns off child and padding clipping so children may draw past its bounds.
 */
package com.ju.component.member.point.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ju.component.member.ui.juui.R;

public class PointProductCardItemView extends RelativeLayout {

    public PointProductCardItemView(Context context) {
        this(context, null);
    }

    public PointProductCardItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PointProductCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.member_item_card_point_product, this);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
