/*
 * A RelativeLayout that lets an AutoFocusHelper act first when focus is restored, when focusables
 * are gathered and when child focus changes. Focus search has three steps. A settable
 * OnFocusSearchListener may name the next view first. If it does not, the next view is searched
 * among this layout's descendants. If neither finds one, the onFocusSearch hook decides between
 * stopping focus by returning null and letting the parent search.
 */
package com.ju.component.member.base.view;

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
    private static final String TAG = "juui7-" + AutoFocusRelativeLayout.class.getSimpleName();
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    /**
     * Null by default; it is set through setOnFocusSearchListener and is protected so subclasses
     * can read it.
     */
    protected OnFocusSearchListener mListener;

    public AutoFocusRelativeLayout(Context context) {
        this(context, null);
    }

    public AutoFocusRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        // A non-null view from the listener is returned at once, skipping the local search; null
        // lets the normal steps run.
        if (null != mListener) {
            View v = mListener.onFocusSearch(focused, direction);
            if (v != null) {
                return v;
            }
        }
        View view = FocusFinder.getInstance().findNextFocus(this, focused, direction);
        if (view == null) {
            // The hook is asked only when no descendant fits; true keeps focus by returning null.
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
        // The default descendant search runs only when the helper returns false.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // If the helper supplies the focusables, the base list is not added.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper is notified before the base class passes the request to the parent.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener Listener) {
        this.mListener = Listener;
    }
}
