/*
 * Holder whose card is a CircleImageWithStrokeView with CENTER_CROP scaling; the base class sizes
 * and inserts it, and the title and bind methods are inherited unchanged.
 */
package com.ju.component.common.labelpage.holder;

import android.view.View;
import android.widget.ImageView;

import com.ju.component.common.baseImp.view.CircleImageWithStrokeView;

public class MusicHolder extends AbsFilterHolder {

    public MusicHolder(View itemView, int viewType, boolean isLabel, int sizeType) {
        super(itemView, viewType, isLabel, sizeType);
    }

    @Override
    void crateCardView(int viewType) {
        mCardView = new CircleImageWithStrokeView(itemView.getContext());
        ((CircleImageWithStrokeView) mCardView).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
