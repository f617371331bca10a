/*
 * A LinearLayout whose focus restore, focusable gathering and child focus notices go first through
 * its own AutoFocusHelper. Focus search prefers the next view among its descendants. If none is
 * found, the onFocusSearch hook may stop the move by returning true; otherwise the parent
 * searches.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.widget.LinearLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusLinearLayout extends LinearLayout {
    private static final String TAG = "juui7-" + AutoFocusLinearLayout.class.getSimpleName();
    /**
     * Bound to this layout and used by every focus override below.
     */
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);

    public AutoFocusLinearLayout(Context context) {
        this(context, null);
    }

    public AutoFocusLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        // A local search first, so focus moves between children before the parent is asked.
        View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (view == null) {
            // The default hook returns false, which lets the search leave the layout; a true
            // override returns null and keeps focus still.
            if (onFocusSearch(focused, direction)) {
                return null;
            }
        }
        if (view != null) return view;
        return super.focusSearch(focused, direction);
    }

    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // The base descendant search runs only when the helper returns false.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // The helper may supply the focusables instead of the normal list.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper sees the change before the base class passes it upward.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }
}
