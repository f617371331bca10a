/*
 * Base for list rows: the row itself takes focus, clicks and long clicks while its children never
 * get focus, and hover handling is bound when it is constructed. A child view with id
 * lib_lb_icon_playing, if present, is shown only while the row is activated. Subclasses fill in
 * onBindData.
 */
package com.ju.lb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ju.focus.JuHoverHelper;
import com.ju.lb.R;
import com.ju.lb.model.LBData;
import com.ju.lb.view.comm.recycler.Item;
import com.ju.lb.view.comm.recycler.ItemView;

public abstract class LBListItemView<D extends LBData, I extends Item<D>> extends ItemView<D, I> {

    protected View mMark;
    public int itemCount;
    public int position;

    public LBListItemView(Context context) {
        this(context, null);
    }

    public LBListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LBListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setFocusable(true);
        setFocusableInTouchMode(true);
        // 子 View 不获取焦点
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);

        setClickable(true);
        setLongClickable(true);

        bindHoverEvent();
    }

    protected void bindHoverEvent(){
        JuHoverHelper.bindHoverEventOnView(getContext(), this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Syncs the mark with the activated state once inflation has finished, since setActivated
        // may run before the mark is found.
        mMark = findViewById(R.id.lib_lb_icon_playing);
        if (mMark != null) {
            mMark.setVisibility(isActivated() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        // Acts only on a real change, so repeated calls with the same state leave the mark alone.
        if (activated != isActivated()) {
            super.setActivated(activated);
            if (mMark != null) {
                mMark.setVisibility(activated ? View.VISIBLE : View.GONE);
            }
        }
    }
}
