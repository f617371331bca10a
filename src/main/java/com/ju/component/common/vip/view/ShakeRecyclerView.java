/*
 * Gives a RecyclerView two focus effects: when focus cannot move any further, it shakes the
 * focused child along the axis of the attempted move, and it reorders drawing so that the focused
 * child is painted last and sits above its neighbours.
 */
package com.ju.component.common.vip.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.middleware.helper.unifiedtool.UnifiedViewTool;

/**
 * @describe：焦点抖动
 */
public class ShakeRecyclerView extends RecyclerView {
    private static final String TAG = "ShakeRecyclerView";

    public ShakeRecyclerView(Context context) {
        super(context);
        init();
    }

    public ShakeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ShakeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Without this flag the framework never calls getChildDrawingOrder below.
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // This runs when no view can take focus in that direction. Forward and backward moves get
        // no shake, and super still runs for every direction.
        if (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP) {
            UnifiedViewTool.beginShakeVerAnimation(focused);
        } else if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            UnifiedViewTool.beginShakeHorAnimaiton(focused);
        }
        return super.dispatchUnhandledMove(focused, direction);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        final View focusedChild = getFocusedChild();
        if (focusedChild != null) {
            // This is the focused child's index among the attached children, so adapter position 7
            // with a first visible position of 5 gives 2; a negative result keeps the default
            // order.
            final int focusedPos = getChildAdapterPosition(focusedChild) - getFirstVisiblePosition();
            if (focusedPos < 0) {
                return i;
            }
            // Swaps the focused child with the last slot: with 5 children and focusedPos 2, step 4
            // draws child 2 and step 2 draws child 4, while every other step keeps its own index.
            if (i == childCount - 1) {
                if (focusedPos <= i) {
                    return focusedPos;
                }
                return i;
            }
            if (i == focusedPos) {
                return childCount - 1;
            }
        }
        return i;
    }

    /**
     * Returns The position of the first visible item in the adapters data set.
     */
    public int getFirstVisiblePosition() {
        if (getChildCount() == 0) {
            return 0;
        }
        return getChildLayoutPosition(getChildAt(0));
    }

}
