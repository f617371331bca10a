/*
 * A vertical leanback grid used for each column of the channel menu, set up for remote control. It
 * has no item animations, lets children take focus, sends unhandled keys to a
 * LeanbackScrollKeyLinstener and uses a 150 ms key scroll time. Key events turn grid alignment on
 * and hover events turn it off through ViewUtils2. Scroll-state changes feed a hover point
 * control.
 */
package com.ju.lb.scene.channel.listmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ju.focus.JuHoverHelper;
import com.ju.focus.JuPointHoverControl;
import com.ju.lb.comm.LBTools;
import com.ju.lb.view.ViewUtils2;
import com.ju.leanback.opensource.widget.GridLayoutManager;
import com.ju.leanback.opensource.widget.VerticalGridView;
import com.ju.lib.utils.log.LogUtil;

public class ChannelListView extends VerticalGridView {

    // const
    private final String TAG = "ChannelListView";

    private JuPointHoverControl mJuPointHoverControl;

    public ChannelListView(Context context) {
        super(context);
        init();
    }

    public ChannelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChannelListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        setItemAnimator(null);

        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        setOnUnhandledKeyListener(new LeanbackScrollKeyLinstener(this));

        setKeyScrollTime(150L);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_HOVER_ENTER
                || event.getAction() == MotionEvent.ACTION_HOVER_MOVE) {
            // 非遥控操作, 不自动对齐
            ViewUtils2.setGridViewAlign(this, false);
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 遥控操作自动对齐
        ViewUtils2.setGridViewAlign(this, true);
        return super.dispatchKeyEvent(event);
    }

    /**
     * Works only for positions that currently have a bound view holder. An off-screen position
     * returns false without scrolling to it.
     */
    public boolean focusItemByPosition(int pos) {
        final RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(pos);
        if (null != holder && null != holder.itemView) {
            holder.itemView.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * The cast relies on the layout manager being a GridLayoutManager. Any other manager set on
     * this view would make this throw.
     */
    @Override
    public GridLayoutManager getLayoutManager() {
        return (GridLayoutManager) super.getLayoutManager();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The log line itself performs setScrolling(this, false) on every scroll change. Removing
        // the log statement would also remove that call.
        LogUtil.d(TAG, "LBListView set scrolling: " + LBTools.setScrolling(this, false));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        setPointControlScrollState(state);
    }

    /**
     * The control is created once, on the first scroll-state change that happens while
     * JuHoverHelper.sTouchMode is true. Before that, states are ignored. After that, it keeps
     * being used even if sTouchMode later turns false.
     */
    private void setPointControlScrollState(int state) {
        if (null == mJuPointHoverControl && JuHoverHelper.sTouchMode) {
            mJuPointHoverControl = new JuPointHoverControl();
        }

        if (null == mJuPointHoverControl) {
            return;
        }

        ViewUtils2.setPointControlScrollState(this, state, mJuPointHoverControl);
    }
}
