/*
 * Extends the leanback vertical grid so that a focus search whose result lies outside every item
 * of this grid first notifies a registered FocusLostListener.
 */
package com.ju.component.common.shortvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.leanback.opensource.widget.VerticalGridView;

/**
 * 焦点将移出列表项时，通过FocusLostListener 通知
 */
public class FocusLostNotifyGridView extends VerticalGridView {

    private FocusLostListener mListener;


    public FocusLostNotifyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFocusLostListener(FocusLostListener listener) {
        this.mListener = listener;
    }

    /**
     * The search result is returned unchanged. The listener fires only when a next view exists and
     * findContainingItemView finds no item of this grid holding it. A null result, or a move
     * between items, reports nothing.
     */
    @Override
    public View focusSearch(View focused, int direction) {
        View view = super.focusSearch(focused, direction);

        if (view != null) {
            View itemView = findContainingItemView(view);
            if (itemView == null && mListener != null) {
                mListener.onFocusLost(focused, view, direction);
            }
        }
        return view;
    }

    public interface FocusLostListener {
        /**
         * next focus is outside the grid items
         *
         * @param focused   focused view
         * @param nextFocus next of focused view
         * @param direction
         */
        public void onFocusLost(View focused, View nextFocus, int direction);
    }


}
