/*
 * Column page fragment that moves focus to its vertical view once after the first layout that
 * follows onShowUI, and again on demand through hoverToFocus.
 */
package com.ju.component.member.welfare;

import android.view.ViewTreeObserver;

import com.ju.component.member.columnalbum.mainpage.v.ColumnFragmentWrapper;

public class WelfareBaseFragment extends ColumnFragmentWrapper {
    private static final String TAG = "page-juui7-WelfareBaseFragment";

    @Override
    public void onShowUI() {
        super.onShowUI();
        if (mVerticalView != null) {
            mVerticalView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself on its first callback, so focus is requested
                    // once per onShowUI, after the view has been laid out.
                    mVerticalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mVerticalView.requestFocus();
                }
            });
        }
    }

    /**
     * Called by WelfareFragment on D-pad presses; does nothing while mVerticalView is null.
     */
    public void hoverToFocus() {
        if (mVerticalView != null) {
            mVerticalView.requestFocus();
        }
    }
}
