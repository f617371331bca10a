/*
 * Image view that can size itself to a fixed height and scale its width to keep the drawable's
 * aspect ratio, optionally capped by a maximum width. Both limits are set through setters before
 * layout, and normal ImageView measuring is used when they cannot apply.
 */
package com.ju.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class JuIconView extends AppCompatImageView {

    private int mImageHeight;
    private int mImageMaxWidth;

    public JuIconView(Context context) {
        super(context);
    }

    public JuIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JuIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageHeight(int imageHeight) {
        this.mImageHeight = imageHeight;
    }

    public void setImageMaxWidth(int imageMaxWidth) {
        this.mImageMaxWidth = imageMaxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A configured height wins; otherwise the parent's height spec size is used, which is 0
        // when unspecified and then skips scaling.
        int maxHeight = mImageHeight > 0 ? mImageHeight : MeasureSpec.getSize(heightMeasureSpec);
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            if (drawableWidth > 0 && drawableHeight > 0 && maxHeight > 0) {
                // When the drawable already has the target height, normal measuring is kept.
                if (drawableHeight != maxHeight) {
                    // Width scales with the height ratio: a 200x100 drawable at height 50 measures
                    // 100 wide; with a max width of 80 it becomes 80, which no longer keeps the
                    // ratio.
                    int measuredWidth = (int) ((maxHeight * 1.0f / drawableHeight) * drawableWidth);
                    int maxWidth = mImageMaxWidth > 0 && measuredWidth > mImageMaxWidth ? mImageMaxWidth : measuredWidth;
                    setMeasuredDimension(maxWidth, maxHeight);
                    return;
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
