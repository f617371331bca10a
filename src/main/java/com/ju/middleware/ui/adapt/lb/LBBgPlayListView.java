/*
 * Horizontal grid that changes its focus-scroll strategy to match the input source and reports its
 * scroll state to shared hover flags. Key events switch it to aligned focus scrolling, while hover
 * enter and hover move events switch it to strategy 3 before normal dispatch. A scroll listener,
 * added on attach and removed on detach, sets the static JuPointControlHoverListener.isScrolling
 * flag while dragging or settling and clears it on idle. In touch mode the listener also lazily
 * creates one hover control and marks the scrolling view's temporary focus state. Every scroll
 * offset change calls LBTools.setScrolling with false and logs the result.
 */
package com.ju.middleware.ui.adapt.lb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointControlHoverListener;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.comm.LBTools;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;

public class LBBgPlayListView extends HorizontalGridView {
    private final String TAG = "LBBgPlayListView";
    private JuPointHoverControl mJuPointHoverControl;

    public LBBgPlayListView(Context context) {
        super(context);
        init();
    }

    public LBBgPlayListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LBBgPlayListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The grid takes focus itself only when no child wants it, so key navigation lands on
        // items first.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    /**
     * Kept in a field so the same instance added in onAttachedToWindow is the one removed in
     * onDetachedFromWindow.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.d(TAG, "onScrollStateChanged", newState, " sTouchMode is ", JuHoverHelper.sTouchMode);
            // Outside touch mode only idle clears the shared scrolling flag, and no hover control
            // is created.
            if (newState == SCROLL_STATE_IDLE && !JuHoverHelper.sTouchMode) {
                JuPointControlHoverListener.isScrolling = false;
            }
            if (!JuHoverHelper.sTouchMode) return;
            if (newState == SCROLL_STATE_IDLE) {
                JuPointControlHoverListener.isScrolling = false;
            } else if (newState == SCROLL_STATE_SETTLING || newState == SCROLL_STATE_DRAGGING) {
                JuPointControlHoverListener.isScrolling = true;
                // Created on the first drag or settle in touch mode and reused afterwards; it is
                // built with no view and with no key listener bound.
                if (mJuPointHoverControl == null)
                    mJuPointHoverControl = new JuPointHoverControl(null, JuPointHoverControl.BindKeyListenerType.useNoneKeyListener);
                // Marks the scrolling list's temporary focus state through the hover control while
                // the scroll is in progress.
                mJuPointHoverControl.setTempViewFocuseState(recyclerView, true);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnScrollListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnScrollListener(scrollListener);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // hover enter / hover move switch to focus scroll strategy 3
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            setScrollStrategy(3);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every key event, so a strategy set by earlier hover events is reset to aligned
        // before the key moves focus.
        setScrollStrategy(FOCUS_SCROLL_ALIGNED);
        return super.dispatchKeyEvent(event);
    }

    public void setScrollStrategy(int scrollalign) {
        int strategy = getFocusScrollStrategy();
        // Compares before setting, so repeated hover moves and key presses do not reapply an
        // unchanged strategy.
        if (strategy != scrollalign) {
            setFocusScrollStrategy(scrollalign);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll offset change, not only when scrolling stops.
        LogUtil.i(TAG, "LBListView set scrolling: " + LBTools.setScrolling(this, false));
    }
}
