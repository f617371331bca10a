/*
 * A TextSwitcher that animates one line of text out and the next one in. The borderType attribute
 * of the vod_imp_FocusView styleable picks between two animation styles. With borderType 1 it uses
 * 3-second fade-and-slide sets sized from a dimension resource; otherwise it uses 500 ms vertical
 * slides built by the inner Rotate3dAnimation with a Camera translation. makeView supplies the
 * single-line, end-ellipsized TextViews that the switcher alternates between, styled by the same
 * border type. next() restores the matching animations if others were set in their place.
 */
package com.ju.vod.common.detail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.ju.vod.imp.R;

public class LooperTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
	private Context mContext;
	/**
	 * Length in ms of each fade-and-slide set; the Rotate3dAnimation path uses its own 500 ms.
	 */
	private static final int DURATION = 3000;
	private TextView mTextView = null;
	private Rotate3dAnimation mInUp;
	private Rotate3dAnimation mOutUp;
	private AnimationSet mInAnimationSet;
	private AnimationSet mOutAnimationSet;
	/**
	 * Read once in the constructor and final, so the style never changes for the life of the view;
	 * every value other than 1, including the default 0, takes the slide path.
	 */
	private final int mBorderType;

	public LooperTextView(Context context) {
		this(context, null);
	}

	public LooperTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.vod_imp_FocusView);
		mBorderType = a.getInteger(R.styleable.vod_imp_FocusView_borderType,
				0);
		// init must run after mBorderType is read, because init branches on it.
		init();
	}

	private void init() {
		// setFactory calls makeView straight away to build the switcher's children, so makeView
		// can rely only on mContext and mBorderType, which are already set.
		setFactory(this);
		// 边框类型为1时使用透明度加平移的动画，否则使用上下翻转动画
		if (mBorderType == 1) {
			createAnimation();
			setInAnimation(mInAnimationSet);
			setOutAnimation(mOutAnimationSet);
		} else {
			// The in and out animations share the same direction flag, so both lines move the same
			// way.
			mInUp = createAnim(true, true);
			mOutUp = createAnim(false, true);
			setInAnimation(mInUp);
			setOutAnimation(mOutUp);
		}
	}

	/**
	 * Builds a 500 ms slide that does not hold its last frame, with linear timing for border type
	 * 1 and decelerating timing otherwise.
	 */
	private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {

		final Rotate3dAnimation rotation = new Rotate3dAnimation(turnIn, turnUp);
		rotation.setDuration(500);
		rotation.setFillAfter(false);
		if (mBorderType == 1) {
			rotation.setInterpolator(new LinearInterpolator());
		} else {
			rotation.setInterpolator(new DecelerateInterpolator());
		}

		return (rotation);
	}

	@Override
	public View makeView() {
		textView = new TextView(mContext);
		textView.setGravity(Gravity.LEFT);
		textView.setSingleLine(true);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setEllipsize(TextUtils.TruncateAt.END);
		if (mBorderType == 1) {
			// The pixel size is halved with integer division and passed to setTextSize, which
			// reads it as scaled pixels; for example, a 41 px dimen gives 20 sp.
			textView.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.dimen_20) / 2);
			textView.setTextColor(getResources().getColorStateList(
					R.color.vod_imp_color_btn_text));
			// Copies the parent's pressed and focused state, so the color state list follows the
			// switcher's state.
			textView.setDuplicateParentStateEnabled(true);
		} else {
			textView.setTextSize(getResources().getDimensionPixelSize(
					R.dimen.dimen_24) / 2);
			textView.setTextColor(Color.WHITE);
		}
		return textView;
	}

	public void setTextColor(int color) {
		// makeView built both children, which the switcher shows in turn, so both take the color.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(color);
		}
	}

	/**
	 * Holds the last view makeView built, which is not necessarily the one on screen.
	 */
	TextView textView;

	/**
	 * Changes no text; it only reinstalls this view's animations when getInAnimation or
	 * getOutAnimation returns a different object, compared by reference.
	 */
	public void next() {
		if (mBorderType == 1) {
			if (getInAnimation() != mInAnimationSet) {
				setInAnimation(mInAnimationSet);
			}
			if (getOutAnimation() != mOutAnimationSet) {
				setOutAnimation(mOutAnimationSet);
			}
		} else {
			if (getInAnimation() != mInUp) {
				setInAnimation(mInUp);
			}
			if (getOutAnimation() != mOutUp) {
				setOutAnimation(mOutUp);
			}
		}
	}

	class Rotate3dAnimation extends Animation {
		private final boolean mTurnIn;
		private final boolean mTurnUp;

		private float mCenterX;
		private float mCenterY;

		private Camera mCamera;

		public Rotate3dAnimation(boolean turnin, boolean turnUp) {
			mTurnIn = turnin;
			mTurnUp = turnUp;
		}

		@Override
		public void initialize(int width, int height, int parentWidth,
				int parentHeight) {
			super.initialize(width, height, parentWidth, parentHeight);
			mCamera = new Camera();
			// getHeight and getWidth here are the enclosing switcher's and are read when the
			// animation starts, so the slide distance is the full height of the switcher.
			mCenterY = getHeight();
			mCenterX = getWidth();
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			final float centerX = mCenterX;
			final float centerY = mCenterY;
			final Camera camera = mCamera;
			final int dir = mTurnUp ? 1 : -1;

			final Matrix matrix = t.getMatrix();

			// Saving and restoring around the translation keeps each frame's camera state from
			// building on the last one.
			camera.save();

			// Incoming text moves from -height at time 0 to 0 at time 1, and outgoing text from 0
			// to height, each times dir; for example, height 60 at time 0.5 gives -30 in and 30
			// out.
			if (mTurnIn) {
				camera.translate(0, dir * mCenterY
						* (interpolatedTime - 1.0f), 0.0f);
			} else {
				camera.translate(0, dir * mCenterY * interpolatedTime, 0.0f);
			}
			camera.getMatrix(matrix);
			camera.restore();
			if (mBorderType == 1) {
				matrix.preTranslate(-centerX / 2.0f, -centerY / 2.0f);
				matrix.postTranslate(centerX / 2.0f, centerX / 2.0f);
			} else {
				// Translating before and after by the same amount places the transform's origin at
				// (centerX, centerY) while it is applied.
				matrix.preTranslate(-centerX, -centerY);
				matrix.postTranslate(centerX, centerY);
			}
		}
	}

	private void createAnimation() {
		int offset = getResources().getDimensionPixelOffset(R.dimen.dimen_20);
		// A dimension of 0 or less falls back to measuring the view unconstrained and using its
		// height as the slide distance.
		if (offset <= 0) {
			measure(0, 0);
			offset = getMeasuredHeight();
		}
		// With AnimationSet(true) the children share the set's interpolator, and the 3000 ms
		// duration set later is pushed down to each child.
		mInAnimationSet = new AnimationSet(true);
		mOutAnimationSet = new AnimationSet(true);
		AlphaAnimation alginInPhaAnimation = new AlphaAnimation(0.0f, 1.0f);
		// Incoming text fades in while moving from offset pixels below its place up to its place;
		// outgoing text fades out while moving offset pixels up.
		TranslateAnimation tranlInAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, offset, Animation.ABSOLUTE, 0);
		mInAnimationSet.addAnimation(alginInPhaAnimation);
		mInAnimationSet.addAnimation(tranlInAnimation);
		mInAnimationSet.setDuration(DURATION);

		AlphaAnimation alginOutPhaAnimation = new AlphaAnimation(1, 0f);
		TranslateAnimation tranlOutAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -offset);
		mOutAnimationSet.addAnimation(alginOutPhaAnimation);
		mOutAnimationSet.addAnimation(tranlOutAnimation);
		mOutAnimationSet.setDuration(DURATION);
	}
}
