/*
 * Draws an animated spinner: an arc over a background drawable whose start angle keeps turning
 * while its sweep shrinks to 2 degrees and grows back to 270. show posts a runnable that redraws,
 * advances the angles and reposts itself with an 80 ms delay. dismiss or detaching from the window
 * removes that runnable and stops the loop. The runnable changes the angle fields under the view's
 * own lock, and onDraw reads them.
 */
package com.ju.lib.adhelper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.ju.lib.adhelper.AdHelperResManager;
import com.ju.lib.adhelper.R;

public class MyProgressBar extends View {
	/**
	 * Sweep limits in degrees; because the sweep never drops below 2, the arc never vanishes.
	 */
	private static final int MAX_ANGLE = 270;
	private static final int MIN_ANGLE = 2;
	/**
	 * Degrees added to or taken from the sweep on each frame.
	 */
	private static final int ROUND_SPEED = 15;
	private static final int BOTTOM_SPEED = 30;
	
	// 畫筆
	private Paint mRoundPaints;
	
	// 角度
	private int mStartAngle;
	private int mSweepAngle;
	/**
	 * True while the sweep is growing.
	 */
	private boolean mIscreasing;
	
	// 圓弧參數
	private RectF mRoundOval;
	/**
	 * Stroke width and extra inset in pixels, which onSizeChanged uses to place the oval.
	 */
	private int mWidth = 12;
	private int mPadding = 5;
	private Runnable mRunnable;

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackground(AdHelperResManager.getResources(context).getDrawable(R.drawable.ad_sdk_helper_spinner_inner_holo));
		mRoundPaints = new Paint();
		mRoundPaints.setAntiAlias(true);
		this.mRoundOval = new RectF(0, 0, 0, 0);
		mRoundPaints.setStyle(Paint.Style.STROKE);
		mRoundPaints.setStrokeWidth(mWidth);
		mRoundPaints.setColor(AdHelperResManager.getResources(getContext()).getColor(R.color.ad_sdk_helper_color_ff1888e8));
		mRoundPaints.setStrokeCap(Paint.Cap.ROUND);		
		mStartAngle = 0;
		mSweepAngle = MAX_ANGLE;
		mIscreasing = false;
	}

	public MyProgressBar(Context context) {
		this(context, null);
		this.setBackground(AdHelperResManager.getResources(context).getDrawable(R.drawable.ad_sdk_helper_spinner_inner_holo));
		mRoundPaints = new Paint();
		mRoundPaints.setAntiAlias(true);
		this.mRoundOval = new RectF(0, 0, 0, 0);
		mRoundPaints.setStyle(Paint.Style.STROKE);
		mRoundPaints.setStrokeWidth(mWidth);
		mRoundPaints.setColor(AdHelperResManager.getResources(getContext()).getColor(R.color.ad_sdk_helper_color_ff1888e8));
		mRoundPaints.setStrokeCap(Paint.Cap.ROUND);
		mStartAngle = 0;
		mSweepAngle = MAX_ANGLE;
		mIscreasing = false;
	}

	/**
	 * The new width and padding reach the oval only at the next onSizeChanged, and no invalidate
	 * is issued here.
	 */
	public synchronized void setRoundPaintsWidthAndColor(int width, int color, int drawableId, int padding) {
		mWidth = width;
		mPadding = padding;
		if (mRoundPaints != null) {
			mRoundPaints.setStrokeWidth(width);
			mRoundPaints.setColor(color);
			this.setBackground(AdHelperResManager.getResources(getContext()).getDrawable(drawableId));
		}
	}

	public synchronized void dismiss() {
		if (mRunnable != null) {
			removeCallbacks(mRunnable);
			mRunnable = null;
		}
	}

	/**
	 * Calling it again only restarts the 80 ms delay, because any pending run of the same runnable
	 * is removed first.
	 */
	public synchronized void show() {
		if (mRunnable == null) {
			mRunnable = new RefreshProgressRunnable();
		}
		this.removeCallbacks(mRunnable);
		this.postDelayed(mRunnable, 80);
	}

	private class RefreshProgressRunnable implements Runnable {

		public void run() {
			synchronized (MyProgressBar.this) {
				// invalidate only schedules a redraw, so the next onDraw sees the angles changed
				// below.
				MyProgressBar.this.invalidate();
				// 跑馬燈效果
				if (mIscreasing) {
					mSweepAngle += ROUND_SPEED;
					mStartAngle += 23;
				} else {
					mSweepAngle -= ROUND_SPEED;
					mStartAngle += 37;
				}
				// Worked cycle: from 270 the sweep falls by 15 for 18 frames to 0, is clamped to 2
				// and starts growing, then rises for 18 frames to 272 and is clamped to 270. Over
				// those 36 frames the start angle gains 18 * 37 + 18 * 23 = 1080 degrees, exactly
				// three turns.
				if (mSweepAngle <= MIN_ANGLE) {
					mIscreasing = true;
					mSweepAngle = MIN_ANGLE;
				}
				if (mSweepAngle >= MAX_ANGLE) {
					mSweepAngle = MAX_ANGLE;
					mIscreasing = false;
				}
				// Each step adds at most 37, so a single subtraction keeps the start angle within
				// 0 to 359.
				if (mStartAngle >= 360) {
					mStartAngle = mStartAngle - 360;
				}
				
				// Reposting from inside run keeps the loop going until dismiss or
				// onDetachedFromWindow removes the runnable.
				MyProgressBar.this.show();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mRunnable != null) {
			removeCallbacks(mRunnable);
			mRunnable = null;
		}
	}

	/**
	 * Insets the oval by the view padding, mPadding and half the stroke width so that the stroke
	 * stays inside the view; for a 100 by 100 view with no padding, mPadding 5 and width 12, the
	 * oval spans 11 to 89.
	 */
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		Log.i("", "W = " + w + ", H = " + h);
		int l = getPaddingLeft() + mPadding;
		int r = getPaddingRight() + mPadding;
		int t = getPaddingTop() + mPadding;
		int b = getPaddingBottom() + mPadding;
		mRoundOval.set(l + mWidth / 2, t + mWidth / 2, w - r - mWidth / 2, h - b - mWidth / 2);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Passing false for useCenter draws only the arc, without lines to the centre.
		canvas.drawArc(mRoundOval, mStartAngle, mSweepAngle, false, mRoundPaints);
	}
}
