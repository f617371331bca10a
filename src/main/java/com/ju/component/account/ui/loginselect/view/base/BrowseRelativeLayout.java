/*
 * A RelativeLayout that lets its owner step into focus and key handling through optional
 * listeners. Focus entry, directional focus search and unhandled focus moves ask their listener
 * first, and fall back to the default ViewGroup behaviour only when it declines. Child focus
 * changes are reported to the listener before the default runs. Key events go the other way: the
 * default dispatch runs first, and the key listener sees only events that nothing handled.
 */
package com.ju.component.account.ui.loginselect.view.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;

public class BrowseRelativeLayout extends RelativeLayout {

    private static final String TAG = "account-BrowseFrameLayout";
    public BrowseRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public BrowseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnChildFocusListener {
        void onRequestChildFocus(View child, View focused);

        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
    }

    private OnFocusSearchListener mListener;
    private OnChildFocusListener mOnChildFocusListener;
    /**
     * Consulted when a directional move finds no next focus target.
     */
    private OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;
    public interface OnDispatchUnhandledMoveListener {
        boolean dispatchUnhandledMove(View focused, int direction);
    }

    public OnDispatchUnhandledMoveListener getOnDispatchUnhandledMoveListener() {
        return mOnDispatchUnhandledMoveListener;
    }

    public void setOnDispatchUnhandledMoveListener(OnDispatchUnhandledMoveListener listener) {
        this.mOnDispatchUnhandledMoveListener = listener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    public OnFocusSearchListener getOnFocusSearchListener() {
        return mListener;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        mOnChildFocusListener = listener;
    }

    public OnChildFocusListener getOnChildFocusListener() {
        return mOnChildFocusListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction,
                                                  Rect previouslyFocusedRect) {
        // A true result claims the request, and the default descendant search is skipped.
        if (mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        // A non-null view from the listener replaces the default search; null falls back to it.
        if (null != mListener) {
            View v = mListener.onFocusSearch(focused, direction);
            if (null != v) {
                return v;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(int direction) {
        LogUtil.i(TAG, "focusSearch direction:", direction);
        return super.focusSearch(direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        // The listener is told before super records the new focused child.
        if (mOnChildFocusListener != null) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children and the default handling get the event first; the listener only acts as a
        // fallback.
        boolean handled = super.dispatchKeyEvent(event);
        if (mOnDispatchKeyListener != null && !handled) {
            // The listener gets the root view, not this layout, as its view argument, and its
            // return value becomes the dispatch result.
            return mOnDispatchKeyListener.onKey(getRootView(), event.getKeyCode(), event);
        }
        return handled;
    }

    /**
     * Fallback for keys the hierarchy left unhandled; when null, the default result is returned
     * unchanged.
     */
    private OnKeyListener mOnDispatchKeyListener;
    public void setOnDispatchKeyListener(OnKeyListener l) {
        mOnDispatchKeyListener = l;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // The framework calls this when a directional move finds no next view. The listener can
        // claim it by returning true; otherwise the default handling runs.
        if (mOnDispatchUnhandledMoveListener != null && mOnDispatchUnhandledMoveListener.dispatchUnhandledMove(focused, direction)) {
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }
}
