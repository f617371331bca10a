package com.ju.leanback.opensource.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.view.R;

/**
 * A {@link android.view.ViewGroup} that shows items in a horizontal scrolling list. The items
 * come from the {@link RecyclerView.Adapter} associated with this view.
 */
public class HorizontalGridView extends BaseGridView {

    private int mRowHeight;

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        initBaseGridViewAttributes(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.lbHorizontalGridView);
        setRowHeight(a.getLayoutDimension(R.styleable.lbHorizontalGridView_rowHeight, 0));
        setNumRows(a.getInt(R.styleable.lbHorizontalGridView_numberOfRows, 1));
        a.recycle();
    }

    /**
     * Sets the number of rows. Defaults to one.
     */
    public void setNumRows(int numRows) {
        mLayoutManager.setNumRows(numRows);
        requestLayout();
    }

    /**
     * Sets the row height.
     *
     * @param height May be {@link ViewGroup.LayoutParams#WRAP_CONTENT WRAP_CONTENT}, or a size
     *               in pixels. If zero, row height will be fixed based on number of rows and view
     *               height. A size in pixels makes the grid as high as its rows.
     */
    public void setRowHeight(int height) {
        mRowHeight = height;
        requestLayout();
    }

    public int getRowHeight() {
        return mRowHeight;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mRowHeight > 0 && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) {
            int rows = mLayoutManager.getSpanCount();
            int height = mRowHeight * rows + getVerticalSpacing() * (rows - 1)
                    + getPaddingTop() + getPaddingBottom();
            heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
