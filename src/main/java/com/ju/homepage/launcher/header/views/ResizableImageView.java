/*
 * An ImageView whose width follows the drawable's aspect ratio at a fixed height. While its focus
 * flag is set, it also draws a rounded-corner Board over the image. The Board's bounds are
 * refreshed on each layout. Setting the flag does not invalidate the view, so the caller must
 * trigger a redraw.
 */
package com.ju.homepage.launcher.header.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ju.homepage.imp.R;
import com.ju.jurapple.anim.beans.Board;
import com.ju.jurapple.anim.beans.Corner;
import com.ju.jurapple.utils.ResourceUtil;

public class ResizableImageView extends ImageView {

    private Board mBoard;

    private boolean mFocus;

    public ResizableImageView(Context context) {
        super(context);
        intiView();
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intiView();
    }

    private void intiView() {
        int radius = ResourceUtil.getDimen(getContext(), 12, R.dimen.dimen_12);
        mBoard = new Board(getContext(), new Corner(radius));
        mBoard.setPadding(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();

        if (d != null) {
            // width follows the drawable's aspect ratio at the given height
            int height = 0;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams != null) {
                height = layoutParams.height;
            }
            // An exact pixel height from the layout params wins. MATCH_PARENT and WRAP_CONTENT are
            // negative constants, so they fall back to the spec size.
            if (height <= 0) {
                height = MeasureSpec.getSize(heightMeasureSpec);
            }
            // For example, a height of 100 with a 320x180 drawable gives 100 * 320 / 180 = 177.8,
            // which is rounded up to 178.
            int width = (int) Math.ceil((float) height
                    * (float) d.getIntrinsicWidth() / d.getIntrinsicHeight());
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The Board is resized after every layout pass so its outline tracks the view's current
        // position.
        mBoard.updateBound(left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFocus && mBoard != null) {
            mBoard.onDraw(canvas);
        }
    }

    /**
     * This only stores the flag, and onDraw reads it on the next redraw.
     */
    public void setFocus(boolean mFocus) {
        this.mFocus = mFocus;
    }

    public boolean getFocus() {
        return mFocus;
    }
}
