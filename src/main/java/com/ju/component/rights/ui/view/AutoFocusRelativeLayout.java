/*
 * A RelativeLayout that routes focus movement through an AutoFocusHelper and two optional
 * listeners. In focusSearch, the OnFocusSearchListener is asked first, then FocusFinder looks
 * among this layout's descendants, then the onFocusSearch hook may stop focus from leaving, and
 * only after that does the parent search. The helper is created once in the constructor. It is
 * consulted first for focusables and for focus requests into the layout, and it is told of every
 * child focus change.
 */
package com.ju.component.rights.ui.view;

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
    /**
     * Set once in the constructor and never reassigned, so subclasses and getFocusHelper can rely
     * on it being non-null.
     */
    protected AutoFocusHelper mFocusHelper;
    protected OnFocusSearchListener mListener;
    protected OnChildFocusListener mOnChildFocusListener;

    /**
     * onRequestChildFocus is called on every child focus change. Returning true from
     * onRequestFocusInDescendants claims the request, but it is only asked when the helper
     * declines.
     */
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

    public AutoFocusRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mFocusHelper = new AutoFocusHelper(this);
    }

    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", Integer.valueOf(direction));
        if (this.mListener != null) {
            View newFocus = this.mListener.onFocusSearch(focused, direction);
            if (newFocus != null) {
                return newFocus;
            }
        }

        // Using this layout as the search root limits the result to its own descendants.
        View focusFinder = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        // When nothing inside lies in that direction, a subclass returning true makes the result
        // null, so focus stays where it is instead of leaving the layout.
        if (focusFinder == null && onFocusSearch(focused, direction)) {
            return null;
        }

        if (focusFinder != null) {
            return focusFinder;
        }

        // Delegating to the parent is what lets focus move out of this layout.
        return super.focusSearch(focused, direction);
    }

    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }

    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", Integer.valueOf(direction), ", previouslyFocusedRect:", previouslyFocusedRect);
        if (this.mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }

        // Falls back to the framework's default descendant search only when the listener is
        // missing or returns false.
        if (this.mOnChildFocusListener == null || !this.mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }

        return true;
    }

    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", Integer.valueOf(direction), ", focusableMode:", Integer.valueOf(focusableMode));
        // When the helper reports that it has handled the list, the default collection of
        // focusable children is skipped.
        if (!this.mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper and listener are notified before super, which records the focused child and
        // passes the request up to the parent.
        this.mFocusHelper.requestChildFocus(child, focused);
        if (this.mOnChildFocusListener != null) {
            this.mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        // Passing null clears the listener, and focusSearch then goes straight to FocusFinder.
        this.mListener = listener;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.mOnChildFocusListener = listener;
    }

    public AutoFocusHelper getFocusHelper() {
        return this.mFocusHelper;
    }
}
