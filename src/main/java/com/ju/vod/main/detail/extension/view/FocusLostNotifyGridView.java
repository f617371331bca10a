/*
 * A vertical grid that tells an optional listener whenever a focus search lands on a view outside
 * all of its item views. The search result itself is returned unchanged, so focus still moves
 * normally.
 */
package com.ju.vod.main.detail.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.leanback.opensource.widget.VerticalGridView;

/**
 * 焦点搜索结果不在本列表的子项内时通知监听者的gridView
 */
public class FocusLostNotifyGridView extends VerticalGridView {

    public interface FocusLostListener {
        void onFocusLost(View oldFocus, View newFocus, int direction);
    }

    public FocusLostNotifyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FocusLostListener mListener;

    public void setFocusLostListener(FocusLostListener listener) {
        this.mListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View newFocus = super.focusSearch(focused, direction);
        // findContainingItemView returns null for views not inside any item. A null search result
        // produces no notification.
        if (newFocus != null && findContainingItemView(newFocus) == null){
            if (mListener != null){
                mListener.onFocusLost(focused, newFocus, direction);
            }
        }
        return newFocus;
    }

}
