/*
 * A RelativeLayout whose focus and key handling can be intercepted by optional listeners, each
 * consulted before or after the framework's own logic. Focus search and descendant focus requests
 * ask a listener first and fall back to the superclass when it is absent or declines by returning
 * null or false. Child focus requests notify the listener and then always continue to the
 * superclass. Key events reach the framework first and the key listener only when left unhandled.
 * Unhandled moves try the listener and then the superclass. Each setter replaces its single
 * listener, and null means no interception.
 */
package com.ju.component.rights.ui.floating.vippackage.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;

/**
 * 可通过监听器自定义焦点查找、子view获焦、按键分发及未处理移动的RelativeLayout.
 */
public class FloatRelativeLayout extends RelativeLayout {
    private static final String TAG = "RightsJuui-FloatingRelativeLayout";
    private OnFocusSearchListener mListener;
    private OnChildFocusListener mOnChildFocusListener;
    private OnKeyListener mOnDispatchKeyListener;
    private OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener;

    public FloatRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnDispatchUnhandledMoveListener getOnDispatchUnhandledMoveListener() {
        return mOnDispatchUnhandledMoveListener;
    }

    public void setOnDispatchUnhandledMoveListener(
            OnDispatchUnhandledMoveListener mOnDispatchUnhandledMoveListener) {
        this.mOnDispatchUnhandledMoveListener = mOnDispatchUnhandledMoveListener;
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    public FloatRelativeLayout.OnFocusSearchListener getOnFocusSearchListener() {
        return this.mListener;
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.mOnChildFocusListener = listener;
    }

    public OnChildFocusListener getOnChildFocusListener() {
        return this.mOnChildFocusListener;
    }

    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        // && binds tighter than ||, so the superclass runs only when no listener is set or it
        // returns false. A true from the listener skips the default descendant focus request
        // entirely.
        return this.mOnChildFocusListener != null && mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect) || super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        if (this.mListener != null) {
            // A null result means the listener declines, so the framework search below runs
            // instead.
            View focusSearch = this.mListener.onFocusSearch(focused, direction);
            if (focusSearch != null) {
                return focusSearch;
            }
        }
        return super.focusSearch(focused, direction);
    }

    @Override
    public View focusSearch(int direction) {
        // Logs under its own literal tag rather than TAG, so these lines are filtered separately
        // from the other focus logs.
        LogUtil.i("MyBrowseFrameLayout", "focusSearch direction:", direction);
        return super.focusSearch(direction);
    }

    public void requestChildFocus(View child, View focused) {
        if (null != mOnChildFocusListener) {
            // The listener is called before super.requestChildFocus and cannot stop it, since its
            // method returns nothing.
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Children and the framework get the event first. The listener is called only when nobody
        // consumed it, and it receives the root view rather than this layout as its view argument.
        // Its return value then becomes the result.
        boolean result = super.dispatchKeyEvent(event);
        if (mOnDispatchKeyListener != null && !result) {
            return mOnDispatchKeyListener.onKey(this.getRootView(), event.getKeyCode(), event);
        }
        return result;
    }

    public void setOnDispatchKeyListener(OnKeyListener mOnDispatchKeyListener) {
        this.mOnDispatchKeyListener = mOnDispatchKeyListener;
    }

    @Override
    public boolean dispatchUnhandledMove(View focused, int direction) {
        // Same precedence as the descendant focus request: a true from the listener ends handling,
        // otherwise the superclass decides.
        return mOnDispatchUnhandledMoveListener != null
                && mOnDispatchUnhandledMoveListener.dispatchUnhandledMove(focused, direction)
                || super.dispatchUnhandledMove(focused, direction);
    }

    public interface OnFocusSearchListener {
        /**
         * 自定义 focusSearch ,当{@link View#focusSearch(int)} 不满足需求时
         * 返回 null 则走系统逻辑
         */
        View onFocusSearch(View focused, int direction);
    }

    public interface OnChildFocusListener {
        /**
         * 自定义 onRequestFocusInDescendants ,当{@link ViewGroup#onRequestFocusInDescendants(int, Rect)} 不满足需求时
         * 返回 false 则走系统逻辑,
         *
         * @return 返回 true 自定义实现, false 调用父类实现
         */
        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);

        /**
         * 子view请求获焦时回调
         */
        void onRequestChildFocus(View child, View focused);
    }

    public interface OnDispatchUnhandledMoveListener {
        /**
         * Returning true means the move was handled here and the superclass fallback is skipped.
         */
        boolean dispatchUnhandledMove(View focused, int direction);
    }

}
