/*
 * A horizontal leanback grid for the exit-recommendation row that switches alignment by input type
 * through ViewUtils2: hover events turn grid alignment off and key events turn it on.
 * focusItemByPosition moves focus to an item that is already laid out. Every scroll change calls
 * LBTools.setScrolling, and scroll states are forwarded to a JuPointHoverControl that is created
 * only once touch mode is seen.
 */
package com.ju.lb.scene.channel.recommend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.comm.LBTools;
import com.ju.lb.view.ViewUtils2;
import com.ju.leanback.opensource.widget.HorizontalGridView;
import com.ju.lib.utils.log.LogUtil;

public class ExitRecoListView extends HorizontalGridView {
    private final String TAG = "ExitRecoListView";
    /**
     * Created lazily on the first scroll-state change seen while JuHoverHelper.sTouchMode is set;
     * it is kept even if the flag later clears.
     */
    private JuPointHoverControl mJuPointHoverControl;

    public ExitRecoListView(Context context) {
        super(context);
        init();
    }

    public ExitRecoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExitRecoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Children get the first chance at focus; the grid takes focus itself only when no child
        // does.
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        // Only hover enter and hover move switch alignment off; hover exit and other generic
        // events pass through unchanged.
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            ViewUtils2.setGridViewAlign(this, false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event resets alignment before dispatch, including key-up events and keys the
        // grid does not handle.
        ViewUtils2.setGridViewAlign(this, true);
        return super.dispatchKeyEvent(event);
    }

    public boolean focusItemByPosition(int pos) {
        // Returns null for positions that are not currently laid out, so an off-screen position
        // returns false and no scroll is attempted.
        RecyclerView.ViewHolder viewHolder = findViewHolderForAdapterPosition(pos);
        if (viewHolder != null && viewHolder.itemView != null) {
            viewHolder.itemView.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll change; the returned value is only logged.
        LogUtil.d(TAG, "LBListView set scrolling: " + LBTools.setScrolling(this, false));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        setPointControlScrollState(state);
    }

    private void setPointControlScrollState(int scrollState) {
        // Until touch mode has been seen, no control exists, and scroll states are not forwarded.
        if (mJuPointHoverControl == null && JuHoverHelper.sTouchMode) {
            mJuPointHoverControl = new JuPointHoverControl();
        }
        if (mJuPointHoverControl == null) {
            return;
        }
        ViewUtils2.setPointControlScrollState(this, scrollState, mJuPointHoverControl);
    }
}
