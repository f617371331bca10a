/*
 * Grid layout manager for the result list. It centres a child that requests to be shown by smooth
 * scrolling, and it drops upward focus fallbacks that hold nothing focusable. In touch mode it
 * lays out an extra band of offscreen space at both ends. It also catches
 * IndexOutOfBoundsException during layout and logs it instead of throwing.
 */
package com.ju.component.search.result.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.search.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.lib.utils.log.LogUtil;

public class ResultLayoutManager extends GridLayoutManager {
    private static final String TAG = "ResultLayoutManager";
    /**
     * Stays zero unless touch mode was on at construction; then it holds dimen_800 pixels, used
     * for both the start and the end extra space.
     */
    private int mDefaultExtraLayoutSpace;
    /**
     * Cleared after the first centring scroll, so in touch mode later requests do not scroll until
     * setNeedScrollCenter(true) is called. Outside touch mode this flag is ignored.
     */
    private boolean mNeedScrollCenter = true;

    public ResultLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        if (JuHoverHelper.sTouchMode) {
            initLayoutManager(context);
        }
    }

    @Override
    public View onFocusSearchFailed(View focused, int direction, RecyclerView.Recycler recycler, RecyclerView.State state) {
        View view = super.onFocusSearchFailed(focused, direction, recycler, state);
        LogUtil.i(TAG, "onFocusSearchFailed: view=", view);
        // If an upward search lands on a view with no focusable descendants, null is returned so
        // focus stays where it is.
        if (direction == View.FOCUS_UP && view != null && !view.hasFocusable()) {
            view = null;
        }
        return view;
    }

    private void initLayoutManager(Context context) {
        if (context == null) {
            return;
        }
        if (mDefaultExtraLayoutSpace == 0 && context.getResources() != null) {
            mDefaultExtraLayoutSpace = context.getResources().getDimensionPixelSize(R.dimen.dimen_800);
        }
    }

    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        // Example: a height of 1000 gives a centre of 500; a child at top 800 with a rect from 0
        // to 200 has a centre of 900, so dy is 400 and the list scrolls down 400 pixels. Returning
        // true marks the request as handled.
        int parentCenter = getHeight() / 2;
        int childCenter = child.getTop() + rect.top + rect.height() / 2;
        int dy = childCenter - parentCenter;
        if (JuHoverHelper.sTouchMode && !mNeedScrollCenter) {
            return false;
        }
        if (dy != 0) {
            parent.smoothScrollBy(0, dy);
            mNeedScrollCenter = false;
            return true;
        }
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("FocusGridLayoutManager", e.getMessage());
        }
    }

    /**
     * 设置子项获取焦点时是否滚动到中间
     */
    public void setNeedScrollCenter(boolean needScrollCenter){
        mNeedScrollCenter = needScrollCenter;
    }
    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        return mDefaultExtraLayoutSpace;
    }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // The same amount is used for both entries of the array, so the extra space is equal at
        // the start and the end.
        int extraSpace = getExtraLayoutSpace(state);
        extraLayoutSpace[0] = extraSpace;
        extraLayoutSpace[1] = extraSpace;
    }
}
