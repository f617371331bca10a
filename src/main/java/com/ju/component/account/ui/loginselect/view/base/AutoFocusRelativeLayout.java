/*
 * A RelativeLayout whose focus handling is steered by an AutoFocusHelper and two optional
 * listeners. Focus entry asks the helper first, then the child-focus listener, then the default.
 * Focusable collection asks the helper first, and child focus changes are always passed to the
 * helper. Directional search asks the search listener, then looks for the next focusable inside
 * this layout, and lets subclasses stop focus from leaving through the onFocusSearch hook.
 */
package com.ju.component.account.ui.loginselect.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusRelativeLayout extends RelativeLayout {

    private static final String TAG = "account-AutoFocusRelativeLayout";
    public interface OnChildFocusListener {
        void onRequestChildFocus(View child, View focused);

        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
    }

    public AutoFocusRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoFocusRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected OnFocusSearchListener mListener;
    protected OnChildFocusListener mOnChildFocusListener;
    protected AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        // A non-null result from the listener wins outright.
        if (null != mListener) {
            View v = mListener.onFocusSearch(focused, direction);
            if (null != v)
                return v;
        }

        // Searching from this layout as root keeps the lookup inside its own children before the
        // parent is asked.
        View v = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // When nothing is found inside and the hook returns true, null is returned and focus stays
        // put. The default hook returns false, so focus may then leave through the parent.
        if (null == v && onFocusSearch(focused, direction)) {
            return null;
        }

        if (null != v) {
            return v;
        }

        return super.focusSearch(focused, direction);
    }

    /**
     * Subclasses override this and return true when focus must not leave this layout in the given
     * direction.
     */
    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // The order differs from AutoFocusRecyclerView: here the helper runs before the
        // child-focus listener, and the listener is asked only when the helper returns false.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            if (mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
                return true;
            }
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // The default collection runs only when the helper returns false.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is told before the parent records the new focused child. The child-focus
        // listener's onRequestChildFocus is not called from this layout.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        mOnChildFocusListener = listener;
    }

    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }
}
