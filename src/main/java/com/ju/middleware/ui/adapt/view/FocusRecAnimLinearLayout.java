/*
 * Forwards this linear layout's drawing, layout, size and focus callbacks to one
 * AnimationDrawHelper, so focus animation effects are drawn together with the normal rendering.
 * Most overrides run the superclass step first and then pass the same view and canvas to the
 * helper. dispatchDraw is the exception: it wraps the child drawing between a pre hook and a post
 * hook. The same helper is returned by getAnimationHelper, and each size change sets its focus
 * animation's scale to 1.06 when one exists.
 */
package com.ju.middleware.ui.adapt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.jurapple.anim.beans.FocusAnimation;
import com.ju.middleware.ui.uitemplate.cardview.FocusLinearLayout;
import com.ju.middleware.ui.uitemplate.cardview.IViewAnimation;

public class FocusRecAnimLinearLayout extends FocusLinearLayout implements IViewAnimation {
	/**
	 * Created as a field initializer, so the helper exists before any constructor body or callback
	 * runs.
	 */
	AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 6);
	
	public FocusRecAnimLinearLayout(Context context) {
		super(context);
	}
	
	public FocusRecAnimLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public FocusRecAnimLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
    @Override
    protected void dispatchDraw(Canvas canvas) {
    	// The pre hook runs before children are drawn and the post hook after them, which lets the
    	// helper draw both under and over the child content.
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

	        // The helper is read through the accessor, and nothing changes if it returns null or
	        // has no focus animation.
	        AnimationDrawHelper animHelper = getAnimationHelper();
	        if (animHelper == null) {
	            return;
	        }
	        FocusAnimation focus = animHelper.getFocus();
	        if (focus != null) {
	            focus.setFocusScale(1.06f);
	        }
	    }

	  @Override
	    protected void onFocusChanged(boolean gainFocus, int direction,
	            Rect previouslyFocusedRect) {
	        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
	        // The helper always gets -1 and null here, not the direction and rectangle given by
	        // the framework.
	        mHelper.onFocusChanged(this, gainFocus, -1, null);
	    }

	@Override
	public void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		mHelper.onDrawForeground(this, canvas);
	}
	
	@Override
	public AnimationDrawHelper getAnimationHelper() {
		return mHelper;
	}
}
