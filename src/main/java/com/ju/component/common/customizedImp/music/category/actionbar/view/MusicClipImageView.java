/*
 * An ImageView subclass that records a horizontal and vertical offset through setOffset, while its
 * drawing and scale-type handling pass straight through to ImageView.
 */
package com.ju.component.common.customizedImp.music.category.actionbar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MusicClipImageView extends ImageView {
    private int mOffsetX;
    private int mOffsetY;

    public MusicClipImageView(Context context) {
        super(context);
    }

    public MusicClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MusicClipImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores both values as given, with no range check; the shown drawing code passes straight to
     * ImageView.
     */
    public void setOffset(int offsetX, int offsetY) {
        this.mOffsetX = offsetX;
        this.mOffsetY = offsetY;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        super.setScaleType(scaleType);
    }
}
