/*
 * A RelativeLayout that lets an AutoFocusHelper act first when focus is restored, when focusables
 * are gathered and when child focus changes. Its focus search has two steps: a settable
 * OnFocusSearchListener may name the next view, and otherwise the standard ViewGroup search runs.
 * There is no local FocusFinder pass before the base search, so when the listener gives no answer
 * the choice is left to the base class and the parents.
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

public class AutoFocusRelativeLayoutV2 extends RelativeLayout {
    private static final String TAG = "juui7-" + AutoFocusRelativeLayoutV2.class.getSimpleName();
    private AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    /**
     * Null until setOnFocusSearchListener is called; protected so subclasses can read it.
     */
    protected OnFocusSearchListener mListener;

    public AutoFocusRelativeLayoutV2(Context context) {
        this(context, null);
    }

    public AutoFocusRelativeLayoutV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRelativeLayoutV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View focusSearch(View focused, int direction) {
        LogUtil.i(TAG, "focusSearch focused:", focused, " , direction:", direction);
        if (null != mListener) {
            View v = mListener.onFocusSearch(focused, direction);
            // A non-null result is returned at once, whatever the base search would have found.
            if (v != null) {
                return v;
            }
        }
        // ViewGroup.focusSearch hands the search to the parent unless this view is a root
        // namespace.
        return super.focusSearch(focused, direction);
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // A false return from the helper means the base descendant search runs.
        if (!mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect)) {
            return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
        return true;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // The helper may replace the normal focusable list.
        if (!mFocusHelper.addFocusables(views, direction, focusableMode)) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper sees the change before the base call passes the request upward.
        mFocusHelper.requestChildFocus(child, focused);
        super.requestChildFocus(child, focused);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener Listener) {
        this.mListener = Listener;
    }
    protected boolean onFocusSearch(View focused, int direction) {
        return false;
    }
}
