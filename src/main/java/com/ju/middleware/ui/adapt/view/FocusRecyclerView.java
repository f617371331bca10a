/*
 * RecyclerView for focus-driven screens. It draws the focused child last so it sits above its
 * neighbours, and it turns off child and padding clipping so children can draw outside their
 * bounds. It sets all item animator durations to zero, and it tells an optional listener when
 * focus first enters from outside.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class FocusRecyclerView extends RecyclerView {

	private int position = 0;
	long mOldTime = 0;
	long mTimeStamp = 280;

    private OnFirstFocusListener mFirstFocusListener;

	public FocusRecyclerView(Context context) {
		super(context);
        init();
	}

	public FocusRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();
	}

	public FocusRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        init();
	}
	
    private void init() {
    	//特殊处理 clip 掉阴影
    	setClipChildren(false);
    	setClipToPadding(false);
    	
    	setChildrenDrawingOrderEnabled(true);
    	
    	// The cast inside clearAnimation needs a SimpleItemAnimator; RecyclerView's default
    	// DefaultItemAnimator is one.
    	clearAnimation(getItemAnimator());
    }

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		View focusedItem = getFocusedChild();
		if (focusedItem == null) return i;
		int adapterPosition = getChildAdapterPosition(focusedItem);
		// Converts the adapter position to a child index by subtracting the first attached child's
		// layout position, so it assumes children are attached in adapter order.
		position = adapterPosition - getFirstVisiblePosition();

		// A negative index means the focused item lies before the first child, so the identity
		// order is kept.
		if (position < 0) {
			return i;
		}
		// 解决滑动时焦点 跟随的child
		if (i == childCount - 1) {
			if (position > i) {
				position = i;
			}
			return position;
		} else if (i == position) {
			return childCount - 1;
		}
		return i;
	}

	public int getFirstVisiblePosition() {
		// With no attached children this returns 0.
		if (getChildCount() == 0) return 0;
		int position = getChildLayoutPosition(getChildAt(0));
		return position;
	}

    @Override
    public void requestChildFocus(View child, View focused) {
        // hasFocus is still false when focus arrives from outside, so the listener fires once per
        // entry, before super moves focus in.
        if (!FocusRecyclerView.this.hasFocus()) {
            if (mFirstFocusListener != null) {
                mFirstFocusListener.onFirstFocus();
            }
        }
        super.requestChildFocus(child, focused);
    }

    public void setOnFirstFocusListener(OnFirstFocusListener listener) {
        mFirstFocusListener = listener;
    }

	public void setKeyScrollTime(long val) {
		mTimeStamp = val;
	}

	/**
	 * 清除recyclerview 的动画
	 * @param animator
	 */
	private void clearAnimation(ItemAnimator animator) {
		animator.setAddDuration(0);
		animator.setChangeDuration(0);
		animator.setMoveDuration(0);
		animator.setRemoveDuration(0);
		((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
	}
    public static interface OnFirstFocusListener {
        public void onFirstFocus();
    }

}
