/*
 * Lays out children in a flow. Horizontally, children fill rows left to right and wrap to a new
 * row when the next one would pass the layout's width. Vertically, they fill columns top to bottom
 * and start a new column past the height. onMeasure repeats the horizontal wrap to find the
 * height, and onLayout places each child by tracking its bottom-right corner.
 */
package com.ju.middleware.ui.uitemplate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ju.middleware.ui.MdUiResourceManager;
import com.ju.middleware.ui.R;

public class AutoTemplateLayout extends ViewGroup {

    /**
     * Field initializers run after the super constructor, so getContext() is already available.
     * The value is both the gap between children and the leading inset of each row or column.
     */
    private int mMargin = MdUiResourceManager.getResources(getContext())
            .getDimensionPixelOffset(R.dimen.dimen_24);
    private int mMaxLength = -1;
    private boolean isHorizontal = true;

    public AutoTemplateLayout(Context context) {
        super(context);
    }

    public AutoTemplateLayout(Context context,
                              AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTemplateLayout(Context context,
                              AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontal(boolean horizontal) {
        isHorizontal = horizontal;
    }

    /**
     * Used only as the measured height in vertical mode; like setHorizontal, it does not start a
     * new layout by itself.
     */
    public void setMaxLength(int length) {
        this.mMaxLength = length;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int count = getChildCount();
        int width = right - left;
        int height = bottom - top;
        /** 画布坐标起点位置*/
        int x = 0;
        int y = 0;
        for (int j = 0; j < count; j++) {
            View child = getChildAt(j);
            /**当前视图控件的宽*/
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (isHorizontal) {
                childWidth = Math.min(childWidth, width);
                // x and y are the right and bottom edges of the current child, so the margin falls
                // before it: with margin 24, a 100-wide first child spans 24 to 124 and a 50-wide
                // second child spans 148 to 198.
                x = x + childWidth + mMargin;
                if (j == 0) {
                    y = childHeight;
                }
                // On a wrap, the row's bottom moves down by this child's height plus the margin,
                // so rows assume children of equal height.
                if (x > width) {
                    x = childWidth + mMargin;
                    y = y + childHeight + mMargin;
                }
            } else {
                childHeight = Math.min(childHeight, height);
                y = y + childHeight + (j == 0 ? 0 : mMargin);
                if (j == 0) {
                    x = childWidth + mMargin;
                }
                // On overflow, a new column starts to the right of the current one, with this
                // child at its top.
                if (y > height) {
                    x = x + childWidth + (j == 0 ? 0 : mMargin);
                    y = childHeight;
                }
            }
            child.layout(x - childWidth, y - childHeight, x, y);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int x = 0;
        int y = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Children are measured with an unspecified zero spec, so each reports its own natural
            // size whatever this layout's size is.
            child.measure(0, 0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (isHorizontal) {
                x = x + childWidth + mMargin;
                if (y == 0) {
                    y = childHeight;
                }
                if (x > width) {
                    x = childWidth + mMargin;
                    y = y + childHeight + mMargin;
                }
            }
        }
        if (isHorizontal) {
            setMeasuredDimension(width, y);
        } else {
            // Vertical mode ignores the children's sizes: the width is a fixed dimension and the
            // height is mMaxLength.
            setMeasuredDimension(
                    MdUiResourceManager.getResources(getContext())
                            .getDimensionPixelOffset(R.dimen.dimen_1572), mMaxLength);
        }
    }
}
