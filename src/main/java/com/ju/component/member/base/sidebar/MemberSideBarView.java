/*
 * A JuSideBarView that, when focus is requested into its descendants, first offers focus to the
 * view reported by the inherited focus helper. It falls back to the default descendant search only
 * if that view declines.
 */
package com.ju.component.member.base.sidebar;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ju.lib.utils.log.LogUtil;
import com.ju.view.sidebar.JuSideBarView;

public class MemberSideBarView extends JuSideBarView {
    private static final String TAG = "member-MemberSideBarView";

    public MemberSideBarView(Context context) {
        super(context);
    }

    public MemberSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        View focus = mFocusHelper.getFocus();
        LogUtil.d(TAG, "onRequestFocusInDescendants, focus:", focus);
        // With no view reported, the request fails at once and the default descendant search is
        // never tried.
        if (focus == null) {
            return false;
        }
        if (focus.requestFocus(direction, previouslyFocusedRect)) {
            return true;
        }
        LogUtil.d(TAG, "onRequestFocusInDescendants, by default.");
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }
}
