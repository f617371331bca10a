/*
 * Lets outside listeners and an AutoFocusHelper steer focus before RelativeLayout's default focus
 * handling runs. focusSearch asks the OnFocusSearchListener first, and falls back to the normal
 * search only when that listener is absent or returns null. onRequestFocusInDescendants asks the
 * nested OnChildFocusListener, then the helper, and only then the platform default. addFocusables
 * and requestChildFocus also pass through the same helper, so one helper instance sees both the
 * focusables collected and the child that takes focus.
 */
package com.ju.component.member.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ju.lib.utils.log.LogUtil;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusRelativeLayoutV3 extends RelativeLayout {
    private static final String TAG = "juui7-AutoFocusRelativeLayout";
    /**
     * Bound to this layout at construction and shared by addFocusables, requestChildFocus and
     * onRequestFocusInDescendants.
     */
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    private OnChildFocusListener mOnChildFocusListener;
    protected OnFocusSearchListener mListener;

    public AutoFocusRelativeLayoutV3(Context context) {
        this(context, null);
    }

    public AutoFocusRelativeLayoutV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRelativeLayoutV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Nested type, distinct from the top-level OnChildFocusListener in this package, which also
     * has onRequestChildFocus; setOnChildFocusListener accepts only this one-method variant.
     */
    public interface OnChildFocusListener {
        boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        if (mListener != null) {
            // A null result means the listener declines, and the search continues with the default
            // behaviour below.
            View view = mListener.onFocusSearch(focused, direction);
            if (view != null) {
                return view;
            }
        }
        return super.focusSearch(focused, direction);
    }

    public void setOnChildFocusListener(OnChildFocusListener listener) {
        this.mOnChildFocusListener = listener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        if (mOnChildFocusListener != null) {
            boolean isIntercept = mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            // The order is listener, then helper, then super. The first to return true ends the
            // request, so later steps are not consulted.
            if (isIntercept) {
                return true;
            }
        }
        if (mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return true;
        }
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // False from the helper means it did not supply the focusables itself, and the default
        // collection fills the list instead.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is told about the new focused child before super passes the request up the
        // hierarchy.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    /**
     * focusSearch in this class consults only mListener and never calls this method, so it always
     * returns false here unless a subclass uses it.
     */
    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }
}
