package com.ju.component.member.page.sdk.browse.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * FrameLayout of the browse page that lets listeners override focus search, focus entry,
 * child-focus notice, unhandled moves and keys no child handled.
 */
public class BrowseFrameLayout extends FrameLayout {

    /**
     * Returns the view to move focus to, or null to let the normal focus search run.
     */
    public interface OnFocusSearchListener {
        View onFocusSearch(View focused, int direction);
    }

    public interface OnChildFocusListener {
        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

        void onRequestChildFocus(View child, View focused);
    }

    public interface OnDispatchUnhandledMoveListener {
        boolean dispatchUnhandledMove(View focused, int direction);
    }

    private OnFocusSearchListener mListener;
    private OnChildFocusListener mOnChildFocusListener;
    private OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;
    private OnKeyListener mOnDispatchKeyListener;

    public BrowseFrameLayout(Context context) {
        this(context, null, 0);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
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

    public void setOnDispatchUnhandledMoveListener(OnDispatchUnhandledMoveListener listener) {
        mOnDispatchUnhandledMoveListener = listener;
    }

    public OnDispatchUnhandledMoveListener getOnDispatchUnhandledMoveListener() {
        return mOnDispatchUnhandledMoveListener;
    }

    public void setOnDispatchKeyListener(OnKeyListener listener) {
        mOnDispatchKeyListener = listener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        if (mOnChildFocusListener != null
                && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (mListener != null) {
            View view = mListener.onFocusSearch(focused, direction);
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        super.requestChildFocus(child, focused);
        if (mOnChildFocusListener != null) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = super.dispatchKeyEvent(event);
        if (mOnDispatchKeyListener != null && !handled) {
            return mOnDispatchKeyListener.onKey(getRootView(), event.getKeyCode(), event);
        }
        return handled;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        if (mOnDispatchUnhandledMoveListener != null
                && mOnDispatchUnhandledMoveListener.dispatchUnhandledMove(focused, direction)) {
            return true;
        }
        return super.dispatchUnhandledMove(focused, direction);
    }
}
