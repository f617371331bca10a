/*
 * A ConstraintLayout container that passes drawing, layout and focus changes to an
 * AnimationDrawHelper for focus animation. The shadow offset and corner radius are read from
 * dimensions at construction. Focus changes reach the helper only while no OnFocusChangeListener
 * is set, so a caller that installs a listener has to drive the helper itself, which getHelper
 * exposes.
 */
package com.ju.component.search.unified.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ju.component.search.imp.R;
import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;

public class FocusAnimButton extends ConstraintLayout  {
    protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);

    public FocusAnimButton(Context context) {
        super(context);
        init(context);
    }

    public FocusAnimButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FocusAnimButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The float dimensions are cast to int, so any fraction is dropped.
        mHelper.getShadow().setDy((int) getResources().getDimension(R.dimen.dimen_20));
        mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_9));
        JuHoverHelper.bindHoverEventOnView(context,this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super.dispatchDraw must stay between the helper's pre and post hooks.
        mHelper.dispatchDrawPre(this, canvas);
        super.dispatchDraw(canvas);
        mHelper.dispatchDrawPost(this, canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mHelper.onDraw(this, canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHelper.onLayout(this, changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // With a listener set, this method does nothing beyond super and leaves the helper's focus
        // state as it was.
        if(getOnFocusChangeListener()==null) {
            //撞墙弹更新焦点状态传null
            mHelper.onFocusChanged(this, gainFocus, -1, null);
        }
    }

    @Override
    public void onDrawForeground(Canvas canvas) {
        super.onDrawForeground(canvas);
        mHelper.onDrawForeground(this,canvas);
    }

    /**
     * Gives outside code the helper, for example to drive its focus animation when a listener is
     * installed.
     */
    public AnimationDrawHelper getHelper(){
        return mHelper;
    }
    }
