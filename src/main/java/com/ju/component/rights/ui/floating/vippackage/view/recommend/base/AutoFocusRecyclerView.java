/*
 * Puts a RecyclerView's focus behavior behind an AutoFocusHelper. Entering the list, collecting
 * focusables and child focus requests go first to the helper, then to an optional child-focus
 * listener, then to the default behavior. Held-key repeats are thinned to one every mTimeStamp ms.
 * setSelection focuses an item directly if its view is bound and shown. Otherwise it asks
 * AppLinearLayoutManager to scroll there and run a focus task after the next layout. An item gets
 * focus through requestFocus when the list already has focus, or through the helper's reset when
 * it does not.
 */
package com.ju.component.rights.ui.floating.vippackage.view.recommend.base;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.component.rights.ui.floating.vippackage.view.FloatRelativeLayout;
import com.ju.lib.utils.log.LogUtil;
import com.ju.middleware.ui.adapt.view.FocusRecyclerView;
import com.ju.uilib.utils.AutoFocusHelper;

import java.util.ArrayList;

public class AutoFocusRecyclerView extends FocusRecyclerView {
    private static final String TAG = "RightsJuui-AutoFocusRecyclerView";
    /**
     * mOldTime is when the last throttled repeat was let through. mTimeStamp is the minimum gap in
     * ms between two such repeats.
     */
    long mOldTime = 0;
    long mTimeStamp = 280;
    private FloatRelativeLayout.OnChildFocusListener mOnChildFocusListener;

    public AutoFocusRecyclerView(Context context) {
        this(context, null);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFocusRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected AutoFocusHelper mFocusHelper = new AutoFocusHelper(this);
    
    public AutoFocusHelper getFocusHelper() {
        return mFocusHelper;
    }

    public void setOnChildFocusListener(FloatRelativeLayout.OnChildFocusListener onChildFocusListener) {
        mOnChildFocusListener = onChildFocusListener;
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "onRequestFocusInDescendants, direction:", direction, ", previouslyFocusedRect:", previouslyFocusedRect);
        // A true result from the helper skips both the listener and super. A true result from the
        // listener skips super.
        boolean isConsumed = mFocusHelper.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        if (!isConsumed) {
            boolean isConsumed2 = false;
            if (null != mOnChildFocusListener) {
                isConsumed2 = mOnChildFocusListener.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            }
            if (!isConsumed2) {
                isConsumed = super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
            } else {
                isConsumed = true;
            }
        }
        return isConsumed;
    }

    @Override
    public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
        LogUtil.i(TAG, "addFocusables, direction:", direction, ", focusableMode:", focusableMode);
        // When the helper reports the call as consumed, super never adds this list's focusables.
        boolean isConsumed = mFocusHelper.addFocusables(views, direction, focusableMode);
        if (!isConsumed) {
            super.addFocusables(views, direction, focusableMode);
        }
    }

    @Override
    public void requestChildFocus(View child, View focused) {
        LogUtil.i(TAG, "requestChildFocus, child:", child, ", focused:", focused);
        // The helper and the listener are told about the new focus before super records it.
        mFocusHelper.requestChildFocus(child, focused);
        if (null != mOnChildFocusListener) {
            mOnChildFocusListener.onRequestChildFocus(child, focused);
        }
        super.requestChildFocus(child, focused);
    }

    // throttle long-press key repeats
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int repeatCount = event.getRepeatCount();
        // Example: repeat counts 0 and 1 always pass. From count 2, a down event 200 ms after the
        // last one let through is eaten (200 ≤ 280). One 300 ms after passes and sets mOldTime to
        // its time. Up events are never throttled.
        if (repeatCount >= 2 && event.getAction() == KeyEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            if ((time - mOldTime) <= mTimeStamp) {
                return true;
            } else {
                mOldTime = time;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public boolean setSelection(int position) {
        LogUtil.v(TAG, "setSelection: ", hasFocus(), position, this);
        // First tries an item that is already bound and shown; only otherwise does it scroll.
        if (autoFocusItemByPosition(position)) {
            return true;
        }

        return scrollAndAutoFocus(position);
    }

    protected final boolean scrollAndAutoFocus(int position) {
        if (!checkPosition(position)) {
            return false;
        }
        // Halts any running scroll and clears the helper's state before the jump.
        stopScroll();
        getFocusHelper().clear();

        LogUtil.i(TAG, "scrollAndAutoFocus: ", position, this);
        RecyclerView.LayoutManager lm = getLayoutManager();
        if (lm instanceof AppLinearLayoutManager) {
            // Runs from onLayoutCompleted. If the list has no focus, the bound item is handed to
            // the helper's reset; otherwise autoFocusItemByPosition moves real focus to it.
            Runnable focusTask = () -> {
                if (!hasFocus()) {
                    RecyclerView.ViewHolder vh = findViewHolderForAdapterPosition(position);
                    if (vh != null) {
                        LogUtil.i(TAG, "Auto focus to: ", position, this, vh.itemView);
                        getFocusHelper().reset(vh.itemView);
                    } else {
                        LogUtil.e(TAG, "No focus task failed: ", position, this);
                    }
                } else {
                    autoFocusItemByPosition(position);
                }
                LogUtil.i(TAG, "scrollToPosition completed.");
            };
            ((AppLinearLayoutManager) lm).scrollToPosition(position, focusTask);
            return true;
        }
        // Other layout managers give no scroll and no focus, only false.
        return false;
    }

    protected boolean checkPosition(int position) {
        Adapter adp = getAdapter();
        // Example: with 5 items, positions 0 to 4 pass. A null adapter, -1 or 5 fail.
        return (adp != null) && (position >= 0) && (position < adp.getItemCount());
    }

    protected final boolean autoFocusItemByPosition(int position, int direction, Rect previouslyFocusedRect) {
        LogUtil.i(TAG, "focusItemByPosition: ", position, direction, previouslyFocusedRect);
        if (!checkPosition(position)) {
            return false;
        }

        final ViewHolder vh = findViewHolderForAdapterPosition(position);
        // Unbound or hidden items return false, which sends setSelection on to scroll.
        if (vh != null && vh.itemView != null && vh.itemView.isShown()) {
            LogUtil.i(TAG, "focusItemByPosition1");
            if (hasFocus()) {
                LogUtil.i(TAG, "focusItemByPosition2");
                vh.itemView.requestFocus(direction, previouslyFocusedRect);
            } else {
                LogUtil.i(TAG, "focusItemByPosition3");
                getFocusHelper().reset(vh.itemView);
            }
            return true;
        }

        return false;
    }

    protected final boolean autoFocusItemByPosition(int position) {
        // Uses FOCUS_FORWARD and no previous rect.
        return autoFocusItemByPosition(position, FOCUS_FORWARD, null);
    }
}
