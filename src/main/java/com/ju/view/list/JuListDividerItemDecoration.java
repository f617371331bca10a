/*
 * Draws a drawable divider between adjacent children of a RecyclerView and reserves space after
 * each item. The constructor loads the theme's android:listDivider drawable and a gap size. onDraw
 * picks the vertical or horizontal loop by mOrientation, and getItemOffsets adds the gap on the
 * bottom or right edge. setCustomDivider swaps the drawable used by later draws.
 */
package com.ju.view.list;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.jurapple.utils.ResourceUtil;
import com.ju.view.R;

public class JuListDividerItemDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public static final int HORIZONTAL_LIST = 0;
    public static final int VERTICAL_LIST = 1;

    private Drawable mDivider;
    /**
     * Size of the gap reserved by getItemOffsets. The drawn divider's thickness comes from the
     * drawable's intrinsic height or width instead.
     */
    private int mDividerHeight;
    private int mOrientation;

    public JuListDividerItemDecoration(Context context) {
        this(context, VERTICAL_LIST, R.dimen.dimen_1);
    }

    public JuListDividerItemDecoration(Context context, int orientation) {
        this(context, orientation, R.dimen.dimen_1);
    }

    /**
     * Resolves the gap size through ResourceUtil by the name dimen_1, passing dAltDimenRes along.
     * The TypedArray is recycled after the drawable is read.
     */
    public JuListDividerItemDecoration(Context context, int orientation, int dAltDimenRes) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        mDividerHeight = ResourceUtil.getDimen(context, "dimen_1", dAltDimenRes);
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * Values other than the two constants are ignored and the current orientation is kept. Because
     * the field starts at 0, a constructor given an invalid value ends up with HORIZONTAL_LIST.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            return;
        }
        mOrientation = orientation;
    }

    public void setCustomDivider(Drawable drawable) {
        mDivider = drawable;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // Stops one short of childCount, so no divider follows the last visible child: 4 children
        // draw 3 dividers. Each starts below the child's bottom margin and spans the padded width.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }
}
