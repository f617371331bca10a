/*
 * A RelativeLayout that lets optional outside listeners take part in focus, key and unhandled-move
 * handling, falling back to the framework default when they don't. focusSearch asks the
 * focus-search listener first and uses the parent search only when it returns null.
 * onRequestFocusInDescendants and dispatchUnhandledMove let a listener claim the event by
 * returning true. requestChildFocus notifies the child-focus listener and then always runs the
 * default. dispatchKeyEvent gives a key to the dispatch-key listener only when normal dispatch
 * left it unconsumed.
 */
package com.ju.component.rights.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;

public class BrowseRelativeLayout extends RelativeLayout {

    private static final String TAG = "rights-BrowseFrameLayout";

    /**
     * Consulted first by focusSearch; a null result from it means the normal directional search
     * decides.
     */
    private OnFocusSearchListener mListener;
    private OnChildFocusListener mOnChildFocusListener;
    private OnKeyListener mOnDispatchKeyListener;
    private OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;

    public BrowseRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public BrowseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnDispatchUnhandledMoveListener getOnDispatchUnhandledMoveListener() {
        return mOnDispatchUnhandledMoveListener;
    }

    public void setOnDispatchUnhandledMoveListener(
            OnDispatchUnhandledMoveListener onDispatchUnhandledMoveListener) {
        mOnDispatchUnhandledMoveListener = onDispatchUnhandledMoveListener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    public OnFocusSearchListener getOnFocusSearchListener() {
        return mListener;
    }

    public void setOnChildFocusListener(final OnChildFocusListener onChildFocusListener) {
        mOnChildFocusListener = onChildFocusListener;
    }

    public OnChildFocusListener getOnChildFocusListener() {
        return mOnChildFocusListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {

        // A true return from the listener means it placed focus itself, so the children are not
        // searched; false or no listener keeps the normal descendant search.
        if (mOnChildFocusListener != null
                && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG,"focusSearch focused:",focused," , direction:",direction);

        // The listener can redirect focus to any view; returning null keeps the default result
        // from super.
        if (mListener != null) {
            View view = mListener.onFocusSearch(focused, direction);
            if (view != null) return view;
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(int direction) {
        LogUtil.i(TAG,"focusSearch direction:",direction);
        return super.focusSearch(direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {

        // The listener is only notified and cannot veto; super always runs so the parent chain
        // still records the new focused child.
        if (mOnChildFocusListener != null) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Normal dispatch runs first, so the listener only sees keys that nothing in the hierarchy
        // consumed; it is handed the root view rather than this layout, and its return value
        // becomes the result.
        boolean result = super.dispatchKeyEvent(event);
        if (mOnDispatchKeyListener != null && !result) {
            return mOnDispatchKeyListener.onKey(this.getRootView(), event.getKeyCode(), event);
        }
        return result;
    }

    public void setOnDispatchKeyListener(OnKeyListener listener) {
        mOnDispatchKeyListener = listener;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Short-circuits: when the listener returns true, super is skipped; otherwise the default
        // handling decides.
        return (mOnDispatchUnhandledMoveListener != null
                && mOnDispatchUnhandledMoveListener.dispatchUnhandledMove(focused, direction))
                || super.dispatchUnhandledMove(focused, direction);
    }

    /**
     * Lets a caller consume a focus move that found no target in the given direction.
     */
    public interface OnDispatchUnhandledMoveListener {
        boolean dispatchUnhandledMove(View focused, int direction);
    }

    /**
     * Groups two hooks: one that can claim initial focus placement among descendants, and one
     * notified on each child focus change.
     */
    public interface OnChildFocusListener {
        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

        void onRequestChildFocus(View child, View focused);
    }
}
