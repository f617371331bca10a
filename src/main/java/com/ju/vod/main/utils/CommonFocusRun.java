/*
 * Runnable that gives focus to the view at a stored position in a RecyclerView layout manager. It
 * does nothing if the manager is null, if the view at that position is not laid out, or if the
 * view already holds focus.
 */
package com.ju.vod.main.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CommonFocusRun implements Runnable{
    private int mIndex;
    private RecyclerView.LayoutManager mLayoutManager;

    public CommonFocusRun(int index, RecyclerView.LayoutManager layoutManager) {
        this.mIndex = index;
        this.mLayoutManager = layoutManager;
    }

    @Override
    public void run() {
        if(mLayoutManager != null) {
            View firstChild = mLayoutManager.findViewByPosition(mIndex);
            if(firstChild != null && !firstChild.hasFocus()) {
                firstChild.requestFocus();
            }
        }
    }
}
