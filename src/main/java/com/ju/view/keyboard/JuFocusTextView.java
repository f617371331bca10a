/*
 * A TextView whose extra drawing and focus effects are delegated to an AnimationDrawHelper. Each
 * draw, layout and focus callback first runs the TextView's own work, then forwards to the helper;
 * dispatchDraw instead wraps the child drawing with pre and post calls. init sets the helper's
 * shadow offset and corner radius from dimension resources and binds hover handling.
 */
package com.ju.view.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ju.focus.JuHoverHelper;
import com.ju.jurapple.anim.AnimationDrawHelper;
import com.ju.view.R;

public class JuFocusTextView extends TextView {
	/**
	 * Built in a field initializer, so it already exists when each constructor calls init.
	 */
	protected AnimationDrawHelper mHelper = new AnimationDrawHelper(getContext(), 1);
	public JuFocusTextView(Context context) {
		super(context);
		init();
	}

	public JuFocusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public JuFocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// getDimension returns a float in pixels, which is truncated to int here.
		mHelper.getShadow().setDy((int)getResources().getDimension(R.dimen.dimen_20));
		mHelper.getCorner().setRadius((int) getResources().getDimension(R.dimen.dimen_8));
		JuHoverHelper.bindHoverEventOnView(getContext(), this);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The pre and post calls run before and after child drawing, so helper drawing brackets
		// it.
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
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		mHelper.onLayout(this, changed, left, top, right, bottom);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}
	@Override
	protected void onFocusChanged(boolean gainFocus, int direction,
			Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		// The helper's focus handling runs only when no OnFocusChangeListener is set. With a
		// listener set, this method leaves the helper untouched.
		if (getOnFocusChangeListener() == null) {
			mHelper.onFocusChanged(this, gainFocus, -1, null);
		}
	}

	@Override
	public void onDrawForeground(Canvas canvas) {
		super.onDrawForeground(canvas);
		mHelper.onDrawForeground(this, canvas);
	}

	/**
	 * Exposes the helper so outside code, such as a focus listener, can drive its effects.
	 */
	public AnimationDrawHelper getmHelper() {
		return mHelper;
	}
}
